/*
 * Builds and posts one push notification from NotificationData. send assembles a builder with
 * title, body, launcher icon, sound and a tap target that createContentIntent picks from the feed
 * type and target uid. With a media URL, Glide loads it as a bitmap, and BigPictureTarget posts
 * either a big-picture notification or the text fallback. Without one, the text form is posted at
 * once. Both paths post under the same fixed id, so each new notification replaces the one shown
 * before.
 */
package de.zendefen.app.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.res.ResourcesCompat
import de.bds.bielefeldapp.R
import de.zendefen.app.dashboard.DashboardActivity
import de.zendefen.app.events.EventDetailsActivity
import de.zendefen.app.events.EventsActivity
import de.zendefen.app.gastro.GastroActivity
import de.zendefen.app.gastro.GastroDetailsActivity
import de.zendefen.app.jobs.JobDetailsActivity
import de.zendefen.app.jobs.JobsActivity
import de.zendefen.app.news.NewsActivity
import de.zendefen.app.news.details.NewsDetailsActivity
import de.zendefen.app.notifications.NotificationData.NotificationType as FeedType
import de.zendefen.app.profiles.ProfileDetailsActivity
import de.zendefen.app.profiles.ProfilesActivity
import de.zendefen.app.util.StringUtils

object NotificationSender {

    fun send(ctx: Context, data: NotificationData, channelId: String) {

        val ntfyIntent = Intent(ctx, DashboardActivity::class.java)
        ntfyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // notification sound
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // notification builder
        val builder =
            NotificationCompat.Builder(ctx, ctx.getString(R.string.app_name))
                .setContentTitle(data.title)
                .setContentText(data.body)
                .setLargeIcon(loadLargeIcon(ctx))
                .setAutoCancel(true)
                .setSound(sound)

        // The builder was created with the app name as its channel id, and setChannelId below
        // replaces that with the channel passed in. From API 26 on, that channel has to exist for
        // the notification to appear.
        builder.setSmallIcon(R.drawable.ic_notification_white)
        builder.setContentIntent(createContentIntent(ctx, data))
        builder.setChannelId(channelId)

        // With a media URL the notification is only posted once the image load ends, as text if it
        // failed. Otherwise it is posted right away as text.
        if (!StringUtils.isEmpty(data.mediaUrl)) {
            loadBigPicture(ctx, builder, data)
        } else {
            showTextNotification(ctx, builder, data)
        }
    }

    private fun createContentIntent(context: Context, data: NotificationData): PendingIntent {
        // The dashboard is the default. A null feed type, or any type outside the five listed,
        // keeps it.
        var activityClass: Class<*> = DashboardActivity::class.java
        val feedType = data.feedType

        if (feedType == null) {
            activityClass = DashboardActivity::class.java
        }

        // open master activity
        if (data.targetUid == null) {
            // Without a target uid, the feed's list screen opens. For example, a News notification
            // with no uid opens NewsActivity.
            activityClass = when (feedType) {
                FeedType.News -> NewsActivity::class.java
                FeedType.Event -> EventsActivity::class.java
                FeedType.Gastro -> GastroActivity::class.java
                FeedType.Profile -> ProfilesActivity::class.java
                FeedType.Job -> JobsActivity::class.java
                else -> activityClass
            }

            // open details activity
        } else {
            // With a uid, the matching details screen opens. For example, News with uid "42" opens
            // NewsDetailsActivity and carries "42" as the "UID" extra.
            activityClass = when (feedType) {
                FeedType.News -> NewsDetailsActivity::class.java
                FeedType.Event -> EventDetailsActivity::class.java
                FeedType.Gastro -> GastroDetailsActivity::class.java
                FeedType.Profile -> ProfileDetailsActivity::class.java
                FeedType.Job -> JobDetailsActivity::class.java
                else -> activityClass
            }
        }

        val targetIntent = Intent(context, activityClass)
        // The extra is set even when the uid is null, so list screens and the dashboard receive it
        // too.
        targetIntent.putExtra("UID", data.targetUid)

        val stackBuilder = TaskStackBuilder.create(context)

        // add back stack to navigate backwards
        stackBuilder.addParentStack(DashboardActivity::class.java)
        // Intents for the dashboard's declared parent activities sit below the target. The target
        // is added last and is the screen the user sees.
        stackBuilder.addNextIntent(targetIntent)

        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and replaces its
        // extras. Only the newest notification's target survives. Targets from API 31 on need a
        // mutability flag.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
    }

    private fun loadBigPicture(context: Context, builder: NotificationCompat.Builder, data: NotificationData) {
        com.bumptech.glide.Glide.with(context)
            .asBitmap()
            .load(data.mediaUrl)
            .into(BigPictureTarget(data, builder, context))
    }

    /**
     * Keeps the data and builder until Glide reports back, and each callback posts a notification.
     * It is built without a size, so Glide delivers the image at its original dimensions.
     */
    private class BigPictureTarget(private val data: NotificationData,
                                   private val builder: NotificationCompat.Builder,
                                   private val context: Context) : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap,
                       transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
            Log.d("NotificationSender", "showing big picture notification")

            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(resource)
            style.setBigContentTitle(data.title)
            style.setSummaryText(data.body)

            // The picture style replaces whatever style the builder held. The body becomes the
            // summary line under the expanded image.
            builder.setStyle(style)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Same id as the text path, so a picture notification replaces any earlier one,
            // whichever form it took.
            val notifyId = 8723462
            notificationManager.notify(notifyId, builder.build())
        }

        /**
         * When the image cannot be loaded, the notification falls back to plain text so it is
         * still shown.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            NotificationSender.showTextNotification(context, builder, data)
        }

        /**
         * Glide calls this when the request is cleared. The text form is then posted under the
         * same id, replacing a picture version that may already be showing.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            Log.d("NotificationSender", "onLoadCleared")
            NotificationSender.showTextNotification(context, builder, data)
        }
    }

    private fun loadLargeIcon(context: Context): Bitmap? {
        // The launcher icon is drawn stretched to 256 by 256 pixels, whatever its own size. A
        // missing drawable returns null, leaving the notification without a large icon.
        val iconSize = 256

        val drawable = ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_launcher, context.theme)

        if (drawable != null) {
            val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            drawable.setBounds(0, 0, iconSize, iconSize)
            drawable.draw(canvas)

            return bitmap
        }

        return null
    }


    private fun showTextNotification(context: Context,
                                     builder: NotificationCompat.Builder,
                                     data: NotificationData) {

        // Lets the whole body show when the notification is expanded.
        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(data.title)
        style.bigText(data.body)

        builder.setStyle(style)

        val notification = builder.build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notifyId = 8723462
        notificationManager.notify(notifyId, notification)
    }
}
