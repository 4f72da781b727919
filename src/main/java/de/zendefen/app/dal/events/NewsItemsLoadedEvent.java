/*
 * Carries a loaded news items list with the category it belongs to and, when given, a widget id.
 */
package de.zendefen.app.dal.events;

import de.zendefen.app.model.news.NewsItemsList;

public class NewsItemsLoadedEvent {

    private NewsItemsList items;
    /**
     * Null unless the three-argument constructor set it.
     */
    private Integer appWidgetId;
    private final String category;

    public NewsItemsLoadedEvent(NewsItemsList items, String category) {
        this.items = items;
        this.category = category;
    }

    public Integer getAppWidgetId() {
        return appWidgetId;
    }

    public String getCategory() {
        return category;
    }

    public NewsItemsList getItems() {
        return items;
    }

    public boolean hasItems() {
        // Gives false both for a null list and for an empty one, so callers need no separate null
        // check before reading items.
        return items != null && !items.isEmpty();
    }

    public NewsItemsLoadedEvent(NewsItemsList items, String category, Integer appWidgetId) {
        this.items = items;
        this.category = category;
        this.appWidgetId = appWidgetId;
    }
}
