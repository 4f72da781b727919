/*
 * Robolectric tests for the events list screen and the event details screen, each run after
 * TestServer.start(). Every test starts the list activity and waits until the rows show the
 * expected titles in order. It then narrows the list by category, by a location picked from a
 * dialog or by a time range, or opens the details and checks the calendar insert intent. Helpers
 * measure and lay out a RecyclerView so that its rows exist as child views, read a text from each
 * row and click a row by its text. Every started controller is recorded so that tearDown can pause
 * it.
 */
package de.zendefen.app.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Controllers returned by start, in start order; tearDown pauses each of them, including the
     * details screens that tests start by hand.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        TestServer.start();
        // A fresh list screen for each test, started after the server so its first load can reach
        // it.
        activity = start(EventsActivity.class, null);
    }

    /** Runs what is queued (ButterKnife re-enables clicks that way) and pauses the screens, so they leave the app-wide bus. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        started.forEach(ActivityController::pause);
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and are attached before the test touches them.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Lays the list out and returns the texts of view textId in its rows. */
    private static List<String> rows(RecyclerView list, int textId) {
        // Outside a device a RecyclerView has no child views until it is measured and laid out.
        // The exact 1000 by 5000 size leaves room for every row the tests expect, and only rows
        // that fit become children.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are read in child order; a row without a view of that id makes findViewById
            // return null and the cast call throws.
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static void click(RecyclerView list, int textId, String text) {
        // Waits until the text is on screen, then lays the list out again to find its index.
        // indexOf picks the first row with that text, and child order matches row order.
        TestServer.waitFor(() -> rows(list, textId).contains(text));
        list.getChildAt(rows(list, textId).indexOf(text)).performClick();
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // Depth first in child order; the first RecyclerView met wins, and null comes back when
        // the tree holds none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until the events list shows the given titles. */
    private RecyclerView events(String... titles) {
        RecyclerView list = activity.findViewById(android.R.id.list);
        // equals against the list means the same titles in the same order with no extra rows, so
        // rows that were filtered out must be gone as well.
        TestServer.waitFor(() -> rows(list, R.id.text).equals(Arrays.asList(titles)));
        return list;
    }

    @Test
    public void listShowsServerEventsAndCategoryNarrowsIt() {
        events("Sommerkonzert im Park", "Der zerbrochne Krug", "Kinderfest", "Kunstmesse");
        // The "Familie" category leaves two of the four events.
        click(activity.findViewById(R.id.categoryList), R.id.txtTitle, "Familie");
        events("Kinderfest", "Kunstmesse");
    }

    @Test
    public void locationNarrowsList() {
        events("Sommerkonzert im Park", "Der zerbrochne Krug", "Kinderfest", "Kunstmesse");
        activity.findViewById(R.id.btnSortLocations).performClick();
        // The location button opens a dialog whose list has no id used here, so it is found by
        // walking the dialog's decor view.
        click(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), R.id.txtTitle, "Bürgerpark");
        events("Sommerkonzert im Park", "Kinderfest");
    }

    @Test
    public void timeRangeNarrowsList() {
        events("Sommerkonzert im Park", "Der zerbrochne Krug", "Kinderfest", "Kunstmesse");
        activity.findViewById(R.id.timeToday).performClick();
        // Of the four events, only the first falls on today.
        events("Sommerkonzert im Park");
    }

    @Test
    public void tapOpensDetailsAndCalendarButtonInsertsEvent() {
        RecyclerView list = events("Sommerkonzert im Park", "Der zerbrochne Krug", "Kinderfest", "Kunstmesse");
        // The first row's date, kept to compare with what the details screen shows for the same
        // event.
        String date = rows(list, R.id.txtDate).get(0);
        list.getChildAt(0).performClick();
        // Under Robolectric the tap only records the intent; the test starts it itself so that the
        // details get the same extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();

        EventDetailsActivity details = start(EventDetailsActivity.class, intent);
        TextView title = details.findViewById(R.id.txtTitle);
        // The title is filled in only after the details have loaded.
        TestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals("Sommerkonzert im Park", title.getText().toString());
        assertEquals(date, ((TextView) details.findViewById(R.id.txtDate)).getText().toString());

        details.findViewById(R.id.btnCalendar).performClick();
        Intent insert = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Sommerkonzert im Park", insert.getStringExtra(CalendarContract.Events.TITLE));
        // Expected times are counted from local midnight today in the system zone: the event
        // starts at 19:00 (19 × 3,600,000 = 68,400,000 ms after midnight) and ends at 22:00.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(today + 19 * 3600_000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(today + 22 * 3600_000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void unknownUidFromDeepLinkShowsNoData() {
        // A deep link whose query names an event the server does not have; the test passes once
        // the no-data view turns visible.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zendefen://event?no-such-event"));
        EventDetailsActivity details = start(EventDetailsActivity.class, intent);
        View noData = details.findViewById(R.id.noDataView);
        TestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }
}
