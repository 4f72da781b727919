/*
 * Checks that the navigation drawer on the news screen starts the right screen for each item. Each
 * drawer item is paired with its expected activity, and the items are fired one by one. Each fired
 * item must start exactly that screen, and only the data privacy item may set the data privacy
 * flag. It also checks that the grouped-profiles item is absent and that the news item itself
 * starts nothing.
 */
package de.zendefen.app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.dashboard.DashboardActivity;
import de.zendefen.app.events.EventsActivity;
import de.zendefen.app.profiles.ProfilesActivity;
import de.zendefen.app.favorites.FavoritesActivity;
import de.zendefen.app.gastro.GastroActivity;
import de.zendefen.app.poi.POIActivity;
import de.zendefen.app.advantages.AdvantagesActivity;
import de.zendefen.app.jobs.JobsActivity;
import de.zendefen.app.garbage.GarbageOverviewActivity;
import de.zendefen.app.parking.ParkingInfosActivity;
import de.zendefen.app.become_partner.BecomePartnerActivity;
import de.zendefen.app.imprint.ImprintActivity;
import de.zendefen.app.news.NewsActivity;
import de.zendefen.app.voucher.SpecialActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NavigationDrawerActivityTest {

    @Test
    public void eachDrawerItemStartsItsScreen() {
        // The map keeps the order the items are listed in, so the items are fired in a fixed
        // order. Imprint and data privacy both map to the same activity and are told apart by the
        // extra checked below.
        Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(R.id.nav_dashboard, DashboardActivity.class);
        screens.put(R.id.nav_events, EventsActivity.class);
        screens.put(R.id.nav_profiles, ProfilesActivity.class);
        screens.put(R.id.nav_favorites, FavoritesActivity.class);
        screens.put(R.id.nav_gastro, GastroActivity.class);
        screens.put(R.id.nav_poi, POIActivity.class);
        screens.put(R.id.nav_advantages, AdvantagesActivity.class);
        screens.put(R.id.nav_jobs, JobsActivity.class);
        screens.put(R.id.nav_garbage_infos, GarbageOverviewActivity.class);
        screens.put(R.id.nav_parking_infos, ParkingInfosActivity.class);
        screens.put(R.id.nav_special, SpecialActivity.class);
        screens.put(R.id.nav_become_partner, BecomePartnerActivity.class);
        screens.put(R.id.nav_imprint, ImprintActivity.class);
        screens.put(R.id.nav_dataprivacy, ImprintActivity.class);

        // Started before the news screen is built, because that screen loads from the stub server.
        TestServer.start();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        Menu menu = ((NavigationView) news.findViewById(R.id.navigationView)).getMenu();
        // grouped profiles are switched off (R.bool.grouped_profiles_enabled)
        assertNull(menu.findItem(R.id.nav_profiles_grouped));
        // the screen's own item starts nothing
        assertTrue(menu.performIdentifierAction(R.id.nav_news, 0));
        // Selecting the item of the screen already showing must leave no intent queued.
        assertNull(shadowOf(news).getNextStartedActivity());

        for (Map.Entry<Integer, Class<? extends Activity>> screen : screens.entrySet()) {
            // performIdentifierAction returns true only when the item exists and its selection was
            // handled.
            assertTrue(menu.performIdentifierAction(screen.getKey(), 0));
            // Each started intent is taken off the queue here, so each pass sees only the intent
            // of the item it just fired.
            Intent started = shadowOf(news).getNextStartedActivity();
            assertEquals(screen.getValue().getName(), started.getComponent().getClassName());
            // A missing extra reads as false. For example, nav_imprint expects false, and
            // nav_dataprivacy expects true.
            assertEquals(screen.getKey() == R.id.nav_dataprivacy, started.getBooleanExtra("ARG_IS_DATAPRIVACY", false));
        }
    }
}
