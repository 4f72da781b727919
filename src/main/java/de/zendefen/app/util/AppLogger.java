/*
 * Logging helpers: truncateTag shortens tag strings, log discards its input, and warn writes to
 * the Android log at warn level under one fixed tag.
 */
package de.zendefen.app.util;

import android.util.Log;

/**
 * Simple Example Logger
 */
public final class AppLogger {

    /**
     * Keeps at most the first 23 characters. A 30-character name becomes its first 23 characters,
     * and a 10-character name comes back unchanged.
     */
    public static String truncateTag(String input) {
        if (input.length() >= 23) {
            input = input.substring(0, 23);
        }
        return input;
    }

    public static void log(String tag, String message) {
        // Writes nothing.
    }

    public static void warn(String message) {
        Log.w("LPLogger", message);
    }
}
