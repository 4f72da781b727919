/*
 * Robolectric tests for the garbage calendar screens at SDK 35. The long test runs the whole flow
 * in order: the intro, the editor's error when no street is chosen, picking an area and a street,
 * setting the reminder time, turning Bio off and saving. It then checks the overview's calendar,
 * the reminder work queued in WorkManager, the notification the worker posts, and a tap during the
 * editor's reload. A second test checks a 29 February pickup. Helpers read the database on another
 * thread, find the enqueued unique work and the open picker, and search view trees for an exact
 * text.
 */
package de.zendefen.app.garbage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executors;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.dal.database.GarbageModuleDatabase;
import de.zendefen.app.garbage.intro.GarbageIntroFragment;
import de.zendefen.app.garbage.notifications.GarbageNotificationsScheduleWorker;
import de.zendefen.app.garbage.notifications.GarbageNotificationsScheduler;
import de.zendefen.app.garbage.ui.ItemPickerFragment;
import de.zendefen.app.garbage.ui.garbageoverview.GarbageOverviewFragment;
import de.zendefen.app.model.garbage.CalendarWithAlarmDays;
import de.zendefen.app.model.garbage.GarbageCollectDay;
import de.zendefen.app.model.garbage.GarbageType;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GarbageOverviewActivityTest {

    // one screen test: the database, repository and its rate limiter are process-wide singletons
    @Test
    public void setUpCalendarThenOverviewAndReminder() throws Exception {
        TestServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        GarbageOverviewActivity activity = Robolectric.buildActivity(GarbageOverviewActivity.class).setup().get();
        // Waits until some fragment sits in the content container; with no stored calendar the
        // first one must be the intro.
        TestServer.waitFor(() -> current(activity) != null);
        assertTrue(current(activity) instanceof GarbageIntroFragment);

        activity.findViewById(R.id.BTN_ADD_BIG).performClick();
        // The editor's commit button appears only after the add button is tapped.
        TestServer.waitFor(() -> activity.findViewById(R.id.btnCommit) != null);
        View root = activity.findViewById(R.id.root);
        // Saving with no street shown must show an error and store nothing.
        activity.findViewById(R.id.btnCommit).performClick();
        // Searches from the window's root view, so the message counts wherever it appears in the
        // window.
        TestServer.waitFor(() -> hasText(root.getRootView(), ctx.getString(R.string.err_no_street_selected)));
        assertNull(storedCalendar(ctx));

        // The area is picked before the street.
        pick(activity, R.id.txtLocation, "Nordviertel");
        pick(activity, R.id.txtStreet, "Werkstraße");
        TextView missing = activity.findViewById(R.id.txtGarbageTypesNotAvailable);
        TestServer.waitFor(() -> missing.getVisibility() == View.VISIBLE);
        // The expected message is R.string.garbage_types_not_available formatted with
        // R.string.gelber as its argument.
        assertEquals(ctx.getString(R.string.garbage_types_not_available, ctx.getString(R.string.gelber)), missing.getText().toString());

        activity.findViewById(R.id.txtTime).performClick();
        // Runs the click's queued work so the time picker is the latest dialog before it is
        // fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:30 is chosen here; the stored notification hour of 7 is checked below.
        timePicker.updateTime(7, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping rbBio turns the Bio reminder off, which getBioEnabled() returning false
        // confirms.
        activity.findViewById(R.id.rbBio).performClick();
        activity.findViewById(R.id.btnCommit).performClick();

        // Waits for both the overview fragment and the stored row, since either can come first.
        TestServer.waitFor(() -> current(activity) instanceof GarbageOverviewFragment && storedCalendar(ctx) != null);
        // the first save schedules the reminder for the next pickup
        WorkInfo firstReminder = reminder(ctx);
        assertNotNull(firstReminder);
        CalendarWithAlarmDays stored = storedCalendar(ctx);
        // The stored title joins the area and the street with ", ".
        assertEquals("Nordviertel, Werkstraße", stored.getCalendar().getTitle());
        assertFalse(stored.getFirstAlarm().getBioEnabled());
        assertEquals(7, stored.getFirstAlarm().getNotificationHour());
        CompactCalendarView calendarView = activity.findViewById(R.id.calendarView);
        // The calendar view must hold events for the current month once the saved dates have
        // loaded.
        TestServer.waitFor(() -> !calendarView.getEventsForMonth(new Date()).isEmpty());

        // with a stored calendar the screen schedules the reminder anew; the worker posts it
        Robolectric.buildActivity(GarbageOverviewActivity.class).setup();
        // Opening the screen again enqueues new reminder work under the same unique name, so the
        // enqueued entry now has a different id.
        assertNotEquals(firstReminder.getId(), reminder(ctx).getId());
        // Parameters are built by hand: a random id, empty input and no tags, with Runnable::run
        // as a direct executor and the remaining collaborators null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        // doWork runs on its own thread and get() blocks until it finishes, so the notification
        // exists before it is read; a failure inside doWork surfaces from get().
        Executors.newSingleThreadExecutor().submit(() -> new GarbageNotificationsScheduleWorker(ctx, params).doWork()).get();
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text must name R.string.restmull or R.string.altpapier; the text itself is the
        // assertion message, so a failure shows what was posted.
        assertTrue(text, text.contains(ctx.getString(R.string.restmull)) || text.contains(ctx.getString(R.string.altpapier)));
        // Bio was turned off before saving, so the reminder must not mention it.
        assertFalse(text.contains(ctx.getString(R.string.biobfall)));

        // a reminder day tapped while the stored calendar still loads into the editor changes nothing
        activity.findViewById(R.id.btnEdit).performClick();
        // Runs the edit transaction now, so the editor's views exist before the radio button is
        // tapped.
        activity.getSupportFragmentManager().executePendingTransactions();
        // This tap comes before the stored calendar has finished loading into the editor.
        activity.findViewById(R.id.rbTwoDays).performClick();
        TextView street = activity.findViewById(R.id.txtStreet);
        // The street text shows that the stored calendar has loaded, and only then is the radio
        // state checked.
        TestServer.waitFor(() -> "Werkstraße".equals(street.getText().toString()));
        // rbOneDay still being checked after the load shows that the early tap on rbTwoDays was
        // not kept.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rbOneDay)).isChecked());
    }

    @Test
    public void aPickupOnFebruary29StaysOnThatDayInALeapYear() {
        // A pickup stored as "02-29" in 2024, which is a leap year, must come out as 2024-02-29
        // and not move to another day.
        GarbageCollectDay day = new GarbageCollectDay(1L, 202L, "02-29", 2024, GarbageCollectDay.Companion.createDT("02-29"), GarbageType.Bio);
        assertEquals("2024-02-29", day.getRemovalDate().toLocalDate().toString());
    }

    private static WorkInfo reminder(Context ctx) throws Exception {
        // Looks at the scheduler's unique work name and returns the first entry still ENQUEUED, or
        // null when all entries have run or been cancelled.
        for (WorkInfo work : WorkManager.getInstance(ctx).getWorkInfosForUniqueWork(GarbageNotificationsScheduler.WORK_NAME).get()) {
            if (work.getState() == WorkInfo.State.ENQUEUED) {
                return work;
            }
        }
        return null;
    }

    private static Fragment current(GarbageOverviewActivity activity) {
        // Whatever fragment occupies the content container, or null before the first one has been
        // added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    private static CalendarWithAlarmDays storedCalendar(Context ctx) {
        try {
            // The database read runs on a separate thread and get() waits for it. Any failure
            // becomes an AssertionError, so the waitFor lambdas that call this need not handle
            // checked exceptions.
            return Executors.newSingleThreadExecutor().submit(() ->
                    GarbageModuleDatabase.Companion.getInstance(ctx).garbageCalendarDao().getCalendarWithAlarmDays()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the field, waits for the picker's list and taps the row with this title. */
    private static void pick(GarbageOverviewActivity activity, int field, String title) {
        // The picker is opened by sending an ACTION_UP event to the field directly, not by
        // performClick.
        activity.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits until a picker has a view and its list has an adapter, since the items can arrive
        // later than the fragment.
        TestServer.waitFor(() -> picker(activity) != null && ((RecyclerView) picker(activity).requireView().findViewById(R.id.list)).getAdapter() != null);
        RecyclerView list = picker(activity).requireView().findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each row is bound into a fresh holder of view type 0 instead of being read from laid-out
        // children, so rows beyond the visible area are reached as well.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            if (hasText(holder.itemView, title)) {
                holder.itemView.performClick();
                // Runs the work the row's click queued, so the choice is applied before the next
                // step.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails with the missing title when no row matches.
        throw new AssertionError("no row " + title);
    }

    private static ItemPickerFragment picker(GarbageOverviewActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a picker whose view exists counts; one that is not yet shown, or whose view is
            // gone, is skipped.
            if (f instanceof ItemPickerFragment && f.getView() != null) {
                return (ItemPickerFragment) f;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // The whole text must match, not just part of it, and hidden views still count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
