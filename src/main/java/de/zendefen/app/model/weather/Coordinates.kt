/*
 * Stores an optional latitude and longitude and moves them through an Android Parcel. Each value
 * is written as an int flag, then the double only when the flag is 1, and the Parcel constructor
 * reads flag and value in that same order, so writer and reader must change together.
 */
package de.zendefen.app.model.weather

import android.os.Parcel
import android.os.Parcelable

data class Coordinates(val lat: Double?, val lon: Double?) : Parcelable {
    /**
     * Both values must be non-null, so a single missing coordinate makes this false.
     */
    val isValid get() = lat != null && lon != null

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lat != null) {
            parcel.writeInt(1) // 1 marks a non-null value
            parcel.writeDouble(lat)
        } else {
            parcel.writeInt(0)
        }

        if (lon != null) {
            parcel.writeInt(1)
            parcel.writeDouble(lon)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            return Coordinates(parcel)
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }
    }
}
