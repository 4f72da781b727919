/*
 * Holds a member profile as it appears in a listing, read from JSON by Gson: image, title,
 * address, contact data and an open flag. It supplies the title and image URL to list views and
 * filters on title and city through matches. It is Parcelable so that subclasses such as
 * ProfileDetails can write and read this base part first and then append their own fields.
 */
package de.zendefen.app.model.profiles

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.zendefen.app.model.BaseDataObject
import de.zendefen.app.model.contracts.ItemWithImageAndTitle
import de.zendefen.app.model.contracts.Matchable
import de.zendefen.app.model.media.MediaItem
import de.zendefen.app.util.StringUtils

open class ProfileBaseItem : ItemWithImageAndTitle, BaseDataObject, Parcelable, Matchable {

    @SerializedName("member_uid")
    override var uid: String? = null

    @SerializedName("name")
    override var title: String? = null

    @SerializedName("street")
    var street: String? = null

    @SerializedName("zip")
    var zip: String? = null

    var city: String? = null

    var phone: String? = null

    var email: String? = null

    @SerializedName("internet_url")
    var internetUrl: String? = null
        private set

    var advantage: Advantage? = null
        private set

    @SerializedName("imprint")
    var imprint: String? = null
        private set

    /**
     * Gson accepts either "image_preview" or "image" as the JSON key for this field.
     */
    @SerializedName(value = "image_preview", alternate = arrayOf("image"))
    var media: MediaItem? = null

    @SerializedName("is_open")
    var open: Boolean? = null
        private set

    constructor()

    /**
     * Null when there is no media item.
     */
    override val imageUrl: String?
        get() = media?.src

    override fun matches(text: String): Boolean {
        // The title and city are joined with "|" and decomposed with NFD after lowercasing. A null
        // title or city becomes the text "null" inside the string.
        // The search text is decomposed the same way and matched literally.
        return StringUtils.contains("$title|$city", text)
    }

    /**
     * Sets the same property as title, which is serialized under "name".
     */
    fun setName(name: String?) {
        this.title = name
    }

    // ----------- Parcelable -----------------------------------

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(title)
        dest.writeString(street)
        dest.writeString(zip)
        dest.writeString(city)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(internetUrl)
        dest.writeParcelable(media, 0)
        // A Boolean cannot be written directly, so true is stored as 1, and both false and null
        // are stored as 0. After a round trip, a null open flag therefore reads back as false.
        dest.writeInt(if (open == true) 1 else 0)
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. ProfileDetails calls this
     * constructor first and continues reading from the same parcel after it.
     */
    protected constructor(parcel: Parcel) {
        uid = parcel.readString()
        title = parcel.readString()
        street = parcel.readString()
        zip = parcel.readString()
        city = parcel.readString()
        phone = parcel.readString()
        email = parcel.readString()
        internetUrl = parcel.readString()
        media = parcel.readParcelable(javaClass.classLoader)
        open = parcel.readInt() == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileBaseItem> {
        override fun createFromParcel(parcel: Parcel): ProfileBaseItem {
            return ProfileBaseItem(parcel)
        }

        override fun newArray(size: Int): Array<ProfileBaseItem?> {
            return arrayOfNulls(size)
        }
    }
}
