/*
 * Posted by EventLocationAdapter when a location row is clicked; holds that EventLocation
 * reference unchanged.
 */
package de.zendefen.app.events.messages;

import de.zendefen.app.model.events.EventLocation;

public class EventLocationClickedEvent {
    private final EventLocation location;

    public EventLocationClickedEvent(final EventLocation location) {
        this.location = location;
    }

    public EventLocation getLocation() {
        return location;
    }
}
