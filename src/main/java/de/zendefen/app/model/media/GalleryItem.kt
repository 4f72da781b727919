/*
 * Gallery image entry that Gson fills from the thumb_url and url JSON keys. It is offered through
 * MediaContract as a media item whose type is always Image. Being Parcelable, it can be passed
 * between Android components.
 */
package de.zendefen.app.model.media

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GalleryItem(
    @SerializedName("thumb_url")
    val thumbUrl: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable, MediaContract {


    override val previewUrl: String?
        get() = thumbUrl


    override val mediaUrl: String?
        get() = url


    /**
     * Fixed to Image whatever the URLs point at.
     */
    override val mediaType: MediaType
        get() = MediaType.Image


    companion object CREATOR : Parcelable.Creator<GalleryItem> {

        override fun createFromParcel(parcel: Parcel): GalleryItem {
            return GalleryItem(parcel)
        }


        override fun newArray(size: Int): Array<GalleryItem?> {
            return arrayOfNulls(size)
        }

    }


    /**
     * Reads the two strings in the order writeToParcel writes them, thumbUrl then url, so both
     * sides must change together.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())


    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbUrl)
        parcel.writeString(url)
    }
}
