/*
 * Describes one weather condition and serialises it to a Parcel. The nullable forecastId is
 * preceded by an int flag, 0 for null. The three strings are written without flags, and
 * createFromParcel asserts them non-null, so a null string read back throws.
 */
package de.zendefen.app.model.weather

import android.os.Parcel
import android.os.Parcelable

data class WeatherDescription(val id: Long,
                              var forecastId: Long? = null,
                              val main: String,
                              val description: String,
                              val icon: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (forecastId != null) {
            parcel.writeInt(1)
            // The !! is needed because forecastId is a var, so the null check above does not
            // smart-cast it.
            parcel.writeLong(forecastId!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(main)
        parcel.writeString(description)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherDescription> {
        override fun createFromParcel(parcel: Parcel): WeatherDescription {
            return WeatherDescription(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WeatherDescription?> {
            return arrayOfNulls(size)
        }
    }
}
