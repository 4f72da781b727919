/*
 * Connects three views of a BecomePartnerActivity layout to the activity's handlers and later
 * disconnects them. The constructor finds the data privacy checkbox and the commit and close
 * buttons in the source view. It keeps each reference so that unbind can remove that view's
 * listener and drop the reference. unbind may run only once, because it throws on any later call.
 */
package de.zendefen.app.become_partner;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public final class BecomePartnerActivity_ViewBinding implements Unbinder {
  private BecomePartnerActivity target;

  private View viewChkDataPrivacy;

  private View viewBtnCommit;

  private View viewBtnClose;

  public BecomePartnerActivity_ViewBinding(final BecomePartnerActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the error raised when this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.chkDataPrivacy, "method 'onDataPrivacyCheckChanged'");
    viewChkDataPrivacy = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDataPrivacyCheckChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'sendRequest$app_bielefeldappRelease'");
    viewBtnCommit = view;
    // The debouncing listener makes rapid repeated taps trigger the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is set to null first, any second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) viewChkDataPrivacy).setOnCheckedChangeListener(null);
    viewChkDataPrivacy = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
