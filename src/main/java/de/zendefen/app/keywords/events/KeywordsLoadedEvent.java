/*
 * Carries a list of keyword items to bus subscribers; the list reference is stored and returned as
 * given, so every reader sees the same list.
 */
package de.zendefen.app.keywords.events;

import de.zendefen.app.model.keywords.KeywordsItem;

import java.util.List;

/**
 * The searchable items of the server.
 */
public class KeywordsLoadedEvent {
    private final List<KeywordsItem> items;

    public KeywordsLoadedEvent(List<KeywordsItem> items) {
        this.items = items;
    }

    public List<KeywordsItem> getItems() {
        return items;
    }
}
