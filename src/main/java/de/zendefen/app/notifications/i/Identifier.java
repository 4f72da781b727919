package de.zendefen.app.notifications.i;

/**
 * Holds a single name string.
 */
public class Identifier {
    private String name;

    public Identifier(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
