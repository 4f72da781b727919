package de.zendefen.app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.zendefen.app.model.messaging.FeedSubscription;
import de.zendefen.app.model.messaging.FeedSubscriptionSettings;
import de.zendefen.app.news.NewsActivity;
import de.zendefen.app.news.details.NewsDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class LPFirebaseMessagingIDServiceTest {

    private Intent tapIntentOfPushFor(String targetUid) {
        Bundle data = new Bundle();
        data.putString("feedUid", "News");
        data.putString("title", "Neuer Wochenmarkt");
        data.putString("body", "Ab Samstag am Rathausplatz");
        if (targetUid != null) {
            data.putString("targetUid", targetUid);
        }
        Robolectric.buildService(LPFirebaseMessagingIDService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Neuer Wochenmarkt", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent[] intents = shadowOf(notifications.get(0).contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void aNewsPushWithATargetOpensThatNewsItem() {
        Intent intent = tapIntentOfPushFor("news-1");
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("news-1", intent.getStringExtra("UID"));
    }

    @Test
    public void aNewsPushWithoutATargetOpensTheNewsList() {
        Intent intent = tapIntentOfPushFor(null);
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("UID"));
    }

    @Test
    public void syncingTheFeedsDropsAStaleOneAndKeepsEachFeedOnce() {
        FeedSubscriptionSettings settings = new FeedSubscriptionSettings("token");
        settings.getFeeds().add(new FeedSubscription("Sport", "token", true));
        settings.getFeeds().add(new FeedSubscription("News", "token", true));
        settings.abgleich(new String[]{"News", "Events"});
        List<String> feeds = new ArrayList<>();
        for (FeedSubscription feed : settings.getFeeds()) {
            feeds.add(feed.getFeedUid() + (feed.isAllowed() ? "+" : "-"));
        }
        assertEquals(Arrays.asList("News+", "Events-"), feeds);
    }
}
