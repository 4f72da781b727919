/*
 * Lets the user pick a date range in two steps inside a dialog. On the start calendar, picking a
 * day stores that day's midnight, limits the end calendar to days from then on, and slides the
 * ViewAnimator to the end calendar. On the end calendar, picking a day stores its last second,
 * posts both values as a DateRangeSelectedEvent and closes the dialog.
 */
package de.zendefen.app.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CalendarView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ApplicationDelegate;
import de.zendefen.app.events.messages.DateRangeSelectedEvent;

import java.util.GregorianCalendar;

public class ZeitraumPickerDialog extends DialogFragment {
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @BindView(R.id.calendarViewFrom)
    CalendarView calendarViewFrom;
    @BindView(R.id.calendarViewTo)
    CalendarView calendarViewTo;

    /**
     * Epoch milliseconds; both stay 0 unless the arguments provide them, because Bundle.getLong
     * returns 0 for a missing key. Each calendar then opens at the epoch instant.
     */
    private long fromMillis;
    private long toMillis;

    /**
     * Kept because the framework re-creates fragments through a no-argument constructor; start
     * values travel in the arguments instead.
     */
    public ZeitraumPickerDialog() {
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fromMillis = getArguments().getLong("from");
            toMillis = getArguments().getLong("to");
        }
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.zeitraum_dialog, container, false);
        // Fills the @BindView fields, which the following lines use, so it has to come before
        // them.
        ButterKnife.bind(this, view);

        final Animation anim_in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        final Animation anim_out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
        viewAnimator.setInAnimation(anim_in);
        viewAnimator.setOutAnimation(anim_out);

        calendarViewFrom.setDate(fromMillis);
        calendarViewFrom.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(final CalendarView calendarView, final int year, final int month, final int dayOfMonth) {
                // CalendarView reports the month zero-based, as GregorianCalendar expects, so it
                // is passed through unchanged. The result is the start of that day in the default
                // time zone.
                fromMillis = new GregorianCalendar(year, month, dayOfMonth, 0, 0, 0).getTime().getTime();
                // The end calendar offers no day before the start.
                calendarViewTo.setMinDate(fromMillis);
                viewAnimator.showNext();
            }
        });
        calendarViewTo.setDate(toMillis);
        // The bus comes from the application, which must be an ApplicationDelegate, and the
        // activity must still be attached for getActivity to reach it.
        calendarViewTo.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(final CalendarView calendarView, final int year, final int month, final int dayOfMonth) {
                // The end is 23:59:59 of the chosen day, so the range includes that whole day up
                // to its last second. The minimum date set above keeps the end after the start.
                toMillis = new GregorianCalendar(year, month, dayOfMonth, 23, 59, 59).getTime().getTime();
                ((ApplicationDelegate) getActivity().getApplication()).getBus().post(new DateRangeSelectedEvent(fromMillis, toMillis));
                dismiss();
            }
        });

        return view;
    }
}
