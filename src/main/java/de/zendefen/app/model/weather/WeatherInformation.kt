/*
 * Pairs a location's uid, name and distance with its forecast and fetch time, maps them to JSON
 * keys for Gson, and packs them into a Parcel. The parcel holds the uid, the name, the nullable
 * distance, the nested forecast layout, then a flag and the optional timestamp. createFromParcel
 * reads them back in that same order.
 */
package de.zendefen.app.model.weather

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat

data class WeatherInformation(@SerializedName("weather_location_uid") val uid: String,
                              @SerializedName("location_name") val locationName: String,
                              @SerializedName("distance") val distance: String?,
                              @SerializedName("forecast") val forecast: WeatherForecast,
                              @SerializedName("dtFetchDate") var dtFetchDate: Long?) : Parcelable {
    val readableFetchDate: String
        get() = if (dtFetchDate != null) {
            // Uses the default locale's long date and medium time style, and format treats the
            // Long as epoch milliseconds; a null timestamp gives an empty string.
            val fmt = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.LONG, SimpleDateFormat.MEDIUM)
            fmt.format(dtFetchDate)
        } else {
            ""
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(locationName)
        // writeString accepts null and readString returns it, so distance needs no flag, unlike
        // dtFetchDate.
        parcel.writeString(distance)
        forecast.writeToParcel(parcel, 0)

        if (dtFetchDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(dtFetchDate!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherInformation> {
        override fun createFromParcel(parcel: Parcel): WeatherInformation {
            return WeatherInformation(
                 parcel.readString()!!,
                 parcel.readString()!!,
                 parcel.readString(),
                 WeatherForecast.createFromParcel(parcel),
                 if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<WeatherInformation?> {
            return arrayOfNulls(size)
        }
    }
}
