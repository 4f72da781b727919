/*
 * Wraps a loaded page of news items; the getter returns the list reference that was passed in.
 */
package de.zendefen.app.dal.events;

import de.zendefen.app.model.news.NewsItemsList;

public class NextNewsPageLoadedEvent {

    private NewsItemsList body;

    public NextNewsPageLoadedEvent(NewsItemsList body) {
        this.body = body;
    }

    public NewsItemsList getNewsItemsList() {
        return body;
    }
}
