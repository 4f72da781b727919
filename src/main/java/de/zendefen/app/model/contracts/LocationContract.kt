/*
 * Shape of places: nullable title and description, plus the distance to a given location.
 */
package de.zendefen.app.model.contracts

import android.location.Location

interface LocationContract {

    val title: String?

    val description: String?

    fun getDistanceMeter(currentLocation: Location?): Float?

}
