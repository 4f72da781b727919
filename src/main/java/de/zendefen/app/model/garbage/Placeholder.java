/*
 * Empty class holding no state, with only a no-argument constructor.
 */
package de.zendefen.app.model.garbage;

public class Placeholder {

    public Placeholder() {
    }
}
