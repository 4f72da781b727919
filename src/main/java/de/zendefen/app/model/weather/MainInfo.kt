/*
 * Holds temperature, pressure and humidity readings that Gson maps from the named JSON keys, and
 * flattens them into a Parcel. writeToParcel emits five floats in declaration order, and the
 * Parcel constructor reads them back by position, so reordering either side silently swaps values.
 */
package de.zendefen.app.model.weather

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MainInfo(
    @SerializedName("temp") val temp: Float,
    @SerializedName("pressure") val pressure: Float,
    @SerializedName("humidity") val humidity: Float,
    @SerializedName("temp_min") val tempMin: Float,
    @SerializedName("temp_max") val tempMax: Float
) : Parcelable {
    /**
     * There are no markers or count here, so the parcel position must sit exactly at these five
     * floats.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(temp)
        parcel.writeFloat(pressure)
        parcel.writeFloat(humidity)
        parcel.writeFloat(tempMin)
        parcel.writeFloat(tempMax)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainInfo> {
        override fun createFromParcel(parcel: Parcel): MainInfo {
            return MainInfo(parcel)
        }

        override fun newArray(size: Int): Array<MainInfo?> {
            return arrayOfNulls(size)
        }
    }
}
