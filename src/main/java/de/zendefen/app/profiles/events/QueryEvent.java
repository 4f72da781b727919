package de.zendefen.app.profiles.events;

/**
 * Carries the text of a submitted search.
 */
public class QueryEvent {

    private final String query;

    public QueryEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
