package de.zendefen.app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return out;
    }

    private static RecyclerView eventsList(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 5000);
            return list.getChildCount() == count;
        });
        return list;
    }

    private static Activity eventsActivity() {
        return Robolectric.buildActivity(EventsActivity.class).setup().get();
    }

    @Test
    public void listShowsServerEventsAndCategoryNarrowsIt() {
        Activity activity = eventsActivity();
        RecyclerView list = eventsList(activity, 4);
        assertTrue(titles(list).contains("Sommerkonzert im Park"));

        // TODO: choose the category "Theater" in the base's category filter
        assertEquals(List.of("Der zerbrochne Krug"), titles(eventsList(activity, 1)));
    }

    @Test
    public void locationNarrowsList() {
        Activity activity = eventsActivity();
        eventsList(activity, 4);
        TestServer.waitFor(() -> {
            activity.findViewById(R.id.btnSortLocations).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView locations = (RecyclerView) dialog.getWindow().getDecorView().findViewWithTag(null);
            return false;
        });
    }

    @Test
    public void todayNarrowsList() {
        Activity activity = eventsActivity();
        eventsList(activity, 4);
        activity.findViewById(R.id.timeToday).performClick();
        assertEquals(List.of("Sommerkonzert im Park"), titles(eventsList(activity, 1)));
    }

    @Test
    public void tapOpensDetailsWithTitleAndDateAndCalendarButtonInserts() {
        Activity activity = eventsActivity();
        RecyclerView list = eventsList(activity, 4);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), intent.getComponent().getClassName());

        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        TextView title = details.findViewById(R.id.txtTitle);
        TestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals("Sommerkonzert im Park", title.toString());

        details.findViewById(R.id.btnCalendar).performClick();
        Intent insert = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Sommerkonzert im Park", insert.getStringExtra(CalendarContract.Events.TITLE));
    }

    @Test
    public void unknownUidFromDeepLinkShowsNoData() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zendefen://event?no-such-event"));
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        View noData = details.findViewById(R.id.noDataView);
        TestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }
}
