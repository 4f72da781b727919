/*
 * Message carrying an EventBaseItem reference, passed through as is and not copied.
 */
package de.zendefen.app.events.messages;

import de.zendefen.app.model.events.EventBaseItem;

public class EventItemClickedEvent {
    private final EventBaseItem item;

    public EventItemClickedEvent(final EventBaseItem item) {
        this.item = item;
    }

    public EventBaseItem getItem() {
        return item;
    }
}
