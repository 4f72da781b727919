/*
 * Event class with no fields; only its type carries meaning to whoever receives it.
 */
package de.zendefen.app.advantages.model;

public class LoadAdvantagesEvent {

    public LoadAdvantagesEvent() {
    }

}
