/*
 * News entry for the dashboard, built from JSON, whose image URL is the media item's static image
 * URL rather than its src, or null when there is no image.
 */
package de.zendefen.app.model.dashboard

import com.google.gson.annotations.SerializedName

import de.zendefen.app.model.contracts.DashboardInformation
import de.zendefen.app.model.media.MediaItem

import java.util.Date

data class NewsInformation(
    override val uid: String,
    override val title: String,
    val published: Date? = null,
    @SerializedName(value = "image")
    val mediaItem: MediaItem? = null
) : DashboardInformation {
    override val imageUrl get() = mediaItem?.static_image_url
}
