/*
 * Carries a loaded dashboard event list as one object; getEventList returns the same reference the
 * constructor received.
 */
package de.zendefen.app.dal.events;

import de.zendefen.app.model.events.DashboardEventList;

public class EventsLoadedEvent {

    private DashboardEventList eventList;

    public EventsLoadedEvent(DashboardEventList eventList) {
        this.eventList = eventList;
    }

    public DashboardEventList getEventList() {
        return eventList;
    }
}
