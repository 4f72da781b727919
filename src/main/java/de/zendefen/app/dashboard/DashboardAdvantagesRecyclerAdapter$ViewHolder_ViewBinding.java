/*
 * Assigns the advantage card's views to the holder's fields by their ids and clears them again on
 * unbind.
 */
package de.zendefen.app.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class DashboardAdvantagesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardAdvantagesRecyclerAdapter.ViewHolder target;

  public DashboardAdvantagesRecyclerAdapter$ViewHolder_ViewBinding(
      DashboardAdvantagesRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with a message naming the field if the layout has no view with this id.
    target.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
    // The typed lookups also check that the found view is of the given class before assigning it.
    target.iv = Utils.findRequiredViewAsType(source, R.id.image, "field 'iv'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'txtDescription'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'txtDistance'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DashboardAdvantagesRecyclerAdapter.ViewHolder target = this.target;
    // Unbinding works only once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference to the holder first means a later unbind fails fast instead of
    // clearing fields again.
    this.target = null;

    target.card = null;
    target.iv = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.txtDistance = null;
    target.progress = null;
  }
}
