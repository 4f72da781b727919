/*
 * Feed entry that maps the feed_uid key to feedUid and the label key to title.
 */
package de.zendefen.app.model.messaging

import com.google.gson.annotations.SerializedName

data class FeedItem(
    @SerializedName("feed_uid")
    val feedUid: String,
    @SerializedName("label")
    val title: String
)
