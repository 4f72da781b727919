/*
 * Immutable message carrying a single int id, fixed when constructed.
 */
package de.zendefen.app.events.messages;

public class EventIdMessage {
    private final int id;

    public EventIdMessage(final int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
