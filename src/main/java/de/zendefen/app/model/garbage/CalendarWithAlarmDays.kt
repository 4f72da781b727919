/*
 * Groups a garbage calendar with its alarms and collection days, and works out the next reminder
 * from them. Only the first alarm is used. getNextNotificationAlert sorts the collection days,
 * keeps those of types the alarm enables whose alert time has not passed, and takes the earliest
 * such removal date. It then gathers every enabled type collected on that same date. calendar is
 * lateinit, so it must be assigned before regionId or streetId is read.
 */
package de.zendefen.app.model.garbage

import org.joda.time.DateTime

class CalendarWithAlarmDays {

    lateinit var calendar: GarbageCalendar

    var alarms: List<GarbageAlarm> = emptyList()

    var collectDays: List<GarbageCollectDay> = emptyList()

    val firstAlarm: GarbageAlarm?
        get() {
            return if (alarms.isEmpty()) {
                null
            } else alarms.first()
        }

    val regionId: Long?
        get() {
            return calendar.regionId
        }

    val streetId: Long?
        get() {
            return calendar.streetId
        }

    fun getNextNotificationAlert(now: DateTime): NotificationAlert? {
        var nextRemoval: DateTime? = null
        val types = HashSet<GarbageType>()

        // With no alarms there is nothing to notify about, so the result is null.
        var firstAlert = firstAlarm ?: return null

        // Sorting makes the first matching day the earliest one. The sorted list is stored back
        // into collectDays.
        collectDays = collectDays.sortedBy { cd -> cd.removalDate }
        for (collectDay in collectDays) {
            if (!firstAlert.containsGarbageType(collectDay.type)) {
                continue
            }

            // Alert time for this day: for example, a removal on 2000-03-15 with
            // notificationDayType 1 at 20:00 gives 2000-03-14 20:00.
            val selectedAlert = collectDay.removalDate
                .minusDays(firstAlert.notificationDayType)
                .withHourOfDay(firstAlert.notificationHour)
                .withMinuteOfHour(firstAlert.notificationMinute)

            if (selectedAlert.isBefore(now)) {
                continue
            }

            val dayOfDate = collectDay.removalDate.withTimeAtStartOfDay()

            if (nextRemoval != null && nextRemoval.isEqual(collectDay.removalDate)) {
            }

            // first upcoming removal day, or another collection on that same day
            if ((nextRemoval == null && !collectDay.removalDate.isBefore(now)) ||
                (nextRemoval != null && collectDay.removalDate.isEqual(nextRemoval))
            ) {
                // Later days on this same date also land here. The HashSet keeps each type only
                // once.
                nextRemoval = collectDay.removalDate

                if (firstAlert.containsGarbageType(collectDay.type)) {
                    types.add(collectDay.type)
                }
                continue
            }

            if (now.isBefore(dayOfDate) && nextRemoval !== null && now.isBefore(null)) {
                // a later day was reached
                break
            }
        }

        if (nextRemoval == null) {
            return null
        }

        val nextAlert = nextRemoval.minusDays(firstAlert.notificationDayType)
            .withHourOfDay(firstAlert.notificationHour)
            .withMinuteOfHour(firstAlert.notificationMinute)

        // An alert time equal to now also yields null, because only a strictly future alert is
        // returned.
        if (now.isBefore(nextAlert) == false) {
            return null
        }

        return NotificationAlert(nextAlert, nextRemoval, types.toList())
    }

}
