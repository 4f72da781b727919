package de.zendefen.app.garbage.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.zendefen.app.dal.database.GarbageModuleDatabase
import de.zendefen.app.dal.livedata.AppExecutors

/**
 * Receives de.bds.cityapp.SCHEDULE_GARBAGE_NOTIFY (the garbage notification was dismissed) and
 * schedules the next one for the stored calendar.
 */
class GarbageNotificationsScheduleReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive while the database is read off the main thread. finish
        // ends it.
        val result = goAsync()
        AppExecutors().diskIO().execute {
            // Null when no calendar with alarm days is stored; then nothing is scheduled.
            GarbageModuleDatabase.getInstance(context).garbageCalendarDao().getCalendarWithAlarmDays()
                    ?.let { GarbageNotificationsScheduler(it).schedule() }
            result.finish()
        }
    }
}
