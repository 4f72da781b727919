/*
 * Garbage region deserialized by Gson; its uid is the id as text, and its title is used both for
 * display and for case-insensitive search.
 */
package de.zendefen.app.model.garbage

import com.google.gson.annotations.SerializedName
import de.zendefen.app.dal.BaseDataObjectWithTitle
import de.zendefen.app.model.contracts.Matchable

data class GarbageRegion(
    @SerializedName("id")
    var id: Long,

    @SerializedName("title")
    override var title: String
) : BaseDataObjectWithTitle, Matchable {

    override val uid: String
        get() = id.toString()

    override fun matches(text: String?): Boolean {
        // A null text matches every region.
        return text?.let {
            title.contains(text, true)
        } ?: true
    }

    override fun toString(): String {
        return title
    }
}
