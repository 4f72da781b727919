/*
 * Extracts deep-link data from an Intent: both methods return null for a null intent, an intent
 * without a data Uri, or a Uri whose scheme differs from the given one, and otherwise return the
 * Uri or its raw query.
 */
package de.zendefen.app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DeepLinkUtils {
    public static Uri getDeepLinkUri(Context context, Intent intent, String scheme) {
        if (intent == null)
            return null;
        Uri data = intent.getData();
        // The scheme is compared case-sensitively and must not be null, since equals is called on
        // it.
        if (data != null && scheme.equals(data.getScheme())) {
            return data;
        }
        return null;
    }

    public static String getDeepLinkQuery(Context context, Intent intent, String scheme) {
        if (intent == null)
            return null;
        Uri data = intent.getData();
        if (data != null && scheme.equals(data.getScheme())) {
            return data.getQuery();
        }
        return null;
    }
}
