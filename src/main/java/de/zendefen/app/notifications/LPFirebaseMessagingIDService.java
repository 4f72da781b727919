/*
 * Firebase messaging service. It turns incoming push messages into notifications on the news
 * channel and records each new push token. When the token differs from the stored one, it posts a
 * TokenRefreshed subscription change carrying the old token on the app bus. The bus post runs on
 * the main thread.
 */
package de.zendefen.app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.bds.bielefeldapp.R;
import de.zendefen.app.bus.BusProvider;
import de.zendefen.app.model.messaging.FeedSubscriptionSettings;
import de.zendefen.app.notifications.events.SubscriptionChange;

/**
 * Receives push messages and shows them as notifications; keeps the push token and has the server update it.
 */
public class LPFirebaseMessagingIDService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message that the factory cannot turn into NotificationData yields null and is dropped
        // without a notification.
        NotificationData data = NotificationData.factory.fromRemoteMessage(remoteMessage);
        if (data != null) {
            sendNotification(this, data);
        }
    }

    /**
     * The old token travels in the change's settings; the server is only told when a different token was stored.
     */
    @Override
    public void onNewToken(final String token) {
        // The old token must be read before saveAppToken overwrites it. For example, a stored "A"
        // and a new "B" post a change carrying "A", while a repeated "B" posts nothing.
        final String oldToken = MessagingPrefs.getAppToken(this);
        MessagingPrefs.saveAppToken(this, token);
        if (!token.equals(oldToken)) {
            // onNewToken runs on a Firebase worker thread, so the bus post is moved onto the main
            // looper, where the bus subscribers run.
            new Handler(Looper.getMainLooper()).post(() -> BusProvider.getBus().post(new SubscriptionChange(
                    SubscriptionChange.ChangeType.TokenRefreshed, new FeedSubscriptionSettings(oldToken))));
        }
    }

    public void sendNotification(Context context, NotificationData data) {
        String channelId = context.getString(R.string.news_channel_id);
        // Notification channels exist only from Android O on. The channel is created on every
        // message, and Android keeps a single channel per id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    ChannelNames.helper.getNewsChannelTitle(context), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationSender.INSTANCE.send(context, data, channelId);
    }
}
