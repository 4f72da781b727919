/*
 * Holds an advantage item for the dashboard, mapped from JSON by Gson. It gives a uid, title,
 * description and image URL. It can also report its distance from the user, using a Location built
 * from its coordinates.
 */
package de.zendefen.app.model.dashboard;

import android.location.Location;
import android.location.LocationManager;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.model.contracts.DashboardInformation;
import de.zendefen.app.model.contracts.LocationContract;
import de.zendefen.app.model.media.MediaItem;

public class AdvantageInformation implements DashboardInformation , LocationContract
{
	/**
	 * The SerializedName annotations map fields to differently named keys, here member_uid and image.
	 */
	@SerializedName("member_uid")
	private String memberUid;
	private String title;
    private String description;
    private Double lat;
    private Double lon;
    /**
     * Not set from JSON. getLocation fills it on first use and reuses it after that.
     */
    private Location location;
    @SerializedName("image")
    private MediaItem mediaItem;

    @Override
    public String getUid() {
        return memberUid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return mediaItem != null ? mediaItem.getSrc() : null;
    }

	@Override
	public String getDescription()
	{
		return description;
	}

    /**
     * Builds the Location once from lat and lon, tagged with the passive provider, and caches it
     * for later calls.
     */
    public Location getLocation() {
	    if (location == null) {
            location = new Location(LocationManager.PASSIVE_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lon);
        }

        return location;
    }

    @Override
    public Float getDistanceMeter(Location userLocation) {
        // Measures from the user's position to this item in meters, through Location.distanceTo.
        return userLocation.distanceTo(getLocation());
    }
}
