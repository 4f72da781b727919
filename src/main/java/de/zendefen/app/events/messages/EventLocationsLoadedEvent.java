package de.zendefen.app.events.messages;

import de.zendefen.app.model.events.EventLocation;

import java.util.List;

/**
 * Bus message carrying loaded locations.
 */
public class EventLocationsLoadedEvent {
    private final List<EventLocation> locations;

    /**
     * The list reference is stored as passed, without a copy, so the sender and every subscriber
     * share one list.
     */
    public EventLocationsLoadedEvent(final List<EventLocation> locations) {
        this.locations = locations;
    }

    public List<EventLocation> getLocations() {
        return locations;
    }
}
