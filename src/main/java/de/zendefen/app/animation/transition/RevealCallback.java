package de.zendefen.app.animation.transition;

/**
 * Callback for reveal animation
 */
public interface RevealCallback {
    /**
     * Called once the reveal or hide has ended, or at once when the device runs below Lollipop.
     */
    void onRevealFinished();
}
