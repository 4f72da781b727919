/*
 * Media entry that Gson fills from src, mime_type, title and static_image_url. It implements
 * MediaContract, using the static image as the preview and src as the full media URL. Its type
 * comes from the MIME string, and it can be parcelled.
 */
package de.zendefen.app.model.media

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MediaItem(
    val src: String?,
    @SerializedName("mime_type")
    val mime_type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("static_image_url")
    val static_image_url: String?
) : Parcelable, MediaContract {
    override val previewUrl: String?
        get() = static_image_url

    override val mediaUrl: String?
        get() = src

    /**
     * Derived on each read via mediaTypeOf, so "video/mp4" yields Video and a null mime_type
     * yields Image.
     */
    override val mediaType: MediaType
        get() = mediaTypeOf(mime_type)

    companion object CREATOR : Parcelable.Creator<MediaItem> {

        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Reads four strings in the exact order writeToParcel writes them: src, mime_type, title,
     * static_image_url; the two must stay in step.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeString(mime_type)
        parcel.writeString(title)
        parcel.writeString(static_image_url)
    }

}
