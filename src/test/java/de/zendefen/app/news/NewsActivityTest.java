/*
 * Robolectric test of the news list against the stub server. The server is kept in a static field
 * so the test can inspect the requests it received. The single test checks the first page of
 * items, the request for the next page after scrolling, filtering by the first category, and the
 * intent a tapped item starts.
 */
package de.zendefen.app.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.news.details.NewsDetailsActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Reads the title text of the row bound at a position. The row must already be bound, so
     * callers wait for its view holder first.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void listShowsNewsLoadsNextPageAndFiltersByCategory() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(android.R.id.list);
        RecyclerView categories = activity.findViewById(R.id.categoryList);
        // Waits both for the four items and for the first rows of both lists to be laid out, so
        // their views can be read and clicked.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null
                && categories.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Neuer Wochenmarkt am Rathausplatz", title(list, 0));

        // at the end of the list the page after the four news shown is asked for
        list.scrollBy(0, 10_000);
        // The pattern accepts any single path segment in place of [^/]+, then requires the literal
        // 4/14, a space, and the rest of the recorded request line.
        TestServer.waitFor(() -> server.requests().stream().anyMatch(r -> r.matches("GET /api/news/news/listrecent/[^/]+/4/14 .*")));

        // "Stadtleben": the market and the advert
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The filtered list has two items. The test waits until the second row is bound so its
        // title can be read.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Anzeige: Frühlingsfest im Modehaus", title(list, 1));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped item's uid travels in the UID extra.
        assertEquals("news-1", details.getStringExtra("UID"));
    }
}
