/*
 * Gives a basic dashboard entry with a uid, title, link and image read by Gson.
 */
package de.zendefen.app.model.dashboard;

import de.zendefen.app.model.contracts.DashboardInformation;
import de.zendefen.app.model.media.MediaItem;

public class SimpleDashboardUrlInformation implements DashboardInformation
{
    private String uid;
    private String title;
    private String url;
    /**
     * Has no SerializedName annotation, so the JSON key is the field name, image.
     */
    private MediaItem image;
    
    @Override
    public String getUid() {
        return uid;
    }
    
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        // Null when no image object is present.
        return image != null ? image.getSrc() : null;
    }

    public String getUrl()
    {
        return url;
    }
}
