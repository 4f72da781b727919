/*
 * Represents a point of interest location that Gson reads from JSON and that travels between
 * Android components as a Parcelable. It adds its own uid, web address, phone and email to the
 * BaseLocation fields and reports its type as LocationType.Poi. Parcelling writes the BaseLocation
 * part first and then these four strings, and the parcel constructor reads them back in that same
 * order.
 */
package de.zendefen.app.model.poi

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.zendefen.app.model.BaseLocation
import de.zendefen.app.model.LocationType

class LPPointOfInterest : BaseLocation, Parcelable {

    @SerializedName("poi_uid")
    override var uid: String? = null

    @SerializedName("internet_url")
    var url: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("email")
    var email: String? = null

    constructor() : super()

    override fun getType(): LocationType {
        return LocationType.Poi
    }

    // ----- Parcelable -----------------------------------------

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(uid)
        dest.writeString(url)
        dest.writeString(phone)
        dest.writeString(email)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        uid = parcel.readString()
        url = parcel.readString()
        phone = parcel.readString()
        email = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always false, so a point of interest is never selected by a text filter that calls matches.
     */
    override fun matches(text: String): Boolean {
        return false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LPPointOfInterest> = object : Parcelable.Creator<LPPointOfInterest> {
            override fun createFromParcel(parcel: Parcel): LPPointOfInterest {
                return LPPointOfInterest(parcel)
            }

            override fun newArray(size: Int): Array<LPPointOfInterest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
