/*
 * Immutable message holding one uid string, fixed at construction.
 */
package de.zendefen.app.events.messages;

public class EventDetailsRequest {
    private final String uid;

    public EventDetailsRequest(final String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
