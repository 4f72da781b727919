/*
 * Runs DashboardActivity against StubServer and checks its sections, navigation, distance sorting,
 * test notification, keyword search and the no-network state. startDashboard closes any open
 * dashboard and builds a new one; loadDashboard also waits for sections. Helpers find lists and
 * headers by section index, and texts lays a list out so its rows exist before they are read.
 */
package de.zendefen.app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.keywords.KeywordSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Null until a test starts a dashboard; closeDashboard relies on one being started, and every
     * test here starts one.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;
    private ViewGroup sections;

    @Before
    public void startServer() {
        TestServer.start();
    }

    /** Pauses the screen, so that it leaves the bus. */
    @After
    public void closeDashboard() {
        controller.pause().stop().destroy();
    }

    private void startDashboard() {
        if (controller != null) {
            // search runs twice in some tests, so the open dashboard is closed and leaves the bus
            // before the next one starts.
            closeDashboard();
        }
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        sections = activity.findViewById(R.id.sectionContainer);
    }

    private void loadDashboard() {
        startDashboard();
        // Sections appear only once the server's data has arrived.
        TestServer.waitFor(() -> sections.getChildCount() > 0);
    }

    private RecyclerView list(int section) {
        // Indexes follow the order shown, so a skipped section moves every later index down by
        // one.
        return sections.getChildAt(section).findViewById(android.R.id.list);
    }

    private String header(int section) {
        return ((TextView) sections.getChildAt(section).findViewById(R.id.txtHeader)).getText().toString();
    }

    /** The texts of the shown items of a list, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        // Measuring and layout create the row views; only rows that fit the 2000 by 1000 area are
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsSectionsInServerOrderWithItemsAndSkipsTheEmptyOne() {
        loadDashboard();

        List<String> headers = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            headers.add(header(i));
            // The header is the failure message, naming the section whose list is empty.
            assertTrue(headers.get(i), list(i).getAdapter().getItemCount() > 0);
        }
        // The premium box (order 9) has no items.
        assertEquals(Arrays.asList("News", "Veranstaltungen", "Mittagstisch", "Partner", "Vorteile", "Firmen", "Jobs",
                "Orte", "Unsere Sponsoren"), headers);
        // Index 3 is Partner in the header list above.
        assertEquals(Arrays.asList("Stadtwerke", "Sparkasse"), texts(list(3), R.id.title));
    }

    @Test
    public void newsItemOpensItsDetailsAndShowAllOpensTheModule() {
        loadDashboard();

        // Lays out the news list so the row clicked next exists.
        texts(list(0), R.id.title);
        list(0).getChildAt(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("de.zendefen.app.news.details.NewsDetailsActivity", details.getComponent().getClassName());
        assertEquals("news-2", details.getStringExtra("UID"));

        // Section 0 is News; its show-all button opens the whole module.
        sections.getChildAt(0).findViewById(R.id.btnShowAll).performClick();
        assertEquals("de.zendefen.app.news.NewsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advantagesAreSortedNearestFirstWithDistances() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so the dashboard may read the position set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        // Beside profile-2, about 120 m from profile-1.
        here.setLatitude(52.0222);
        here.setLongitude(8.5327);
        // Set before loadDashboard so the position is there when the dashboard reads it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);

        loadDashboard();

        assertEquals("Vorteile", header(4));
        // The nearer advantage comes first; its distance is read from the same rows in the same
        // order.
        assertEquals(Arrays.asList("Gratis Lesezeichen", "10 % auf alles"), texts(list(4), R.id.title));
        assertEquals(Arrays.asList("11 m", "118 m"), texts(list(4), R.id.distance));
    }

    @Test
    public void testNotificationButtonPostsTheTestNotification() {
        // the button's picture lies on the city portal, which this machine can't reach: Glide fetches a stand-in picture
        TestServer.glideFetches(url -> new HttpUrlFetcher(new GlideUrl(TestServer.start().baseUrl() + "media/notification.png"), 2500));
        // startDashboard, not loadDashboard: the button is clicked without waiting for sections.
        startDashboard();

        activity.findViewById(R.id.btnTestNotification).performClick();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted later, so the test waits until the manager holds one.
        TestServer.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Testtitel", notification.extras.getString(Notification.EXTRA_TITLE));
        // The content intent holds a stack of intents; the last one is the screen that opens.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals("de.zendefen.app.profiles.ProfileDetailsActivity", intents[intents.length - 1].getComponent().getClassName());
    }

    private RecyclerView search(String query) {
        // Each search starts a new dashboard, so results never carry over from an earlier search.
        startDashboard();
        EditText txtSearch = activity.findViewById(R.id.txtSearch);
        txtSearch.setText(query);
        // The search action on the field starts the search, as the keyboard's key would.
        txtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Done once KeywordSearchFragment is attached, has its view, and its list has an adapter.
        TestServer.waitFor(() -> {
            Fragment search = activity.getSupportFragmentManager().findFragmentByTag(KeywordSearchFragment.TAG);
            return search != null && search.getView() != null
                    && ((RecyclerView) search.getView().findViewById(android.R.id.list)).getAdapter() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(KeywordSearchFragment.TAG).getView().findViewById(android.R.id.list);
    }

    @Test
    public void searchListsTheMatchingKeywordsOnly() {
        RecyclerView results = search("buch");
        assertEquals(Arrays.asList("Unternehmen", "Buchhandlung Seite"), texts(results, android.R.id.text1));

        results.getChildAt(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("de.zendefen.app.profiles.ProfileDetailsActivity", profile.getComponent().getClassName());
        assertEquals("profile-2", profile.getStringExtra("UID"));

        // A query that matches nothing still gets an adapter, just with no items.
        assertEquals(0, search("xyzzy").getAdapter().getItemCount());
    }

    @Test
    public void searchTakesUmlautsAndSignsAsTyped() {
        // The umlaut query finds the same two results as "buch", and "c++" finds none.
        assertEquals(Arrays.asList("Unternehmen", "Buchhandlung Seite"), texts(search("bücher"), android.R.id.text1));
        // no keyword or title holds "c++"
        assertEquals(0, search("c++").getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkShowsTheNoNetworkMessage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network before the dashboard starts leaves it without a connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        startDashboard();
        // One idle pass runs the posted work; no data is awaited, since none should load.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, sections.getChildCount());
        assertTrue(shows(activity.getWindow().getDecorView(), "Keine Internetverbindung"));
    }

    private static boolean shows(View view, String text) {
        // Searches the whole view tree depth first, hidden views included, and stops at the first
        // exact text match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
