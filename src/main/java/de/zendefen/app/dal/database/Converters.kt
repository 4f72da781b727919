/*
 * Lets Room store GarbageType as its string id, and DateTime and Calendar as epoch milliseconds,
 * converting in both directions.
 */
package de.zendefen.app.dal.database

import androidx.room.TypeConverter
import de.zendefen.app.model.garbage.GarbageType
import org.joda.time.DateTime
import java.util.Calendar

class Converters {
    @TypeConverter
    fun rawIdToGarbageType(value: String): GarbageType {
        return GarbageType.ofId(value)
    }

    @TypeConverter
    fun garbageTypeToRawId(type: GarbageType): String {
        return type.id
    }

    @TypeConverter
    fun timeStampToDateTime(value: Long): DateTime {
        return DateTime(value)
    }

    @TypeConverter
    fun dateTimeToTimestamp(dateTime: DateTime): Long {
        return dateTime.millis
    }

    @TypeConverter
    fun datestampToCalendar(value: Long): Calendar {
        // The Calendar takes the device's default time zone and locale, so only the instant
        // round-trips.
        val cal = Calendar.getInstance()
        cal.timeInMillis = value
        return cal
    }

    @TypeConverter
    fun calendarToDatestamp(calendar: Calendar): Long {
        return calendar.timeInMillis
    }
}
