/*
 * Checks LauncherActivity's routing: with no flag stored it starts IntroActivity, and once
 * PREF_USER_HAS_SEEN_INTRO is true in PREFS_INTRO it starts DashboardActivity.
 */
package de.zendefen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.zendefen.app.dashboard.DashboardActivity;
import de.zendefen.app.intro.IntroActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LauncherActivityTest {

    @Test
    public void opensTheIntroOnAFirstStartAndTheDashboardOnceTheIntroWasSeen() {
        assertEquals(IntroActivity.class.getName(), startedByLauncher());

        // commit writes synchronously, so the flag is stored before the second launcher reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_INTRO", Context.MODE_PRIVATE)
                .edit().putBoolean("PREF_USER_HAS_SEEN_INTRO", true).commit();
        assertEquals(DashboardActivity.class.getName(), startedByLauncher());
    }

    private static String startedByLauncher() {
        // Each call builds and fully sets up a new launcher, so the routing is decided again; the
        // first intent it starts names the chosen screen.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }
}
