/*
 * Sets a SimpleTextViewHolder's txtTitle from the row view when ButterKnife.bind creates this
 * binding, and clears it in unbind. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package de.zendefen.app.ui.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class SimpleTextViewHolder_ViewBinding implements Unbinder {
  private SimpleTextViewHolder target;

  @UiThread
  public SimpleTextViewHolder_ViewBinding(SimpleTextViewHolder target, View source) {
    this.target = target;

    // Throws when source has no R.id.txtTitle view or it is not a TextView, using the field
    // description in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
