package de.zendefen.app.gastro;

/**
 * Immutable wrapper that carries a uid string through code that works by type.
 */
public class GastroUid {
    private final String uid;

    public GastroUid(final String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
