/*
 * Extends the listed profile with the fields shown on a profile detail page: descriptive texts,
 * sector data, coordinates and a slider media list. It builds an HTML contact block from the
 * inherited address fields and exposes two media lists that differ in whether the main image is
 * included. Parcelling calls the base class first and then appends its own fields. The parcel
 * constructor reads them in the same order, after the base constructor has consumed its part.
 */
package de.zendefen.app.model.profiles

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.zendefen.app.util.StringUtils
import de.zendefen.app.model.DetailsContract
import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.model.media.MediaItem

class ProfileDetails : ProfileBaseItem, Parcelable, DetailsContract {

    @SerializedName("name_additional")
    val nameAdditional: String? = null

    @SerializedName("profile_text")
    var profileText: String? = null

    @SerializedName("addinfo_one")
    var addinfo1: String? = null

    @SerializedName("addinfo_two")
    var addinfo2: String? = null

    @SerializedName("addinfo_three")
    var addinfo3: String? = null

    @SerializedName("industrial_sector")
    var industrialSector: String? = null

    @SerializedName("founded")
    var founded: String? = null

    @SerializedName("service")
    var service: String? = null

    @SerializedName("deeplink")
    val deeplink: String? = null

    @SerializedName("profile_lat")
    var latitude: Double? = null

    @SerializedName("profile_lon")
    var longitude: Double? = null

    /**
     * Joins the inherited address and contact fields with <br>. Street, email and phone are
     * dropped when empty, and zip and city only when null. With zip "12345" and nothing else set,
     * the result is "12345 ".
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

    @SerializedName("slider_media")
    private var sliderMedia: ArrayList<MediaItem>? = null

    constructor() : super()

    /**
     * Evaluates to the simple class name, "ProfileDetails".
     */
    override val contentType: String
        get() = ProfileDetails::class.java.simpleName

    /**
     * Unlike the base class, this uses the media item's static image URL and requires media to be
     * non-null.
     */
    override val imageUrl: String? get() {
        return media!!.static_image_url
    }

    /**
     * Contains only the slider media; the main image is left out here, unlike in
     * sliderImagesAsGalleryItems.
     */
    override val mediaList: List<MediaContract> get() {
        return ArrayList<MediaContract>().also {
            sliderMedia?.let { medias -> it.addAll(medias) }
        }
    }

    /**
     * The main image comes first, then the slider media; either part is skipped when null.
     */
    val sliderImagesAsGalleryItems: List<MediaContract>
        get() {
            return ArrayList<MediaContract>().also {
                media?.let { mi -> it.add(mi) }
                sliderMedia?.let { media -> it.addAll(media) }
            }
        }

    // ----------- Parcelable -----------------------------------

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(profileText)
        dest.writeString(addinfo1)
        dest.writeString(addinfo2)
        dest.writeString(addinfo3)
        dest.writeString(industrialSector)
        dest.writeString(founded)
        dest.writeString(service)
        dest.writeParcelable(media, flags)
        // The order after the super call must match the parcel constructor. latitude and longitude
        // must be non-null because they are written as plain doubles.
        dest.writeDouble(latitude!!)
        dest.writeDouble(longitude!!)
        dest.writeTypedList(sliderMedia)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        profileText = parcel.readString()
        addinfo1 = parcel.readString()
        addinfo2 = parcel.readString()
        addinfo3 = parcel.readString()
        industrialSector = parcel.readString()
        founded = parcel.readString()
        service = parcel.readString()
        media = parcel.readParcelable(ProfileDetails::class.java.classLoader)
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        // The list is always created before reading, so sliderMedia is non-null after
        // unparcelling, even if it was null when written.
        sliderMedia = java.util.ArrayList()
        parcel.readTypedList(sliderMedia!!, MediaItem.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDetails> = object : Parcelable.Creator<ProfileDetails> {
            override fun createFromParcel(parcel: Parcel): ProfileDetails {
                return ProfileDetails(parcel)
            }

            override fun newArray(size: Int): Array<ProfileDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
