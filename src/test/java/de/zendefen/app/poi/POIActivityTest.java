/*
 * Robolectric tests of the POI screens, run against data from the test server, which is started
 * once for the class before any activity is built. One test covers the list: its category filter,
 * and how a tap hands off to the details screen. Another checks that the thumbnail strip on the
 * details screen drives its image pager. The last checks how a location without a title behaves in
 * search matching and in title sorting.
 */
package de.zendefen.app.poi;

import static de.zendefen.app.gastro.GastroActivityTest.click;
import static de.zendefen.app.gastro.GastroActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.map.comparators.TitleComparator;
import de.zendefen.app.model.BaseLocation;

@RunWith(RobolectricTestRunner.class)
public class POIActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void listShowsPoisACategoryNarrowsItAndATapShowsDetails() {
        POIActivity activity = Robolectric.buildActivity(POIActivity.class).setup().get();
        RecyclerView list = activity.findViewById(android.R.id.list);
        // Both titles must be shown before filtering, so that the later absence of Stadtmuseum
        // proves the category took effect rather than the list not having loaded yet.
        TestServer.waitFor(() -> find(list, "Alte Burg") != null && find(list, "Stadtmuseum") != null);

        click(activity.findViewById(R.id.categoryList), "Sehenswürdigkeiten");
        // The test waits for the list to drop Stadtmuseum before tapping a row, instead of
        // asserting straight after the click.
        TestServer.waitFor(() -> find(list, "Stadtmuseum") == null);
        click(list, "Bürgerpark");

        // Under Robolectric the tap only records the started intent, so the details activity has
        // to be built by hand from that intent to check what it shows.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(POIDetailsActivity.class.getName(), intent.getComponent().getClassName());
        POIDetailsActivity details = Robolectric.buildActivity(POIDetailsActivity.class, intent).setup().get();
        View root = details.findViewById(R.id.root);
        TestServer.waitFor(() -> find(root, "Bürgerpark") != null);
    }

    @Test
    public void aThumbnailTapMovesThePager() {
        // The details screen is opened with a bare UID extra, without going through the list, so
        // its content depends on what the server holds for poi-1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), POIDetailsActivity.class).putExtra("UID", "poi-1");
        POIDetailsActivity details = Robolectric.buildActivity(POIDetailsActivity.class, intent).setup().get();
        RecyclerView thumbs = details.findViewById(R.id.thumbsList);
        // the main image, the slider's image and its video
        TestServer.waitFor(() -> thumbs.getAdapter() != null && thumbs.getAdapter().getItemCount() == 3
                && thumbs.findViewHolderForAdapterPosition(2) != null);
        // Waiting for a view holder at position 2 matters as much as the count, because the third
        // thumbnail must be laid out before it can be clicked.
        thumbs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping the thumbnail at index 2 must switch the pager to the same index.
        assertEquals(2, ((ViewPager2) details.findViewById(R.id.imagePager)).getCurrentItem());
    }

    @Test
    public void aLocationWithoutANameMatchesNoSearchAndSortsFirst() {
        // Nothing sets a title here, so the search and sort checks below run on a location without
        // one.
        BaseLocation nameless = new BaseLocation();
        BaseLocation park = new BaseLocation();
        park.setTitle("Bürgerpark");
        assertFalse(nameless.matches("park"));
        // The lower-case query with ü matches the capitalised title Bürgerpark.
        assertTrue(park.matches("bürger"));

        List<BaseLocation> locations = new ArrayList<>(Arrays.asList(nameless, park));
        locations.sort(new TitleComparator());
        assertEquals(Arrays.asList(nameless, park), locations);
    }
}
