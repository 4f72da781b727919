package de.zendefen.app.gallery.events;

/**
 * Single stateless instance used as a signal with no payload.
 */
public final class PlaceholderEvent {

    public static final PlaceholderEvent instance = new PlaceholderEvent();

    private PlaceholderEvent() {

    }
}
