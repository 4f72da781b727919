/*
 * Wires the call, web, e-mail and navigation buttons of the details layout to the activity's
 * single onBasicActionClicked handler, which receives the clicked view. Each listener is a
 * debouncing one, so a tap that arrives right after another is ignored. The button views are kept
 * in fields so that unbind can detach their listeners, and unbind throws if it is called twice.
 */
package de.zendefen.app.profiles;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.LPDetailsActivity_ViewBinding;

public final class ProfileDetailsActivity_ViewBinding extends LPDetailsActivity_ViewBinding {
  private ProfileDetailsActivity target;

  private View callButton;

  private View webButton;

  private View emailButton;

  private View navigationButton;

  public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.btnCall, "method 'onBasicActionClicked'");
    callButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBasicActionClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeb, "method 'onBasicActionClicked'");
    webButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBasicActionClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEMail, "method 'onBasicActionClicked'");
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBasicActionClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNavigation, "method 'onBasicActionClicked'");
    navigationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBasicActionClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners removes the buttons' references to the activity before the fields are
    // nulled.
    callButton.setOnClickListener(null);
    callButton = null;
    webButton.setOnClickListener(null);
    webButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    navigationButton.setOnClickListener(null);
    navigationButton = null;

    super.unbind();
  }
}
