package de.zendefen.app.garbage.notifications

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.zendefen.app.model.garbage.CalendarWithAlarmDays
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * Enqueues GarbageNotificationsScheduleWorker for the calendar's next alert; a later schedule
 * replaces the pending one. Without a coming alert nothing is enqueued.
 */
class GarbageNotificationsScheduler(private val cal: CalendarWithAlarmDays) {

    fun schedule() {
        val alert = cal.getNextNotificationAlert(DateTime.now()) ?: return
        // The delay runs from now to the alert. For example, an alert 90,000 ms ahead waits 90
        // seconds.
        val request = OneTimeWorkRequest.Builder(GarbageNotificationsScheduleWorker::class.java)
                .setInitialDelay(alert.alarmDate.millis - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .build()
        // Using REPLACE under one fixed name keeps at most one pending alert, so rescheduling
        // cancels the earlier one.
        WorkManager.getInstance().enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val WORK_NAME = "garbage_notification"
    }
}
