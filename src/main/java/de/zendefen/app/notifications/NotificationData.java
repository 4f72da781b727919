/*
 * Turns the key/value data payload of a Firebase RemoteMessage into a notification model through
 * Factory, or builds one directly from six strings. The feed type is not stored; getFeedType maps
 * the feedUid string to a NotificationType on each call, and each type carries a drawable resource
 * for its icon.
 */
package de.zendefen.app.notifications;

import com.google.firebase.messaging.RemoteMessage;

import de.bds.bielefeldapp.R;

public final class NotificationData {

    public static final Factory factory = new Factory();

    private String feedUid;
    private final String targetUid;
    private final String body;
    private final String title;
    private final String from;
    private String mediaUrl;

    /**
     * Each field comes from the data key of the same name; a missing key leaves the field null.
     */
    private NotificationData(RemoteMessage remoteMessage) {
        feedUid = remoteMessage.getData().get("feedUid");
        targetUid = remoteMessage.getData().get("targetUid");
        body = remoteMessage.getData().get("body");
        title = remoteMessage.getData().get("title");
        from = remoteMessage.getData().get("from");
        mediaUrl = remoteMessage.getData().get("mediaUrl");
    }

    public NotificationData(String feedUid, String targetUid, String body, String title, String from, String mediaUrl) {
        this.feedUid = feedUid;
        this.targetUid = targetUid;
        this.body = body;
        this.title = title;
        this.from = from;
        this.mediaUrl = mediaUrl;
    }

    public final String getBody() {
        return body;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final NotificationType getFeedType() {
        return NotificationType.factory.parse(feedUid);
    }

    public final String getTargetUid() {
        return targetUid;
    }

    public final String getTitle() {
        return title;
    }

    public enum NotificationType {
        Job(R.drawable.ic_jobs),
        News(R.drawable.ic_news),
        Event(R.drawable.ic_events),
        Profile(R.drawable.ic_companies),
        Gastro(R.drawable.ic_gastro),
        /**
         * Unknown has no icon, so its iconRes is null rather than a resource id.
         */
        Unknown(null);

        public static final TypeFactory factory = new TypeFactory();

        private final Integer iconRes;

        NotificationType(Integer iconRes) {
            this.iconRes = iconRes;
        }

        public static final class TypeFactory {
            private TypeFactory() {}

            /**
             * valueOf matches constant names exactly, so "News" gives News, while "news" or null
             * give Unknown.
             */
            public final NotificationType parse(String name) {
                if (name == null) return Unknown;
                try {
                    return valueOf(name);
                } catch (IllegalArgumentException e) {
                    return Unknown;
                }
            }
        }

    }


    public static final class Factory {
        private Factory() {}

        public final NotificationData fromRemoteMessage(RemoteMessage remoteMessage) {
            // Yields null when the message carries no data map, so callers must check the result.
            if (remoteMessage.getData() != null) {
                return new NotificationData(remoteMessage);
            }
            return null;
        }
    }
}
