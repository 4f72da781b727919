package de.zendefen.app.dashboard.event;

/**
 * Carries one string as an immutable event payload.
 */
public class StringHolder {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
