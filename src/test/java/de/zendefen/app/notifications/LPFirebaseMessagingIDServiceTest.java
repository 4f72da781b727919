/*
 * Tests for the push message service. push builds a data message, hands it directly to a freshly
 * created service, and waits for the single notification it posts. The tap tests read the activity
 * intents saved inside that notification's content intent. A last test checks how the feed
 * subscription list is brought in line with a given set of feed ids.
 */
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

import de.zendefen.app.TestServer;
import de.zendefen.app.model.messaging.FeedSubscription;
import de.zendefen.app.model.messaging.FeedSubscriptionSettings;
import de.zendefen.app.news.NewsActivity;
import de.zendefen.app.news.details.NewsDetailsActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LPFirebaseMessagingIDServiceTest {

    /**
     * Optional keys are put in the bundle only when given, so null means the key is absent from
     * the message. The notification may be posted after onMessageReceived returns, hence the wait
     * before counting.
     */
    private Notification push(String targetUid, String mediaUrl) {
        Bundle data = new Bundle();
        data.putString("feedUid", "News");
        data.putString("title", "Neuer Wochenmarkt");
        data.putString("body", "Ab Samstag am Rathausplatz");
        if (targetUid != null) {
            data.putString("targetUid", targetUid);
        }
        if (mediaUrl != null) {
            data.putString("mediaUrl", mediaUrl);
        }
        Robolectric.buildService(LPFirebaseMessagingIDService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        TestServer.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Neuer Wochenmarkt", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        return notifications.get(0);
    }

    private Intent tapIntentOfPushFor(String targetUid) {
        // Of the intents stored in the content intent, the last is the screen the tap shows on
        // top.
        Intent[] intents = shadowOf(push(targetUid, null).contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void aPushWhosePictureCannotBeLoadedIsShownAsText() {
        StubServer server = TestServer.start();
        // The media URL points at a file the stub server does not have, so the picture cannot
        // load. The notification must still carry the body text.
        Notification n = push(null, server.baseUrl() + "media/missing.jpg");
        assertEquals("Ab Samstag am Rathausplatz", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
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
        // Only the presence of the UID extra is asserted, not its value.
        assertTrue(intent.hasExtra("UID"));
    }

    @Test
    public void syncingTheFeedsDropsAStaleOneAndKeepsEachFeedOnce() {
        FeedSubscriptionSettings settings = new FeedSubscriptionSettings("token");
        settings.getFeeds().add(new FeedSubscription("Sport", "token", true));
        settings.getFeeds().add(new FeedSubscription("News", "token", true));
        // Starting from Sport and News, both allowed, and syncing to News and Events gives News+
        // and Events-. Sport is dropped as stale, News stays once with its allowed state, and
        // Events is added but not allowed.
        settings.abgleich(new String[]{"News", "Events"});
        List<String> feeds = new ArrayList<>();
        for (FeedSubscription feed : settings.getFeeds()) {
            feeds.add(feed.getFeedUid() + (feed.isAllowed() ? "+" : "-"));
        }
        assertEquals(Arrays.asList("News+", "Events-"), feeds);
    }
}
