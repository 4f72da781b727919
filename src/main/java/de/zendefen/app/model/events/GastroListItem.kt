/*
 * Gastronomy list entry read by Gson from member_uid, name, image, is_open and a set of service
 * keys. The service and menu flags arrive as integers, and only the menu flag has a boolean
 * accessor here. Search matching looks at the name alone.
 */
package de.zendefen.app.model.events

import com.google.gson.annotations.SerializedName

import de.zendefen.app.util.StringUtils
import de.zendefen.app.model.BaseDataObject
import de.zendefen.app.model.contracts.Matchable
import de.zendefen.app.model.media.MediaItem

data class GastroListItem(
    @SerializedName("member_uid")
    override val uid: String? = null,
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("menu_available")
    val menuAvailable: Int = 0,
    @SerializedName("is_open")
    val open: Boolean? = null,
    @SerializedName("image")
    val media: MediaItem? = null,

    @SerializedName("service_card")
    val serviceCard: Int = 0,
    @SerializedName("service_takeaway")
    val service_takeaway: Int = 0,
    @SerializedName("service_wifi")
    val service_wifi: Int = 0,
    @SerializedName("service_wheelchair")
    val service_wheelchair: Int = 0,
    @SerializedName("service_vegetarian")
    val service_vegetarian: Int = 0,
    @SerializedName("service_vegan")
    val service_vegan: Int = 0,
    @SerializedName("service_delivery")
    val service_delivery: Int = 0,
    @SerializedName("service_child_friendly")
    val service_child_friendly: Int = 0,
    @SerializedName("service_pet_allowed")
    val service_pet_allowed: Int = 0
) : BaseDataObject, Matchable {
    /**
     * Only 1 counts as available; the default 0 or any other value is false.
     */
    fun isMenuAvailable(): Boolean = menuAvailable == 1

    override fun matches(text: String): Boolean {
        // A null name is passed unchanged to the search helper.
        return StringUtils.matchesBySearchtermAnd(text, name)
    }
}
