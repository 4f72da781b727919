/*
 * Dashboard job card read from JSON by Gson. The image URL comes from the media item's src, the
 * uid is always empty, and the numeric top_job flag becomes a boolean.
 */
package de.zendefen.app.model.dashboard

import com.google.gson.annotations.SerializedName

import de.zendefen.app.model.contracts.DashboardInformation
import de.zendefen.app.model.contracts.ItemWithImageAndTitle
import de.zendefen.app.model.media.MediaItem

data class JobDashboardInformation(
    @SerializedName(value = "image")
    val mediaItem: MediaItem?,
    override val title: String,

    @SerializedName(value = "top_job")
    val topJobInt: Int = 0,

    @SerializedName(value = "top_badge_wording")
    val topBadgeText: String?
) : DashboardInformation, ItemWithImageAndTitle {
    override val uid = ""
    override val imageUrl get() = mediaItem?.src
    /**
     * Only 1 counts as a top job; any other value, including the default 0, is false.
     */
    fun isTopJob() = topJobInt == 1
}
