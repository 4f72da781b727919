/*
 * Turns an ISO date-time string, with an optional separate ISO time string, into a java.util.Date.
 */
package de.zendefen.app.model.events

import java.text.ParseException
import java.util.Date

import org.joda.time.format.ISODateTimeFormat

object EventDateParser {
    @Throws(ParseException::class)
    fun parse(dateString: String, timeString: String?): Date {
        val dateTime = ISODateTimeFormat.dateTimeParser().parseMutableDateTime(dateString)

        if (timeString != null) {
            // Overwrites the time fields of the parsed date in place, reading the time string from
            // offset 0.
            ISODateTimeFormat.timeParser().parseInto(dateTime, timeString, 0)
        }
        return dateTime.toDate()
    }
}
