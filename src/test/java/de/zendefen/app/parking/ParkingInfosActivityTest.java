/*
 * Robolectric test of the parking list against the class-wide stub server. It checks the default
 * order and the row texts, then reads the header totals from the list's parallax header by
 * reflection. Finally it selects sorting by free places through the options menu and checks the
 * new order.
 */
package de.zendefen.app.parking;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.ui.recycler.ParallaxHeaderDecoration;

@RunWith(RobolectricTestRunner.class)
public class ParkingInfosActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls the row into place and waits until it is bound, since only rows on screen have view
     * holders. It returns the title and count joined as "title: count".
     */
    private static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return text(item, R.id.txtTitle) + ": " + text(item, R.id.txtCountCurrent);
    }

    @Test
    public void listShowsGaragesWithFreeCountsAndHeaderTotalsAndSortsByFreeCount() throws Exception {
        ParkingInfosActivity activity = Robolectric.buildActivity(ParkingInfosActivity.class).setup().get();
        RecyclerView list = activity.findViewById(android.R.id.list);
        // Five items means the feed is loaded and the adapter is in place.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // no location yet: alphabetical; the full garage shows its occupied state
        assertEquals("Parkhaus Altstadt: 132 freie Plätze", row(list, 0));
        assertEquals("Tiefgarage Rathaus: BESETZT", row(list, 4));

        // The header view sits in a private itemView field of the first item decoration, so it is
        // read by reflection.
        Field header = ParallaxHeaderDecoration.class.getDeclaredField("itemView");
        header.setAccessible(true);
        View headerView = (View) header.get(list.getItemDecorationAt(0));
        // Of the five garages four have free places and one is full, giving the totals 4 and 1.
        assertEquals("4", text(headerView, R.id.txtCountFree));
        assertEquals("1", text(headerView, R.id.txtCountFull));
        assertEquals("belegtes Parkhaus", text(headerView, R.id.lblBelegteParkhaueser));

        // A menu item carrying the sort-free id and the sort group is passed to the activity as if
        // picked from the options menu.
        RoboMenuItem free = new RoboMenuItem(R.id.action_sort_free);
        free.setGroupId(R.id.grpSortTypes);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, free);
        // Sorted by free places, highest first: 260, 132, 41 and 7. The full garage, which has no
        // free count, comes last.
        assertEquals("Parkhaus Stadthalle: 260 freie Plätze", row(list, 0));
        assertEquals("Parkhaus Altstadt: 132 freie Plätze", row(list, 1));
        assertEquals("Parkhaus Bahnhof: 41 freie Plätze", row(list, 2));
        assertEquals("Parkplatz Feilenstraße: 7 freie Plätze", row(list, 3));
        assertEquals("Tiefgarage Rathaus: BESETZT", row(list, 4));
    }
}
