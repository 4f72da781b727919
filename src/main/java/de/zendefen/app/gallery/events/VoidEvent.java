package de.zendefen.app.gallery.events;

/**
 * Single stateless instance used as a signal with no payload.
 */
public final class VoidEvent {

    public static final VoidEvent instance = new VoidEvent();

    private VoidEvent() {

    }
}
