/*
 * Location record that Gson fills through the annotated fields, that writeToParcel and the Parcel
 * constructor pass through a Parcel, and that map clustering reads through getPosition. lat and
 * lon feed two lazily built caches: a LatLng for clustering and an android Location for distance
 * measurements. Both caches take lat and lon as they are on the first getter call, so set the
 * coordinates before either getter runs. The description is the address formatted from street, zip
 * and city, and search runs through matches on the title.
 */
package de.zendefen.app.model

import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem

import com.google.android.gms.maps.model.LatLng

import de.zendefen.app.model.contracts.LocationContract
import de.zendefen.app.model.contracts.Matchable
import de.zendefen.app.model.media.MediaItem
import de.zendefen.app.util.AddressFormatter
import de.zendefen.app.util.StringUtils

open class BaseLocation() : BaseDataObject, LocationContract, ClusterItem, Parcelable, Matchable {
    private var positionCache: LatLng? = null
    /**
     * Gson skips transient fields by default, so this cache is never read from or written to JSON
     * and is rebuilt on demand.
     */
    @Transient
    private var locationCache: Location? = null

    @SerializedName("name")
    override var title: String? = null

    @SerializedName("member_uid")
    override var uid: String? = null

    @SerializedName("street")
    var street: String? = null

    @SerializedName("zip")
    var zip: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("type")
    var typeString: String? = null
        /**
         * Only Gson or the Parcel constructor set the raw type key; getType resolves it into a
         * LocationType.
         */
        private set

    @SerializedName("image")
    private var image: MediaItem? = null

    var lat = 0.0
    var lon = 0.0

    @SerializedName("is_open")
    var open: Boolean? = null
    private var locationType: LocationType? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added, removed or
     * moved in one method must change in the other as well.
     */
    constructor(parcel: Parcel) : this() {
        uid = parcel.readString()
        title = parcel.readString()
        street = parcel.readString()
        zip = parcel.readString()
        city = parcel.readString()
        typeString = parcel.readString()
        image = parcel.readParcelable(javaClass.classLoader)
        lat = parcel.readDouble()
        lon = parcel.readDouble()
        // open goes into the parcel as 1 only when it is true, so both null and false come back as
        // false after a round trip.
        open = parcel.readInt() == 1
        // locationType is not parceled; it is rebuilt from the restored typeString.
        locationType = LocationType.forKey(typeString)
    }

    val address: String
        get() = AddressFormatter.formatAddress(street, zip, city)

    override val description: String
        get() = address

    fun getImage(): String? {
        return image?.src
    }

    /**
     * The provider name only labels the Location; its coordinates are copied from lat and lon on
     * the first call and then kept.
     */
    fun getLocation(): Location {
        if (locationCache == null) {
            locationCache = Location(LocationManager.PASSIVE_PROVIDER).apply {
                this.latitude = lat
                this.longitude = lon
            }
        }
        return locationCache!!
    }

    override fun getPosition(): LatLng {
        if (positionCache == null) {
            positionCache = LatLng(lat, lon)
        }
        return positionCache!!
    }

    /**
     * Looks up the type from typeString on the first call and keeps it for later calls; objects
     * from a parcel already have it set.
     */
    open fun getType(): LocationType {
        if (locationType == null) {
            locationType = LocationType.forKey(typeString)
        }
        return locationType!!
    }

    /**
     * Needs a non-null currentLocation: the !! throws NullPointerException on null even though the
     * parameter type allows it.
     */
    override fun getDistanceMeter(currentLocation: Location?): Float {
        return currentLocation!!.distanceTo(getLocation()).toFloat()
    }

    /**
     * Empty text matches everything, and other text never matches a missing title. Title and query
     * are NFD-normalized, so accented letters are split into base letter plus combining mark; "é"
     * in a title matches a query of "e" or "é".
     */
    override fun matches(text: String): Boolean {
        return if (StringUtils.isEmpty(text)) {
            true
        } else {
            StringUtils.contains(title, text)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(title)
        dest.writeString(street)
        dest.writeString(zip)
        dest.writeString(city)
        dest.writeString(typeString)
        dest.writeParcelable(image, flags)
        dest.writeDouble(lat)
        dest.writeDouble(lon)
        dest.writeInt(if (open == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // public static field, as required by the Parcelable protocol
        @JvmField
        val CREATOR: Parcelable.Creator<BaseLocation> = object : Parcelable.Creator<BaseLocation> {
            override fun createFromParcel(parcel: Parcel): BaseLocation {
                return BaseLocation(parcel)
            }

            override fun newArray(size: Int): Array<BaseLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
