/*
 * Event model read by Gson that keeps the raw start and end date and time strings. It turns them
 * into Date values through EventDateParser only when dateFrom or dateTo is first read. Results are
 * cached in the backing fields, while a failed parse returns null and is tried again on the next
 * read. It also builds a Joda DateTime from the day, month and year fields and matches search text
 * against the title.
 */
package de.zendefen.app.model.events

import com.google.gson.annotations.SerializedName

import de.zendefen.app.dal.BaseDataObjectWithTitle
import de.zendefen.app.util.StringUtils
import de.zendefen.app.model.contracts.Matchable
import de.zendefen.app.model.media.MediaItem

import java.text.ParseException
import java.util.Date

import org.joda.time.DateTime

open class EventBaseItem : BaseDataObjectWithTitle, Matchable {

    @SerializedName("event_pres_uid")
    private var eventPresUid: String? = null

    @SerializedName("event_date_formatted")
    val eventDateFormatted: String? = null
    @SerializedName("event_time_formatted")
    val eventTimeFormatted: String? = null

    @SerializedName("event_date_day")
    val day: Int = 0

    @SerializedName("event_date_month")
    val month: Int = 0

    @SerializedName("event_date_year")
    val year: Int = 0

    val dayname: String? = null
    val monthname: String? = null

    val recurrent: String? = null
    val description: String? = null

    @SerializedName(value = "event_categories")
    val categories: List<EventCategory> = emptyList()

    var dateFrom: Date? = null
        get() {
            if (field == null) {
                try {
                    // Combines event_date_from with the optional event_time_from; once set, the
                    // cached value stops later reads from parsing again.
                    field = EventDateParser.parse(dateFromString, timeFromString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return field
        }
        private set


    @SerializedName("event_date_from")
    private lateinit var dateFromString: String

    @SerializedName("event_date_to")
    private var dateToString: String? = null

    var dateTo: Date? = null
        get() {
            if (field == null) {
                try {
                    // A missing end time means end of day, a missing end date means the start date
                    if (StringUtils.isNullOrEmpty(timeToString))
                        // This default is written back into the field, so later reads and parses
                        // use it as well.
                        timeToString = "23:59:59+02:00"

                    if (StringUtils.isNullOrEmpty(dateToString))
                        dateToString = dateFromString

                    field = EventDateParser.parse(dateToString!!, timeToString)

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return field
        }
        private set

    @SerializedName("event_time_to")
    private var timeToString: String? = null

    @SerializedName("event_time_from")
    private var timeFromString: String? = null

    override val title: String = ""


    @SerializedName("image")
    var media: MediaItem? = null


    fun getExactDate(): DateTime {
        // Uses 00:01 of that day in the default time zone; Joda rejects a day or month of 0, the
        // values left when the JSON lacks them.
        return DateTime(year, month, day, 0, 1)
    }

    fun getImageUrl(): String? {
        return media?.src
    }

    @SerializedName("event_location")
    val location: EventLocation? = null


    /**
     * True only when a location exists and neither latitude nor longitude is exactly 0.0.
     */
    fun hasNavigation(): Boolean = location != null && location!!.lat != 0.0 && location!!.lon != 0.0

    /**
     * A missing eventPresUid becomes the text "null" through Kotlin's nullable toString.
     */
    override val uid: String get() = eventPresUid.toString()


    override fun matches(text: String): Boolean {
        // An empty search text matches every event.
        return if (StringUtils.isNullOrEmpty(text)) true else {
            StringUtils.matchesBySearchterm(text, title)
        }
    }
}
