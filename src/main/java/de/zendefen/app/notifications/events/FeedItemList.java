/*
 * Wraps a list of feed items in one object; the list reference is stored as given.
 */
package de.zendefen.app.notifications.events;

import de.zendefen.app.model.messaging.FeedItem;

import java.util.List;

public class FeedItemList {
    private final List<FeedItem> feedItems;

    public FeedItemList(List<FeedItem> feedItems) {
        this.feedItems = feedItems;
    }
}
