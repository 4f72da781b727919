/*
 * Data-object contract adding a content type, a title, one writable media item and a read-only
 * media list.
 */
package de.zendefen.app.model

import de.zendefen.app.model.media.MediaContract
import de.zendefen.app.model.media.MediaItem

interface DetailsContract : BaseDataObject {
    val contentType: String
    var media: MediaItem?
    val mediaList: List<MediaContract>
    val title: String?
}
