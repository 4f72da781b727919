/*
 * Advantage entry from JSON with texts, category, image and coordinates, usable in text search and
 * distance calculations. A Location is built lazily from lat and lon and cached for later distance
 * queries.
 */
package de.zendefen.app.model.profiles;

import android.location.Location;
import android.location.LocationManager;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.util.StringUtils;
import de.zendefen.app.model.BaseDataObject;
import de.zendefen.app.model.contracts.Matchable;
import de.zendefen.app.model.media.MediaItem;

public class Advantage implements BaseDataObject, Matchable {
    @SerializedName("member_uid")
    private String uid;
    @SerializedName("box_uid")
    private String boxUid;
    @SerializedName("description")
    private String description;

    @SerializedName("description_detail")
    private String descriptionDetail;

    private String title;
    @SerializedName("last_updated")
    private String lastUpdate;
    @SerializedName("advantage_category_uid")
    private String categoryUid;
    @SerializedName("image")
    private MediaItem image;
    /**
     * Boxed values can be null, and getLocation unboxes them, so it needs both set.
     */
    private Double lat;
    private Double lon;
    private transient int distanceMeter;
    /**
     * The cache is transient, so Gson neither reads nor writes it.
     */
    private transient Location location;
    /**
     * Measures from the given location to this advantage's cached location in meters; it does not
     * read or update the stored distanceMeter.
     */
    public float getDistanceMeter(Location location) {
        return location.distanceTo(getLocation());
    }

    @Override
    public String getUid() {
        return uid;
    }

    public String getBoxUid() {
        return boxUid;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailedDescription() {
        return descriptionDetail;
    }

    public String getTitle() {
        return title;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getCategoryUid() {return categoryUid;}

    /**
     * Requires an image; an advantage without one fails here instead of returning null.
     */
    public String getImage() {
        return image.getSrc();
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setDistanceMeter(int distanceMeter) {
        this.distanceMeter = distanceMeter;
    }

    /**
     * Built once from the current lat and lon; later changes to those fields would not reach the
     * cached Location. The passive provider only labels the object.
     */
    public Location getLocation() {
        if(location == null) {
            location = new Location(LocationManager.PASSIVE_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lon);
        }
        return location;
    }

    @Override
    public boolean matches(String query) {
        // Only description and title are searched, not the detailed description.
        return StringUtils.matchesAny(query, description, title);
    }
}
