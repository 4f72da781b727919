/*
 * Works before the holder may touch any of its fields, because ButterKnife.bind in the holder's
 * constructor runs it. Each field is found by id and checked to exist; all but the click area are
 * also checked to have the widget type the holder declares. unbind clears every field again.
 */
package de.zendefen.app.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

/**
 * Binds the event holder's views. The click area is
 * bound as a plain View since only clicks are needed.
 */
public class DashboardEventsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardEventsRecyclerAdapter.ViewHolder target;

  public DashboardEventsRecyclerAdapter$ViewHolder_ViewBinding(
      DashboardEventsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id throws with a message naming the field, so a layout mismatch fails when the
    // holder is created rather than later.
    target.iv = Utils.findRequiredViewAsType(source, R.id.image, "field 'iv'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    // The three icon fields are ImageViews even though two share a txt prefix; the holder tints
    // all three.
    target.txtLocationIcon = Utils.findRequiredViewAsType(source, R.id.txtLocationIcon, "field 'txtLocationIcon'", ImageView.class);
    target.txtDateIcon = Utils.findRequiredViewAsType(source, R.id.txtDateIcon, "field 'txtDateIcon'", ImageView.class);
    target.txtTimeIcon = Utils.findRequiredViewAsType(source, R.id.txtTimeIcon, "field 'txtTimeIcon'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.clickArea = Utils.findRequiredView(source, R.id.clickArea, "field 'clickArea'");
  }

  @Override
  public void unbind() {
    DashboardEventsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at once.
    this.target = null;

    target.iv = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtLocation = null;
    target.txtLocationIcon = null;
    target.txtDateIcon = null;
    target.txtTimeIcon = null;
    target.progress = null;
    target.clickArea = null;
  }
}
