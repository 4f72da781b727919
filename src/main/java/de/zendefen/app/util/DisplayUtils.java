/*
 * Returns the screen height in pixels from the context's display metrics.
 */
package de.zendefen.app.util;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
