package de.zendefen.app.news.events;

/**
 * Request for the details of one news item, by its uid.
 */
public class LoadNewsDetailsEvent {
    private final String value;

    /**
     * The value is stored as given; null is not rejected.
     */
    public LoadNewsDetailsEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
