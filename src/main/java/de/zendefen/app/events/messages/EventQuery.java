package de.zendefen.app.events.messages;

import de.zendefen.app.model.events.EventCategory;
import de.zendefen.app.model.events.EventLocation;

/**
 * Paging and filter parameters for an event request. A null category or location leaves its uid
 * null, meaning no filter on it.
 */
public class EventQuery {
    private String categoryUid;
    private final int offset;
    private String locationUid;
    /**
     * This default is always overwritten by the constructor's limit.
     */
    private int limit = 1000;

    public EventQuery(
            final EventCategory eventCategory,
            final EventLocation eventLocation,
            final int offset,
            final int limit) {
        if (eventCategory != null) {
            this.categoryUid = eventCategory.getUid();
        }
        if (eventLocation != null) {
            this.locationUid = eventLocation.getUid();
        }
        this.offset = offset;
        this.limit = limit;
    }

    public String getCategoryUid() {
        return categoryUid;
    }

    public int getOffset() {
        return offset;
    }

    public String getLocationUid() {
        return locationUid;
    }

    public int getLimit() {
        return limit;
    }
}
