/*
 * Fills the three view fields of a ZeitraumPickerDialog from its inflated layout and clears them
 * again on unbind.
 */
package de.zendefen.app.events;

import android.view.View;
import android.widget.CalendarView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class ZeitraumPickerDialog_ViewBinding implements Unbinder {
  private ZeitraumPickerDialog target;

  /**
   * Each lookup checks that the id exists in source and that the view has the expected class, and
   * fails with the field name otherwise.
   */
  public ZeitraumPickerDialog_ViewBinding(ZeitraumPickerDialog target, View source) {
    this.target = target;

    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.calendarViewFrom = Utils.findRequiredViewAsType(source, R.id.calendarViewFrom, "field 'calendarViewFrom'", CalendarView.class);
    target.calendarViewTo = Utils.findRequiredViewAsType(source, R.id.calendarViewTo, "field 'calendarViewTo'", CalendarView.class);
  }

  @Override
  public void unbind() {
    ZeitraumPickerDialog target = this.target;
    // Unbinding twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
    target.calendarViewFrom = null;
    target.calendarViewTo = null;
  }
}
