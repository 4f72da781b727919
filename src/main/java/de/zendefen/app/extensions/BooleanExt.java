/*
 * Maps a boolean to an int: true becomes 1, false 0.
 */
package de.zendefen.app.extensions;

public final class BooleanExt {
    public static final int getToInt(boolean value) {
        return value ? 1 : 0;
    }
}
