/*
 * Holds a partner entry for the dashboard, with a title, link and image. Its link doubles as its
 * uid.
 */
package de.zendefen.app.model.dashboard;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.model.contracts.DashboardInformation;
import de.zendefen.app.model.media.MediaItem;

public class PartnersInformation implements DashboardInformation
{
    private String title;
    private String url;

    @Override
    public String getUid() {
        // With no id field of its own, the URL serves as the identifier, so two entries with the
        // same URL share a uid.
        return url;
    }

    @SerializedName("image")
    private MediaItem mediaItem;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return mediaItem != null ? mediaItem.getSrc() : null;
    }

    public String getUrl() {
        return url;
    }
}
