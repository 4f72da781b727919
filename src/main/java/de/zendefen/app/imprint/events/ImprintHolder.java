/*
 * Immutable wrapper that carries one Imprint object, set in the constructor and returned by
 * getImprint.
 */
package de.zendefen.app.imprint.events;

import de.zendefen.app.model.imprint.Imprint;

public class ImprintHolder {
    private final Imprint imprint;

    public ImprintHolder(Imprint imprint) {
        this.imprint = imprint;
    }

    public Imprint getImprint() {
        return imprint;
    }
}
