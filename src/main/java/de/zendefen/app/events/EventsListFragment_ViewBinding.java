/*
 * Connects an EventsListFragment to its layout. The constructor looks up eight required views and
 * gives each a debounced click listener that calls a method on the fragment, and unbind later
 * undoes this. The superclass binding runs first in the constructor and last in unbind, so its
 * views are bound before these and released after them. The view references are kept only so
 * unbind can remove their listeners.
 */
package de.zendefen.app.events;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ui.recycler.SimpleRecyclerWithCategoryFilterFragment_ViewBinding;

public final class EventsListFragment_ViewBinding extends SimpleRecyclerWithCategoryFilterFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the marker that bindings are
   * already cleared.
   */
  private EventsListFragment target;

  private View viewTimeFromTo;

  private View viewTimeWeekend;

  private View viewTimeWeek;

  private View viewTimeMonth;

  private View viewTimeToday;

  private View viewBtnCalendar;

  private View viewBtnSortLocations;

  private View viewArrowDown;

  /**
   * Each lookup throws if the id is absent from source, and its description string names the
   * fragment method that needed the view. The listeners capture the constructor parameter, not
   * this field, so they keep calling the fragment until unbind detaches them.
   */
  public EventsListFragment_ViewBinding(final EventsListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // All five time-scale views share onTimeScaleClick and pass in the clicked view, so the
    // fragment can tell from it which scale was chosen.
    view = Utils.findRequiredView(source, R.id.timeFromTo, "method 'onTimeScaleClick'");
    viewTimeFromTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeScaleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeWeekend, "method 'onTimeScaleClick'");
    viewTimeWeekend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeScaleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeWeek, "method 'onTimeScaleClick'");
    viewTimeWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeScaleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeMonth, "method 'onTimeScaleClick'");
    viewTimeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeScaleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeToday, "method 'onTimeScaleClick'");
    viewTimeToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeScaleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCalendar, "method 'onCalendarClick'");
    viewBtnCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalendarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSortLocations, "method 'showLocationsSelector'");
    viewBtnSortLocations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLocationsSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrowDown, "method 'onArrowDownClick'");
    viewArrowDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrowDownClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException instead of touching views that were already
    // released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTimeFromTo.setOnClickListener(null);
    viewTimeFromTo = null;
    viewTimeWeekend.setOnClickListener(null);
    viewTimeWeekend = null;
    viewTimeWeek.setOnClickListener(null);
    viewTimeWeek = null;
    viewTimeMonth.setOnClickListener(null);
    viewTimeMonth = null;
    viewTimeToday.setOnClickListener(null);
    viewTimeToday = null;
    viewBtnCalendar.setOnClickListener(null);
    viewBtnCalendar = null;
    viewBtnSortLocations.setOnClickListener(null);
    viewBtnSortLocations = null;
    viewArrowDown.setOnClickListener(null);
    viewArrowDown = null;

    super.unbind();
  }
}
