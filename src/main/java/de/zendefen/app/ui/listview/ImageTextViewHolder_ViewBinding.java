/*
 * Links ImageTextViewHolder's image, title and optional progress bar to views in a row layout, and
 * releases them in unbind. The image and text views must exist, while the progress bar may be
 * missing.
 */
package de.zendefen.app.ui.listview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class ImageTextViewHolder_ViewBinding implements Unbinder {
  private ImageTextViewHolder target;

  @UiThread
  public ImageTextViewHolder_ViewBinding(ImageTextViewHolder target, View source) {
    this.target = target;

    // This fails with an exception naming the field when R.id.image is missing or is not an
    // ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.image, "field 'iv'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // This is a plain lookup, so a row layout without R.id.progressBar leaves the field null.
    target.progressBar = source.findViewById(R.id.progressBar);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.text = null;
    target.progressBar = null;
  }
}
