/*
 * Bus event reporting a load outcome as a boolean flag, optionally with a drawable; the
 * one-argument constructor leaves the drawable null.
 */
package de.zendefen.app.gallery.events;

import android.graphics.drawable.Drawable;

public class MediaLoadedEvent {
    private final boolean flag;
    private final Drawable drawable;

    public MediaLoadedEvent(boolean flag) {
        this.flag = flag;
        drawable = null;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public MediaLoadedEvent(boolean flag, Drawable drawable) {
        this.drawable = drawable;
        this.flag = flag;
    }
}
