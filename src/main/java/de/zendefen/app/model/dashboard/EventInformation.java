/*
 * Holds an event entry for the dashboard, read from JSON by Gson. It gives the uid, title, image
 * URL, date, time, venue name and link, all as strings as received.
 */
package de.zendefen.app.model.dashboard;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.model.contracts.DashboardInformation;
import de.zendefen.app.model.media.MediaItem;

public class EventInformation  implements DashboardInformation
{
	/**
	 * Read from the event_pres_uid key.
	 */
	@SerializedName("event_pres_uid")
	private String uid;
    private String title;
    @SerializedName("image")
    private MediaItem mediaItem;
    private String date;
    private String time;
    private String location_name;
    private String url;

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
		// Null when the JSON has no image object.
		return mediaItem != null ? mediaItem.getSrc() : null;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getLocationName() {
		return location_name;
	}

	public String getUrl() {
		return url;
	}
}
