package de.zendefen.app.events.messages;

import de.zendefen.app.model.events.EventCategory;
import de.zendefen.app.model.events.EventLocation;

/**
 * Time range and filter parameters for an event request; from and to are epoch seconds, 0 for no
 * range. A null category or location leaves its uid null, meaning no filter on it.
 */
public class EventQuery {
    private String categoryUid;
    private final int from;
    private String locationUid;
    /**
     * This default is always overwritten by the constructor's value.
     */
    private int to = 1000;

    public EventQuery(
            final EventCategory eventCategory,
            final EventLocation eventLocation,
            final int from,
            final int to) {
        if (eventCategory != null) {
            this.categoryUid = eventCategory.getUid();
        }
        if (eventLocation != null) {
            this.locationUid = eventLocation.getUid();
        }
        this.from = from;
        this.to = to;
    }

    public String getCategoryUid() {
        return categoryUid;
    }

    public int getFrom() {
        return from;
    }

    public String getLocationUid() {
        return locationUid;
    }

    public int getTo() {
        return to;
    }
}
