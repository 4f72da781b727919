package de.zendefen.app.keywords.events;

/**
 * Asks for the list of searchable items; answered by KeywordsLoadedEvent.
 */
public class LoadKeywordsEvent {
}
