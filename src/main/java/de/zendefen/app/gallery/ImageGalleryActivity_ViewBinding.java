/*
 * Wires the gallery activity's back and forward buttons to its onScrollButtonClick handler through
 * debouncing click listeners. The two views are kept so that unbind can detach the listeners.
 * findRequiredView fails if either id is missing from the source view.
 */
package de.zendefen.app.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public final class ImageGalleryActivity_ViewBinding implements Unbinder {
  private ImageGalleryActivity target;

  private View backButton;

  private View forwardButton;

  public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onScrollButtonClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScrollButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForward, "method 'onScrollButtonClick'");
    forwardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScrollButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageGalleryActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButton.setOnClickListener(null);
    backButton = null;
    forwardButton.setOnClickListener(null);
    forwardButton = null;
  }
}
