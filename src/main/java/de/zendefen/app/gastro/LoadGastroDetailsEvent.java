/*
 * Immutable event that carries a single uid string, set once in the constructor.
 */
package de.zendefen.app.gastro;

public class LoadGastroDetailsEvent {
    private final String uid;

    public LoadGastroDetailsEvent(final String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
