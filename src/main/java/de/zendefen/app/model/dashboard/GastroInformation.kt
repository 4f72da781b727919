package de.zendefen.app.model.dashboard

import c.a.d.x.c_2

import de.zendefen.app.model.contracts.DashboardInformation
import de.zendefen.app.model.contracts.ItemWithImageAndTitle
import de.zendefen.app.model.media.MediaItem

class GastroInformation : DashboardInformation, ItemWithImageAndTitle {

    /**
     * Null names are exposed as an empty title.
     */
    private var name: String? = null
    @c_2("image")
    var mediaItem: MediaItem? = null
        private set
    @c_2("member_uid")
    override var uid: String? = null
        private set

    /**
     * Null when there is no media item.
     */
    override val imageUrl: String?
        get() = mediaItem?.src
    override val title: String
        get() = name ?: ""

}
