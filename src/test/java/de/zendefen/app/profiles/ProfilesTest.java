/*
 * Robolectric tests of the profile screens, run on data from the test server. They cover browsing
 * a category into its subcategories and profiles, and the details screen with its description and
 * opening-hours table. Further tests cover how extra opening hours posted on the bus add table
 * rows, the favourites action in the toolbar menu, and the search field, both on categories and on
 * a list whose profiles have not arrived yet. The last ones cover the grouped view and name
 * matching with an umlaut. Each test stores the activity it drives in controller, so that
 * closeScreens can shut it down afterwards.
 */
package de.zendefen.app.profiles;

import static de.zendefen.app.TestServer.waitFor;
import static de.zendefen.app.profiles.ScreenViews.click;
import static de.zendefen.app.profiles.ScreenViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.bus.BusProvider;
import de.zendefen.app.dal.events.BusinessHoursLoadedEvent;
import de.zendefen.app.model.openinghours.BusinessHours;
import de.zendefen.app.model.openinghours.OHBlock;
import de.zendefen.app.model.profiles.ProfileBaseItem;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * This holds the controller of the last activity a test built. A screen that is built but not
     * stored here stays resumed after its test ends.
     */
    private ActivityController<?> controller;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void closeScreens() {
        // one bus for all tests: a screen left resumed would answer the next test's events
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void categoryLeadsToSubcategoriesThenToItsProfilesWhichOpenTheirDetails() {
        // The cast is needed because controller has a wildcard type. Assigning inside the
        // expression keeps the controller for closeScreens.
        ProfilesActivity activity = (ProfilesActivity) (controller = Robolectric.buildActivity(ProfilesActivity.class).setup()).get();
        waitFor(() -> find(activity, "Handel") != null);
        assertNotNull(find(activity, "Dienstleistung"));

        click(activity, "Handel");
        waitFor(() -> find(activity, "Bücher") != null);
        click(activity, "Mode");
        waitFor(() -> find(activity, "Modehaus Beispiel") != null);
        assertNotNull(find(activity, "Schneiderei Faden"));
        // Buchhandlung Seite must be absent, which shows the list is limited to the chosen
        // subcategory rather than showing all of Handel.
        assertNull(find(activity, "Buchhandlung Seite"));

        click(activity, "Modehaus Beispiel");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The profile travels as a Parcelable under the key ProfileBaseItem, while openDetails
        // passes only a UID extra, as a link does.
        assertEquals("profile-1", ((ProfileBaseItem) next.getParcelableExtra("ProfileBaseItem")).getUid());

        // The list activity is paused and stopped but never destroyed. Once controller points at
        // the details screen, closeScreens tears down only that screen.
        controller.pause().stop();
        // shown before it resumes, as on a device, where the details arrive after the first frame
        ProfileDetailsActivity details = (ProfileDetailsActivity) (controller = Robolectric.buildActivity(ProfileDetailsActivity.class, next)
                .create().start().postCreate(null).visible().resume()).get();
        waitFor(() -> find(details, "Seit 1998 in der Innenstadt") != null);
        assertEquals("Modehaus Beispiel", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        assertNotNull(find(details, "Mode für die Familie"));
        // the opening hours are added half a second after they arrived
        waitFor(() -> {
            // Each check moves the main looper's clock on by 100 ms, so a post delayed by half a
            // second eventually runs. A plain idle would leave tasks scheduled for later unrun.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return details.findViewById(R.id.table) != null;
        });
        // The expected 6 rows tie this test to the hours served for profile-1, so changing that
        // data changes this number.
        assertEquals(6, ((TableLayout) details.findViewById(R.id.table)).getChildCount());
        assertNotNull(find(details, "09:00 - 19:00"));
    }

    /** Opens a profile's details as a link does and waits until its opening hours are shown. */
    private ProfileDetailsActivity openDetails(String uid) {
        // Only the id is passed in; nothing else about the profile travels with the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDetailsActivity.class).putExtra("UID", uid);
        // This uses the same manual lifecycle as the first test, so the screen is visible before
        // it resumes.
        ProfileDetailsActivity details = (ProfileDetailsActivity) (controller = Robolectric.buildActivity(ProfileDetailsActivity.class, intent)
                .create().start().postCreate(null).visible().resume()).get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return details.findViewById(R.id.table) != null;
        });
        return details;
    }

    @Test
    public void aDayWithTwoEqualTimeBlocksShowsARowForEach() {
        ProfileDetailsActivity details = openDetails("profile-1");
        TableLayout table = details.findViewById(R.id.table);
        // The rows are counted before the extra event, so the check is relative and does not
        // depend on how many rows the served hours produce.
        int rows = table.getChildCount();
        // as the data layer posts the server's answer
        BusProvider.getBus().post(new BusinessHoursLoadedEvent(Collections.singletonList(new BusinessHours(7, "Sonntag", false,
                Arrays.asList(new OHBlock("10:00:00", "12:00:00"), new OHBlock("10:00:00", "12:00:00"))))));
        // Two identical 10:00–12:00 blocks on Sunday (weekday 7) must give two new rows, not one,
        // so equal blocks must not be merged or deduplicated.
        assertEquals(rows + 2, table.getChildCount());
    }

    @Test
    public void theFavoriteActionStaysWhenTheMenuIsMadeAfterTheDetails() {
        ProfileDetailsActivity details = openDetails("profile-1");
        // The menu is rebuilt after the details have loaded. The idle call runs whatever the
        // invalidation queued on the main looper before the item is read.
        details.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem favorite = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_to_favorites);
        assertTrue(favorite.isVisible());
        assertTrue(favorite.isEnabled());
    }

    @Test
    public void typingAFilterBeforeTheProfilesArrivedStillShowsThem() {
        ProfilesActivity activity = (ProfilesActivity) (controller = Robolectric.buildActivity(ProfilesActivity.class).setup()).get();
        waitFor(() -> find(activity, "Handel") != null);
        click(activity, "Handel");
        waitFor(() -> find(activity, "Bücher") != null);
        click(activity, "Mode");
        // the list is shown, its profiles are still on their way
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag(ProfilesListFragment.TAG);
        ((EditText) list.requireView().findViewById(R.id.txtSearch)).setText("mode");
        // The filter was typed while the list was still empty, so it must also apply to profiles
        // that arrive afterwards.
        waitFor(() -> find(activity, "Modehaus Beispiel") != null);
    }

    @Test
    public void searchNarrowsTheCategories() {
        ProfilesActivity activity = (ProfilesActivity) (controller = Robolectric.buildActivity(ProfilesActivity.class).setup()).get();
        waitFor(() -> find(activity, "Handel") != null);

        ((EditText) activity.findViewById(R.id.txtSearch)).setText("dienst");
        // This runs the queued main-looper work, so the filtered category list is shown before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(activity, "Handel"));
        assertNotNull(find(activity, "Dienstleistung"));
    }

    @Test
    public void groupedViewShowsTheGroupsAndTheirProfiles() {
        ProfilesGroupedActivity activity = (ProfilesGroupedActivity) (controller = Robolectric.buildActivity(ProfilesGroupedActivity.class).setup()).get();
        waitFor(() -> find(activity, "Handel") != null);
        assertNotNull(find(activity, "Dienstleistung"));

        click(activity, "Dienstleistung");
        waitFor(() -> find(activity, "Tischlerei Holzwerk") != null);
        assertNotNull(find(activity, "Schneiderei Faden"));
        // Schneiderei Faden also appeared under Mode in the first test, so one profile can sit in
        // more than one category. Modehaus Beispiel must still stay out of Dienstleistung's group.
        assertNull(find(activity, "Modehaus Beispiel"));
    }

    @Test
    public void profileSearchFindsANameWithAnUmlautAsTyped() {
        ProfileBaseItem bakery = new ProfileBaseItem();
        bakery.setName("Bäckerei Korn");
        // The lower-case query with ä must match the capitalised name with ä.
        assertTrue(bakery.matches("bäcker"));
    }
}
