/*
 * Robolectric tests for the gastro list, its category filter and the results it caches, a late
 * answer for an earlier category, the details screen, the menu dialog and the reuse of a list
 * row's hours badge. A last test checks that a GastroMenu comes back from a Parcel. The server
 * starts once for the class. The find and click helpers match a shown TextView by its exact text
 * and tap the list row that holds it, and tests wait on these helpers until the server's data is
 * on screen.
 */
package de.zendefen.app.gastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.model.events.GastroListItem;
import de.zendefen.app.model.gastro.GastroMenu;

@RunWith(RobolectricTestRunner.class)
public class GastroActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The TextView showing exactly this text, or null. */
    public static TextView find(View v, String text) {
        // isShown() requires the view and all its ancestors to be visible and attached, so a text
        // in a hidden row counts as absent.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return (TextView) v;
        }
        // Depth first in child order; the first match is returned, and null when there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void click(RecyclerView list, String text) {
        TestServer.waitFor(() -> find(list, text) != null);
        // findContainingItemView climbs from the matching text to the row that is a direct child
        // of the list, so the tap reaches the row's own click listener.
        list.findContainingItemView(find(list, text)).performClick();
    }

    @Test
    public void listShowsPlacesAndACategoryNarrowsIt() {
        GastroActivity activity = Robolectric.buildActivity(GastroActivity.class).setup().get();
        RecyclerView list = activity.findViewById(android.R.id.list);
        RecyclerView categories = activity.findViewById(R.id.categoryList);
        // Both places come from the first, unfiltered load.
        TestServer.waitFor(() -> find(list, "Café am Markt") != null && find(list, "Trattoria Sole") != null);

        click(categories, "Restaurants");
        // Once "Restaurants" is chosen the café disappears, and a restaurant must remain.
        TestServer.waitFor(() -> find(list, "Café am Markt") == null);
        assertNotNull(find(list, "Gasthaus Zur Linde"));

        // back to a category seen before: answered from the cache, the spinner goes away
        click(categories, "Cafés");
        TestServer.waitFor(() -> find(list, "Gasthaus Zur Linde") == null);
        click(categories, "Restaurants");
        TestServer.waitFor(() -> find(list, "Gasthaus Zur Linde") != null);
        // A category answered from the cache must not leave the spinner showing.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aLateAnswerForAnEarlierCategoryLeavesTheChosenOnesPlaces() {
        GastroActivity activity = Robolectric.buildActivity(GastroActivity.class).setup().get();
        RecyclerView list = activity.findViewById(android.R.id.list);
        RecyclerView categories = activity.findViewById(R.id.categoryList);
        TestServer.waitFor(() -> find(list, "Café am Markt") != null);
        click(categories, "Restaurants");
        TestServer.waitFor(() -> find(list, "Café am Markt") == null);

        // the cafés are asked for; before they came, the user goes back to the restaurants, known already
        click(categories, "Cafés");
        click(categories, "Restaurants");
        GastroListFragment fragment = (GastroListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        // Waits until the café answer has arrived and is kept under "gc-cafe". It then advances
        // the main looper by 100 ms so any work that answer posted has run; the list must still
        // show the restaurants and not the café.
        TestServer.waitFor(() -> fragment.itemsByCategory.containsKey("gc-cafe"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(find(list, "Gasthaus Zur Linde"));
        assertNull(find(list, "Café am Markt"));
    }

    @Test
    public void tapOpensDetailsWithNameAndOpeningHours() {
        GastroActivity activity = Robolectric.buildActivity(GastroActivity.class).setup().get();
        RecyclerView list = activity.findViewById(android.R.id.list);
        TestServer.waitFor(() -> find(list, "Café am Markt") != null);
        ((View) find(list, "Café am Markt").getParent()).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tap must target the details activity, which the test then starts with that same
        // intent.
        assertEquals(GastroDetailsActivity.class.getName(), intent.getComponent().getClassName());
        GastroDetailsActivity details = Robolectric.buildActivity(GastroDetailsActivity.class, intent).setup().get();
        View root = details.findViewById(R.id.root);
        TestServer.waitFor(() -> {
            // Each poll also advances the main looper by 100 ms, so delayed work on the details
            // screen gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(root, "08:00 - 18:00") != null;
        });
        assertNotNull(find(root, "Café am Markt"));
    }

    @Test
    public void menuDialogListsThePlacesMenu() {
        GastroActivity activity = Robolectric.buildActivity(GastroActivity.class).setup().get();
        RecyclerView list = activity.findViewById(android.R.id.list);
        TestServer.waitFor(() -> find(list, "Gasthaus Zur Linde") != null);
        View row = list.findContainingItemView(find(list, "Gasthaus Zur Linde"));
        // Tapping the txtMittagstisch view of that row should add the menu fragment, which is
        // found by its tag.
        row.findViewById(R.id.txtMittagstisch).performClick();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GastroMenuFragment.TAG) != null);

        GastroMenuFragment menu = (GastroMenuFragment) activity.getSupportFragmentManager().findFragmentByTag(GastroMenuFragment.TAG);
        TestServer.waitFor(() -> menu.getView() != null && find(menu.getView(), "Schnitzel mit Bratkartoffeln") != null);
        assertNotNull(find(menu.getView(), "Gemüseeintopf"));
        // A dish that must not be listed for this place.
        assertNull(find(menu.getView(), "Quiche mit Salat"));
    }

    @Test
    public void recycledRowShowsTheBadgeAgain() {
        GastroActivity activity = Robolectric.buildActivity(GastroActivity.class).setup().get();
        // Built directly with a null second argument and an empty item list; only one holder is
        // needed, so a bare FrameLayout serves as its parent.
        GastroListAdapter adapter = new GastroListAdapter(activity, null, new java.util.ArrayList<>());
        GastroListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // The same holder is bound twice, first with null and then true in the fourth argument, as
        // happens when a row is reused. The badge must be visible after the second bind.
        holder.bindItem(new GastroListItem("a", "No hours", 0, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        holder.bindItem(new GastroListItem("b", "Hours", 0, true, null, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        assertEquals(View.VISIBLE, holder.btnBusinessHours.getVisibility());
    }

    @Test
    public void aMenuComesBackFromAParcel() {
        Parcel parcel = Parcel.obtain();
        // Gson builds a menu from JSON that sets only its name, and the menu is written as a
        // parcelable.
        parcel.writeParcelable(new Gson().fromJson("{\"name\":\"Suppe\"}", GastroMenu.class), 0);
        // Without moving back to position 0 the read would start after the written data.
        parcel.setDataPosition(0);
        // Read back with GastroMenu's class loader, the name must survive the round trip.
        assertEquals("Suppe", ((GastroMenu) parcel.readParcelable(GastroMenu.class.getClassLoader())).getName());
    }
}
