/*
 * Reports whether an active network exists and is connected, using ConnectivityManager's
 * NetworkInfo.
 */
package de.zendefen.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network gives false instead of an exception.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
