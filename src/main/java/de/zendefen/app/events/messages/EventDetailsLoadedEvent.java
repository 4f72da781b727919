/*
 * Message holding a single EventDetails reference, stored and returned unchanged; nothing rejects
 * null.
 */
package de.zendefen.app.events.messages;

import de.zendefen.app.model.events.EventDetails;

public class EventDetailsLoadedEvent {
    private final EventDetails details;

    public EventDetailsLoadedEvent(final EventDetails details) {
        this.details = details;
    }

    public EventDetails getDetails() {
        return details;
    }
}
