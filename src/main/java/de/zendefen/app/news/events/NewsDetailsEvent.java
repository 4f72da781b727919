package de.zendefen.app.news.events;

import de.zendefen.app.model.news.NewsDetails;

/**
 * Carries the loaded details of one news item.
 */
public class NewsDetailsEvent {
    /**
     * Stored as given, without copying; null is not rejected.
     */
    private final NewsDetails details;

    public NewsDetailsEvent(NewsDetails details) {
        this.details = details;
    }

    public NewsDetails getDetails() {
        return details;
    }
}
