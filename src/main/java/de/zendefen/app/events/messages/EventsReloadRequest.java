/*
 * Marker message with no fields; only its type means anything to subscribers.
 */
package de.zendefen.app.events.messages;

public class EventsReloadRequest {
}
