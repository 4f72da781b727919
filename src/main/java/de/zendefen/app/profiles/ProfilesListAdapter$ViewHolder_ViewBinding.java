/*
 * Wires a ProfilesListAdapter.ViewHolder to the views of its row and can undo that wiring. The
 * constructor looks up each view by id in the source view, failing if any is missing, and stores
 * it in the holder's fields. It also routes debounced clicks on the click area to the holder's
 * onClick. unbind clears those fields and the listener, and may run only once.
 */
package de.zendefen.app.profiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class ProfilesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfilesListAdapter.ViewHolder target;

  /**
   * Kept separately so unbind can still remove the click listener after the holder's own clickArea
   * field has been cleared.
   */
  private View clickAreaView;

  public ProfilesListAdapter$ViewHolder_ViewBinding(final ProfilesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clickArea, "field 'clickArea' and method 'onClick'");
    target.clickArea = view;
    clickAreaView = view;
    // Butterknife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageProgress = Utils.findRequiredView(source, R.id.imageProgress, "field 'imageProgress'");
    target.imageContainer = Utils.findRequiredView(source, R.id.imageContainer, "field 'imageContainer'");
    target.btnBusinessHours = Utils.findRequiredViewAsType(source, R.id.btnBusinessHours, "field 'btnBusinessHours'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfilesListAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.clickArea = null;
    target.imageView = null;
    target.imageProgress = null;
    target.imageContainer = null;
    target.btnBusinessHours = null;

    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
