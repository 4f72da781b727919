/*
 * Bundles a news category with two int bounds, from and to, for loading another page of items.
 */
package de.zendefen.app.dal.events;

import de.zendefen.app.model.news.NewsCategory;

public class LoadNextNewsPageItemsEvent  {

    private NewsCategory cat;
    /**
     * Both bounds are stored exactly as passed; nothing checks their order or range.
     */
    private int from, to;

    public LoadNextNewsPageItemsEvent(NewsCategory cat, int from, int to) {
        this.cat = cat;
        this.from = from;
        this.to = to;
    }

    public NewsCategory getCategory() {
        return cat;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
