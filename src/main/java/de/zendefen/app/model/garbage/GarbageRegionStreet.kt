/*
 * Street deserialized by Gson that may belong to a region. It displays its title, matches search
 * text within the title ignoring case, and counts as valid only if the title is not blank.
 */
package de.zendefen.app.model.garbage

import com.google.gson.annotations.SerializedName
import de.zendefen.app.dal.BaseDataObjectWithTitle
import de.zendefen.app.model.contracts.Matchable

data class GarbageRegionStreet(
    @SerializedName("id")
    var id: Long,

    @SerializedName("title")
    override var title: String,

    @SerializedName("regionId")
    var regionId: Long? = null
) : BaseDataObjectWithTitle, Matchable {

    override val uid: String
        get() = id.toString()

    val isValid: Boolean
        get() = title.isNotBlank()

    override fun matches(text: String?): Boolean {
        // A null text matches every street.
        return text?.let {
            title.contains(text, true)
        } ?: true
    }

    override fun toString(): String {
        return title
    }

}
