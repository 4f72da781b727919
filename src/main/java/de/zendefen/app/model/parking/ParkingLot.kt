package de.zendefen.app.model.parking

import android.location.Location

import de.zendefen.app.model.contracts.Matchable
import de.zendefen.app.util.StringUtils

import java.util.Date

/**
 * A ParkingLot is a parkinglot for spaces of any type.
 *
 * @param uid The identifier of the parking lot.
 * @param title A title. The title can be used to search ParkingLots.
 * @param capacity The total parking place capacity.
 * @param currentFree Represents the current available free space.
 * @param lastUpdate The last update of [currentFree] free spaces.
 */
data class ParkingLot(
        val uid: String,
        val title: String,
        val capacity: Int,
        internal val currentFree: Int,
        val lastUpdate: Date?
) : Matchable {

    var location: ParkingLotLocation? = null
    var realStatus: Status? = null
    var calcstatus: Status = Status.Closed
        get() = this.realStatus ?: if (currentFree == 0) {
            Status.Closed
        } else if (currentFree / capacity.toFloat() < 0.1) {
            Status.NearClosed
        } else {
            Status.Open
        }

    fun getDistanceMeter(currentLocation: Location?): Float {
        // Returns 0 when either location is unknown, which cannot be told apart from a real zero
        // distance.
        return location?.location?.let { currentLocation?.distanceTo(it) } ?: 0f
    }

    /**
     * Match implementation for searching parkingLots
     * @param text search string, if null every parking lot is matched
     * @return if parkingLot title contains the given search string
     */
    override fun matches(text: String?): Boolean {
        return text?.let {
            // Title and search text are both NFD-normalized, so accents in the query match.
            StringUtils.contains(title, text)
        } ?: true
    }

    enum class Status(val statusName: String?) {
        /**
         * NearClosed has no name, so byName never returns it.
         */
        Open("FREI"), Closed("BESETZT"), NearClosed(null);

        companion object {
            fun byName(name: String): Status? {
                return Status.values().firstOrNull { name == it.statusName }
            }
        }
    }
}
