/*
 * Holds one opening time range as ISO time strings, can be sent as an Android Parcelable, and can
 * render itself as an hours-and-minutes label.
 */
package de.zendefen.app.model.openinghours

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat

data class OHBlock(
    val from: String?,
    val to: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    /**
     * Parses the string with Joda's ISO time parser and reformats it, so "08:30:00" becomes
     * "08:30"; null input returns null.
     */
    private fun parseTime(isoTime: String?): String? {
        if (isoTime == null) {
            return null
        }
        val formatter = ISODateTimeFormat.timeParser()
        val time = LocalTime.parse(isoTime, formatter)
        return time.toString("HH:mm")
    }

    fun getBlockString(): String? {
        return "${parseTime(from)} - ${parseTime(to)}"
    }

    /**
     * Writes from and then to, the same order the Parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OHBlock> {
        override fun createFromParcel(parcel: Parcel): OHBlock {
            return OHBlock(parcel)
        }

        override fun newArray(size: Int): Array<OHBlock?> {
            return arrayOfNulls(size)
        }
    }
}
