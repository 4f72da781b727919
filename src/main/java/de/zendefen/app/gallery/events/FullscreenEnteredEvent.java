/*
 * Bus event with one shared instance; the private constructor stops code outside the class from
 * creating another.
 */
package de.zendefen.app.gallery.events;

public final class FullscreenEnteredEvent {

    public static final FullscreenEnteredEvent instance = new FullscreenEnteredEvent();

    private FullscreenEnteredEvent() {

    }
}
