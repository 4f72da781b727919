/*
 * Point-of-interest card for the dashboard, filled by Gson from the image, poi_category_name, name
 * and uid keys, with the image URL taken from the private media item.
 */
package de.zendefen.app.model.dashboard

import com.google.gson.annotations.SerializedName

import de.zendefen.app.model.contracts.DashboardInformation
import de.zendefen.app.model.media.MediaItem

class POIDashboardInformation : DashboardInformation {
    @SerializedName(value = "image")
    private var mediaItem: MediaItem? = null

    @SerializedName(value = "poi_category_name")
    val categoryName: String? = null

    @SerializedName(value = "name")
    override lateinit var title: String


    @SerializedName(value = "uid")
    override val uid: String? = null

    override val imageUrl: String?
        get() = mediaItem?.src

}
