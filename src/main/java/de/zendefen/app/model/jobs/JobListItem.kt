/*
 * Models one job entry in a list, read from JSON keys through SerializedName, with a top-job flag
 * taken from an int and text matching on company name and title.
 */
package de.zendefen.app.model.jobs

import com.google.gson.annotations.SerializedName
import de.zendefen.app.dal.BaseDataObjectWithTitle
import de.zendefen.app.model.contracts.Matchable
import de.zendefen.app.util.matchesAny
import java.util.Date

data class JobListItem(
        @SerializedName("job_uid") override val uid : String? = null,
        @SerializedName("company_name") val companyName : String? = null,
            override val title: String? = null,
        val insert_date: Date? = null,
        @SerializedName("top_job") val topJobInt : Int = 0,
        @SerializedName("top_badge_wording") val topBadgeText : String?) : BaseDataObjectWithTitle, Matchable {

    /**
     * Only the value 1 counts as a top job; 0 and any other number give false.
     */
    val isTopJob: Boolean
        get() = topJobInt == 1

    /**
     * Passes both possibly null fields, company name and title, to matchesAny.
     */
    override fun matches(text: String): Boolean {
        return matchesAny(text, companyName, title)
    }
}
