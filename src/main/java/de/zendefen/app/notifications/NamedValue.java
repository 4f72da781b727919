/*
 * Holds one string value, fixed at construction.
 */
package de.zendefen.app.notifications;

public class NamedValue {
    private final String value;

    public NamedValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
