package de.zendefen.app.dashboard.event;

/**
 * Asks for a keyword search with the query it carries.
 */
public class KeywordSearchEvent {
    /**
     * Set only in the constructor; nothing here changes it afterwards.
     */
    private String value;

    public KeywordSearchEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
