package de.zendefen.app.extensions;

public final class BooleanExt {
    /**
     * Maps true to 1 and false to 0.
     */
    public static final int getToInt(boolean $receiver) {
        return $receiver ? 1 : 0;
    }
}
