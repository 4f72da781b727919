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
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.model.profiles.ProfileBaseItem;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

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
        ProfilesActivity activity = (ProfilesActivity) (controller = Robolectric.buildActivity(ProfilesActivity.class).setup()).get();
        waitFor(() -> find(activity, "Handel") != null);
        assertNotNull(find(activity, "Dienstleistung"));

        click(activity, "Handel");
        waitFor(() -> find(activity, "Bücher") != null);
        click(activity, "Mode");
        waitFor(() -> find(activity, "Modehaus Beispiel") != null);
        assertNotNull(find(activity, "Schneiderei Faden"));
        assertNull(find(activity, "Buchhandlung Seite"));

        click(activity, "Modehaus Beispiel");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("profile-1", ((ProfileBaseItem) next.getParcelableExtra("ProfileBaseItem")).getUid());

        controller.pause().stop();
        // shown before it resumes, as on a device, where the details arrive after the first frame
        ProfileDetailsActivity details = (ProfileDetailsActivity) (controller = Robolectric.buildActivity(ProfileDetailsActivity.class, next)
                .create().start().postCreate(null).visible().resume()).get();
        waitFor(() -> find(details, "Seit 1998 in der Innenstadt") != null);
        assertEquals("Modehaus Beispiel", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        assertNotNull(find(details, "Mode für die Familie"));
        // the opening hours are added half a second after they arrived
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return details.findViewById(R.id.table) != null;
        });
        assertEquals(6, ((TableLayout) details.findViewById(R.id.table)).getChildCount());
        assertNotNull(find(details, "09:00 - 19:00"));
    }

    @Test
    public void searchNarrowsTheCategories() {
        ProfilesActivity activity = (ProfilesActivity) (controller = Robolectric.buildActivity(ProfilesActivity.class).setup()).get();
        waitFor(() -> find(activity, "Handel") != null);

        ((EditText) activity.findViewById(R.id.txtSearch)).setText("dienst");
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
        assertNull(find(activity, "Modehaus Beispiel"));
    }

    @Test
    public void profileSearchFindsANameWithAnUmlautAsTyped() {
        ProfileBaseItem bakery = new ProfileBaseItem();
        bakery.setName("Bäckerei Korn");
        assertTrue(bakery.matches("bäcker"));
    }
}
