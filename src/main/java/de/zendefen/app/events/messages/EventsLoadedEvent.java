/*
 * Carries the event list as given; the same list object is returned to every caller of getEvents.
 */
package de.zendefen.app.events.messages;

import de.zendefen.app.model.events.EventBaseItem;

import java.util.List;

public class EventsLoadedEvent {
    private final List<EventBaseItem> events;

    public EventsLoadedEvent(final List<EventBaseItem> events) {
        this.events = events;
    }

    public List<EventBaseItem> getEvents() {
        return events;
    }
}
