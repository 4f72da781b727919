/*
 * News article model filled by Gson, offering title, uid, media and a content type through
 * DetailsContract. It also exposes category, deeplink, texts and creation date. Private gallery
 * and advert flags are read through accessor methods.
 */
package de.zendefen.app.model.news

import com.google.gson.annotations.SerializedName

import de.zendefen.app.model.DetailsContract
import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.model.media.MediaItem

import java.util.Date

class NewsDetails(

) : DetailsContract {
    override val title: String? = null

    @SerializedName("news_category")
    val category: NewsCategory? = null

    @SerializedName("deeplink")
    val deeplink: String? = null

    @SerializedName("gallery_available")
    private val galleryAvailable: Boolean = false

    @SerializedName("flag_advert")
    private val isAdvert: Boolean = false

    val created: Date? = null

    val description: String? = null

    @SerializedName("uid")
    override var uid: String = ""

    val teaser: String? = null

    val keywords: String? = null

    override var media: MediaItem? = null

    /**
     * Set once when the object is built, from media as it stands then; a later assignment to media
     * leaves this list unchanged, and with media null it starts empty.
     */
    override var mediaList: List<MediaContract> = listOfNotNull(media)

    /**
     * Always the simple class name, "NewsDetails".
     */
    override val contentType: String
        get() = NewsDetails::class.java.simpleName

    fun hasCategory(): Boolean {
        return category != null
    }

    fun hasGallery(): Boolean {
        return galleryAvailable
    }

    fun isAdvert(): Boolean {
        return isAdvert
    }

}
