/*
 * Stores a parking lot's coordinates and address, and lazily builds the Android Location that
 * distance calculations use.
 */
package de.zendefen.app.model.parking

import android.location.Location
import android.location.LocationManager

data class ParkingLotLocation(
        val lat: Double,
        var lon: Double,
        var street: String,
        var zipCity: String
) {
    private var cachedLocation: Location? = null

    val location: Location
    get() {
        var localLocation = cachedLocation
        // The Location is built on first access and then reused; because the cache is declared
        // outside the constructor, equals and hashCode ignore it.
        if (localLocation == null) {
            localLocation = Location(LocationManager.PASSIVE_PROVIDER)
            localLocation.latitude = lat
            localLocation.longitude = lon
            cachedLocation = localLocation;
        }
        return localLocation;
    }
}
