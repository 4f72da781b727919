/*
 * Detail view of an event that adds address, contact, host and link fields to the inherited event
 * data and reports its media and content type through DetailsContract.
 */
package de.zendefen.app.model.events

import com.google.gson.annotations.SerializedName

import de.zendefen.app.model.DetailsContract
import de.zendefen.app.model.media.MediaContract

class EventDetails : EventBaseItem(), DetailsContract {
    val address: String? = null
    val categoryName: String? = null
    val contactdata: String? = null
    val contactperson: String? = null
    @SerializedName("deeplink")
    val deeplink: String? = null
    val district: String? = null

    @SerializedName("event_category_uid")
    val eventCategoryUid: String? = null
    @SerializedName("event_link")
    val eventLink: String? = null
    val host: String? = null
    val keywords: String? = null
    val long_description: String? = null
    val place: String? = null

    override val mediaList: List<MediaContract> get() {
        // Holds the single inherited media item, or is empty when there is none.
        return listOfNotNull<MediaContract>(media)
    }

    override val contentType: String get() {
        // Always the simple class name, EventDetails.
        return EventDetails::class.java.simpleName
    }
}
