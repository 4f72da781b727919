/*
 * Combines the main readings, the coordinates and an optional list of condition descriptions, and
 * writes them into one Parcel by calling each part's writer in a fixed sequence. The sequence is
 * the id, then MainInfo, then Coordinates, then a presence flag, a count and each description. The
 * Parcel constructor mirrors that sequence step by step, so any change to one side must be matched
 * on the other.
 */
package de.zendefen.app.model.weather

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WeatherForecast(
    val id: Long,
    @SerializedName("main") val mainInfo: MainInfo,
    @SerializedName("coord") val coords: Coordinates,
    @SerializedName("weather") val weatherDescription: ArrayList<WeatherDescription>?
) : Parcelable {
    /**
     * A first int of 0 means a null list; otherwise the next int is the size, so a flag 1 followed
     * by size 2 reads two descriptions back to back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        MainInfo(parcel),
        Coordinates(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<WeatherDescription>(size).apply {
                (0 until size).forEach {
                    add(WeatherDescription.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        mainInfo.writeToParcel(parcel, 0)
        coords.writeToParcel(parcel, 0)

        // An empty list still writes flag 1 and size 0, so it reads back as empty rather than
        // null.
        if (weatherDescription != null) {
            parcel.writeInt(1)
            parcel.writeInt(weatherDescription.size)
            weatherDescription.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherForecast> {
        override fun createFromParcel(parcel: Parcel): WeatherForecast {
            return WeatherForecast(parcel)
        }

        override fun newArray(size: Int): Array<WeatherForecast?> {
            return arrayOfNulls(size)
        }
    }
}
