/*
 * One day's opening hours (weekday number, label, exception flag and a list of OHBlock time
 * ranges) is read from Gson field names and passed between Android components as a Parcelable.
 */
package de.zendefen.app.model.openinghours

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BusinessHours(
        val weekday: Int,
        @SerializedName("weekday_label") val weekdayLabel: String?,
        @SerializedName("opening_hours_exception") val openingHoursException: Boolean,
        @SerializedName("opening_hours_blocks") val blocks: List<OHBlock> // opening hours
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them, so changing one side alone
     * misreads every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            ArrayList<OHBlock>().apply { parcel.readTypedList(this, OHBlock.CREATOR) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(weekday)
        parcel.writeString(weekdayLabel)
        // The boolean is written as a byte, 1 for true and 0 for false, which the constructor
        // decodes with its non-zero test.
        parcel.writeByte(if (openingHoursException) 1 else 0)
        parcel.writeTypedList(blocks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BusinessHours> {
        override fun createFromParcel(parcel: Parcel): BusinessHours {
            return BusinessHours(parcel)
        }

        override fun newArray(size: Int): Array<BusinessHours?> {
            return arrayOfNulls(size)
        }
    }
}
