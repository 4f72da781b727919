/*
 * Holds a job's detail data, with fields mapped from JSON keys through SerializedName, and exposes
 * it through DetailsContract. The single media item serves as both the media list and the image
 * URL source, and the contact fields are merged into one text with <br> breaks.
 */
package de.zendefen.app.model.jobs

import com.google.gson.annotations.SerializedName
import de.zendefen.app.model.DetailsContract
import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.model.media.MediaItem

class JobDetails : DetailsContract {

    override var uid : String? = null

    override val title : String? = null

    val insert_date : String? = null

    @SerializedName("company_name")
    val companyName : String? = null

    @SerializedName("image")
    override var media : MediaItem? = null

    val contact_name : String? = null

    val description : String? = null

    val deeplink : String? = null

    val contact_mail : String? = null

    val contact_phone : String? = null

    val page_views : String? = null

    private val images: List<MediaItem> = ArrayList()

    /**
     * Name and phone each get a trailing <br>, then the mail follows; absent parts add nothing, so
     * a name alone gives "Name<br>", and all three null gives an empty string, returned as null.
     */
    fun getContactPersonText(): String? {
        val contactText = String.format("%s%s%s", if(contact_name!=null) "$contact_name<br>" else "",
                if(contact_phone != null) "$contact_phone<br>" else "", contact_mail ?: "")
        return if (contactText.length < 1) null else contactText
    }

    /**
     * Built fresh on every access and holds zero or one item, the media field.
     */
    override val mediaList: List<MediaContract> get() {
        val ret = ArrayList<MediaContract>()
        if(media != null) {
            ret.add(media!!)
        }
        return ret
    }

    override val contentType: String get() = JobDetails::class.java.simpleName

    fun getImageUrl() = media?.src
}
