/*
 * Builds notification channel names from string resources through one shared Helper, so callers
 * need a Context to resolve them.
 */
package de.zendefen.app.notifications;

import android.content.Context;

import de.bds.bielefeldapp.R;

public final class ChannelNames {
    public static final Helper helper = new Helper();

    public static final class Helper {
        private Helper() {}

        public final String getGarbageChannelName(Context context){
            return context.getString(R.string.garbage_notification_channel);
        }

        public final String getNewsChannelTitle(Context context){
            String appName = context.getString(R.string.app_name);
            // Joins the app name and the news channel resource with a single space between them.
            return String.format("%s %s", appName, context.getString(R.string.news_channel_id));
        }
    }
}
