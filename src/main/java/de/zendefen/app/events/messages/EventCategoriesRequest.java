package de.zendefen.app.events.messages;

/**
 * Eventcategories one message to request and load
 */
public class EventCategoriesRequest {
}
