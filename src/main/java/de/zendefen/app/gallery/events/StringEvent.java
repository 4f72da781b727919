package de.zendefen.app.gallery.events;

/**
 * Bus event that only carries one string value.
 */
public class StringEvent {
    private final String value;

    public StringEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
