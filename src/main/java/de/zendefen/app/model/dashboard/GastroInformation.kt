/*
 * Dashboard entry for one gastro member. image and member_uid are filled by their JSON annotations
 * and can be changed only from inside the class. title turns a missing name into an empty string,
 * and imageUrl is the image's src, or null when there is no image.
 */
package de.zendefen.app.model.dashboard

import com.google.gson.annotations.SerializedName

import de.zendefen.app.model.contracts.DashboardInformation
import de.zendefen.app.model.contracts.ItemWithImageAndTitle
import de.zendefen.app.model.media.MediaItem

class GastroInformation : DashboardInformation, ItemWithImageAndTitle {

    private var name: String? = null
    @SerializedName("image")
    var mediaItem: MediaItem? = null
        private set
    @SerializedName("member_uid")
    override var uid: String? = null
        private set

    override val imageUrl: String?
        get() = mediaItem?.src
    override val title: String
        get() = name ?: ""

}
