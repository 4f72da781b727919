/*
 * Event location with coordinates and a name; it is sorted by that name and uses it as its title.
 */
package de.zendefen.app.model.events;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.dal.BaseDataObjectWithTitle;

public class EventLocation  implements BaseDataObjectWithTitle, Comparable<EventLocation> {
    private double lat;
    private double lon;
    private String location_name;
    /**
     * Only the uid has a serialized-name annotation, mapping it to the event_location_uid key.
     */
    @SerializedName("event_location_uid")
    private String uid;

    public EventLocation() {
    }

    public double getLat() {
        return lat;
    }

    public String getLocationName() {
        return location_name;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public String getTitle() {
        return getLocationName();
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Uses the same null-first name ordering as event categories: a null name sorts before any
     * non-null one.
     */
    @Override
    public int compareTo(EventLocation compVal) {
        if (this.location_name == null)
            return compVal.location_name == null ? 0 : -1;
        if (compVal.location_name == null)
            return +1;
        return this.location_name.compareTo(compVal.location_name);
    }
}
