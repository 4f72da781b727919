/*
 * Holds one reminder setting for a calendar: how many days before a collection, at what hour and
 * minute, and which of four garbage types trigger it. The defaults are 20:00 with all four types
 * on.
 */
package de.zendefen.app.model.garbage

import java.text.DateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

data class GarbageAlarm (
    var id: Long? = null,
    var calendarId: Long? = null,
    var notificationDayType: Int = NotificationDayType.OneDayBefore.id,
    var notificationHour: Int = 20,
    var notificationMinute: Int = 0,

    var restmullEnabled: Boolean = true,
    var bioEnabled: Boolean = true,
    var altpapierEnabled: Boolean = true,
    var gelberEnabled: Boolean = true
) {
    /**
     * Maps a type to its enabled flag. Any other GarbageType gives false, so such collections
     * never raise an alert.
     */
    fun containsGarbageType(type: GarbageType): Boolean {
        return when (type) {
            GarbageType.Restmuell -> restmullEnabled
            GarbageType.Bio -> bioEnabled
            GarbageType.Altpapier -> altpapierEnabled
            GarbageType.Gelb -> gelberEnabled
            else -> false
        }
    }

    /**
     * Formats hour and minute in the default locale's short time style. The date part comes from
     * the current day and is not shown.
     */
    val readableTime: String
        get() {
            val calendar = GregorianCalendar()
            calendar[Calendar.HOUR_OF_DAY] = notificationHour
            calendar[Calendar.MINUTE] = notificationMinute

            val dateFormat: DateFormat =
                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            return dateFormat.format(calendar.time)
        }
}
