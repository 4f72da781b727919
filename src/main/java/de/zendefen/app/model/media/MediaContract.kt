/*
 * Shared media view with a preview URL, a full URL and a type.
 */
package de.zendefen.app.model.media

import android.os.Parcelable

interface MediaContract : Parcelable {
    val previewUrl: String?

    val mediaUrl: String?

    val mediaType: MediaType
}

/**
 * Any MIME containing "video" (e.g. "video/mp4") gives Video; null or anything else gives Image.
 */
fun mediaTypeOf(mimeType: String?): MediaType {
    return if (mimeType?.contains("video") == true) {
        MediaType.Video
    } else MediaType.Image
}
