/*
 * Holds the full details of one point of interest as Gson maps them from JSON, and carries them
 * between Android components as a Parcelable. The getters derive views from those fields: an HTML
 * contact block, a media list with the main image before the slider images, and a Location that is
 * built from lat and lon on first use and then cached for distance queries. Parcelling writes
 * every field in a fixed order that the parcel constructor reads back. The cached Location is
 * transient, so it is rebuilt after a round trip.
 */
package de.zendefen.app.model.poi

import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.zendefen.app.util.StringUtils
import de.zendefen.app.model.BaseDataObject
import de.zendefen.app.model.DetailsContract
import de.zendefen.app.model.contracts.LocationContract
import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.model.media.MediaItem

class LPPointOfInterestDetails : BaseDataObject, LocationContract, DetailsContract, Parcelable {

    @SerializedName("poi_uid")
    override var uid: String? = null
        private set

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("street")
    var street: String? = null
        private set

    @SerializedName("zip")
    var zip: String? = null
        private set

    @SerializedName("city")
    var city: String? = null
        private set

    @SerializedName("desc_app")
    override var description: String? = null

    @SerializedName("openingtimes")
    var openingtimes: String? = null
        private set

    @SerializedName("internet_url")
    var internetUrl: String? = null
        private set

    @SerializedName("phone")
    var phone: String? = null
        private set

    @SerializedName("email")
    var email: String? = null
        private set

    @SerializedName("keywords")
    var keywords: String? = null
        private set

    @SerializedName("image")
    override var media: MediaItem? = null

    @SerializedName("slider_images")
    var sliderImages: List<MediaItem>? = null
        private set

    @SerializedName("deeplink")
    var deeplink: String? = null
        private set

    @SerializedName("lat")
    var lat: Double? = null
        private set

    @SerializedName("Floatlon")
    var lon: Double? = null
        private set

    @SerializedName("poi_category")
    var category: POICategory? = null
        private set

    /**
     * Joins the address and contact fields into HTML lines separated by <br>. Street, email and
     * phone are skipped when StringUtils.isEmpty reports them empty, while zip and city are
     * skipped only when null. For example, street "Markt 1", zip "12345", city "Ulm", email null
     * and phone "0711" give "Markt 1<br>12345 Ulm<br>0711".
     */
    val contact: String
        get() {

            val sb = StringBuilder()
            if (!StringUtils.isEmpty(street)) {
                sb.append(street).append("<br>")
            }
            if (zip != null) {
                sb.append(zip).append(" ")
            }
            if (city != null) {
                sb.append(city)
            }
            if (!StringUtils.isEmpty(email)) {
                sb.append("<br>").append(email)
            }
            if (!StringUtils.isEmpty(phone)) {
                sb.append("<br>").append(phone)
            }
            return sb.toString()
        }

    @Transient
    private var location: Location? = null

    constructor()

    override val contentType: String get() {
        return "poi details"
    }

    /**
     * The main image comes first, followed by the slider images in their own order; either part is
     * left out when null.
     */
    override val mediaList: List<MediaContract> get() {
        val mediaList = ArrayList<MediaContract>()
        if (media != null) mediaList.add(media!!)
        if (sliderImages != null) mediaList.addAll(sliderImages!!)
        return mediaList
    }

    override val title: String? get() {
        return name
    }

    /**
     * Returns null when no current location is given; otherwise returns the distance in meters
     * from it to this point's cached location.
     */
    override fun getDistanceMeter(currentLocation: Location?): Float? {
        return currentLocation?.distanceTo(getLocation())
    }

    /**
     * lat and lon must both be non-null on the first call. Later calls return the same cached
     * object.
     */
    fun getLocation(): Location {
        if (location == null) {
            location = Location(LocationManager.PASSIVE_PROVIDER)
            location!!.latitude = lat!!
            location!!.longitude = lon!!
        }
        return location!!
    }

    // ----- Parcelable -----------------------------------------

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(name)
        dest.writeString(street)
        dest.writeString(zip)
        dest.writeString(city)
        dest.writeString(description)
        dest.writeString(openingtimes)
        dest.writeString(internetUrl)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(keywords)
        dest.writeParcelable(media, flags)
        dest.writeTypedList(sliderImages)
        dest.writeString(deeplink)
        // lat and lon must be non-null here because they are written as plain doubles. The whole
        // write order must match the parcel constructor field for field.
        dest.writeDouble(lat!!)
        dest.writeDouble(lon!!)
        dest.writeParcelable(category, flags)
    }

    protected constructor(parcel: Parcel) {
        uid = parcel.readString()
        name = parcel.readString()
        street = parcel.readString()
        zip = parcel.readString()
        city = parcel.readString()
        description = parcel.readString()
        openingtimes = parcel.readString()
        internetUrl = parcel.readString()
        phone = parcel.readString()
        email = parcel.readString()
        keywords = parcel.readString()
        media = parcel.readParcelable(LPPointOfInterestDetails::class.java.classLoader)
        // Pairs with the writeTypedList call in writeToParcel; a list written as null is read back
        // as null.
        sliderImages = parcel.createTypedArrayList(MediaItem.CREATOR)
        deeplink = parcel.readString()
        lat = parcel.readDouble()
        lon = parcel.readDouble()
        category = parcel.readParcelable(POICategory::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LPPointOfInterestDetails> = object : Parcelable.Creator<LPPointOfInterestDetails> {
            override fun createFromParcel(parcel: Parcel): LPPointOfInterestDetails {
                return LPPointOfInterestDetails(parcel)
            }

            override fun newArray(size: Int): Array<LPPointOfInterestDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
