package de.zendefen.app.model.garbage

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import java.text.SimpleDateFormat

data class GarbageCollectDay (
    var id: Long? = null,
    var streetId: Long? = null,
    @SerializedName("date") val rawDate: String,
    var year: Int = 1990,

    var removalDate: DateTime = createDT(rawDate),

    var type: GarbageType
) {

    companion object {
        /**
         * rawDate holds month and day only. The leap year 2000 is prefixed to parse it, so "03-15"
         * becomes 2000-03-15 at local midnight and "02-29" stays February 29.
         */
        fun createDT(rawDate: String): DateTime {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = sdf.parse("2000-$rawDate")
            return DateTime(date.time)
        }
    }

    init {
        setNewYear(year)
    }

    /**
     * Re-parses rawDate on every call, so the year can be changed repeatedly from the same base
     * date.
     */
    fun setNewYear(year: Int) {
        this.year = year
        removalDate = createDT(rawDate).withYear(year)
    }

}
