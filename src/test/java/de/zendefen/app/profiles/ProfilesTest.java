package de.zendefen.app.profiles;

import static de.zendefen.app.TestServer.waitFor;
import static de.zendefen.app.profiles.ScreenViews.click;
import static de.zendefen.app.profiles.ScreenViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TableLayout;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void categoryLeadsToSubcategoriesThenToItsProfilesWhichOpenWithDetails() {
        ProfilesActivity activity = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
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
        ProfileDetailsActivity details = Robolectric.buildActivity(ProfileDetailsActivity.class, next).setup().get();
        waitFor(() -> find(details, "Seit 1998 in der Innenstadt") != null);
        assertNotNull(find(details, "Mode für die Familie"));
        // the opening hours are added half a second after they arrived
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return details.findViewById(R.id.table) != null;
        });
        TableLayout table = details.findViewById(R.id.table);
        assertEquals(6, table.getChildCount());
        assertNotNull(find(details, "09:00 - 19:00"));
    }

    @Test
    public void searchNarrowsTheCategories() {
        ProfilesActivity activity = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
        waitFor(() -> find(activity, "Handel") != null);

        ((EditText) activity.findViewById(R.id.txtSearch)).setText("dienst");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(activity, "Handel"));
        assertNotNull(find(activity, "Dienstleistung"));
    }

    @Test
    public void groupedViewShowsTheGroupsAndTheirProfiles() {
        ProfilesGroupedActivity activity = Robolectric.buildActivity(ProfilesGroupedActivity.class).setup().get();
        waitFor(() -> find(activity, "Handel") != null);
        assertNotNull(find(activity, "Dienstleistung"));

        click(activity, "Dienstleistung");
        waitFor(() -> find(activity, "Tischlerei Holzwerk") != null);
        assertNotNull(find(activity, "Schneiderei Faden"));
        assertNull(find(activity, "Modehaus Beispiel"));
    }
}
