/*
 * Background job that reads the calendar with alarm days from the garbage database and posts a
 * reminder notification for its next collection. doWork runs on a worker thread, so the blocking
 * DAO call happens there, and it returns success once scheduleNotifications returns. The
 * notification text starts with a line based on the first alarm's day type, followed by the
 * garbage types of the next alert. Tapping it opens GarbageOverviewActivity, and dismissing it
 * sends a broadcast limited to this app. Nothing is posted when the calendar has no first alarm.
 */
package de.zendefen.app.garbage.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.bds.bielefeldapp.R
import de.zendefen.app.dal.database.GarbageModuleDatabase
import de.zendefen.app.garbage.GarbageOverviewActivity
import de.zendefen.app.model.garbage.CalendarWithAlarmDays
import de.zendefen.app.model.garbage.NotificationAlert
import de.zendefen.app.model.garbage.NotificationDayType
import de.zendefen.app.notifications.ChannelNames
import de.zendefen.app.util.AppLogger
import org.joda.time.DateTime

class GarbageNotificationsScheduleWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * The database instance is resolved when the worker is constructed, not per run.
     */
    private val calendarDao = GarbageModuleDatabase.getInstance(applicationContext).garbageCalendarDao()
    private val tag = AppLogger.truncateTag(GarbageNotificationsScheduleWorker::class.simpleName!!)

    private fun createOpenAppIntent(): PendingIntent {
        val resultIntent = Intent(context, GarbageOverviewActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this intent be sent once; FLAG_IMMUTABLE keeps senders from filling
        // in or changing its extras.
        return PendingIntent.getActivity(context, 0,
            resultIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createScheduleIntent(): PendingIntent {
        // setPackage restricts delivery to receivers in this app; as the delete intent, it fires
        // when the user swipes the notification away.
        val scheduleIntent = Intent("de.bds.cityapp.SCHEDULE_GARBAGE_NOTIFY").setPackage(context.packageName)
        return PendingIntent.getBroadcast(context, 200,
            scheduleIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createNotificationChannel() {
        // Channels exist only from Android O; calling createNotificationChannel again with the
        // same id does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.garbage_notification_channel)
            val description = context.getString(R.string.garbage_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The localized channel string is used as both id and user-visible name.
            val channel = NotificationChannel(name, name, importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * A null alert or null type list leaves only the first line. Example: with two garbage types
     * the result is the formatted first line followed by two more lines, one type name each.
     */
    private fun buildNotificationText(alert: NotificationAlert?, dayType: NotificationDayType): String {
        val template = context.getString(R.string.garbage_notification_text)
        var message = String.format(template, context.getString(dayType.notificationStringRes))

        if (alert != null && alert.garbageTypes != null) {
            for (type in alert.garbageTypes) {
                message = "$message\n" + context.getString(type.stringResId)
            }
        }
        return message
    }

    private fun scheduleNotifications(cal: CalendarWithAlarmDays) {
        AppLogger.log(tag,"scheduleNotifications: $cal")
        createNotificationChannel()

        // The day type for the text comes from the first alarm, so without it the method stops,
        // after the channel has already been created.
        if (cal.firstAlarm == null) {
            return
        }

        // only use days starting from this day and not the time of execution
        val now = DateTime.now().withTimeAtStartOfDay()
        // The result may be null, in which case buildNotificationText leaves out the type list.
        val alert = cal.getNextNotificationAlert(now)
        val notificationTitle = String.format("%s %s", context.getString(R.string.abfuhr_notification_for), cal.calendar.title)
        // The non-null assertion relies on the early return above.
        val message = buildNotificationText(alert, NotificationDayType.byId(cal.firstAlarm!!.notificationDayType))

        val contentIntent = createOpenAppIntent()
        val scheduleIntent = createScheduleIntent()

        val notificationBuilder = NotificationCompat.Builder(applicationContext, ChannelNames.helper.getGarbageChannelName(context))
            .setSmallIcon(R.drawable.ic_garbage_can)
            .setContentTitle(notificationTitle)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setDeleteIntent(scheduleIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // The fixed id 0 makes each run replace the previous notification instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun doWork(): Result {
        val calendar = calendarDao.getCalendarWithAlarmDays()
        scheduleNotifications(calendar)

        // Reports success whenever the method returns normally, so WorkManager will not retry this
        // run.
        return Result.success()
    }

    companion object {
    }
}
