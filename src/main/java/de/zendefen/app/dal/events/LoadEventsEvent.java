/*
 * Holds no data; instances differ from other events only by type.
 */
package de.zendefen.app.dal.events;

public class LoadEventsEvent {

    public LoadEventsEvent() {
    }
}
