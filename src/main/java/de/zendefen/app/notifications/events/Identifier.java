/*
 * Holds a single name string passed in at construction.
 */
package de.zendefen.app.notifications.events;

public class Identifier {
    private String name;

    public Identifier(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
