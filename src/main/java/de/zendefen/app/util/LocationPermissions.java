package de.zendefen.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Utility Class to Check for Location permissions
 */
public class LocationPermissions {

    /**
     * Checks if the Application has Location permissions
     *
     * @param context Application Context
     * @return true if the app has permission to acess User Location information
     */
    public static boolean hasLocationPermission(Context context) {
        // Both fine and coarse location must be granted; either one alone gives false.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
