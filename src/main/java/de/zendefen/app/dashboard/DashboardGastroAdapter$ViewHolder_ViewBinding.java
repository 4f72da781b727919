/*
 * Extends the image-and-text holder binding with the menu button of
 * DashboardGastroAdapter.ViewHolder. The button is bound after the parent's fields and cleared
 * before the parent's unbind runs.
 */
package de.zendefen.app.dashboard;

import android.view.View;

import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ui.listview.ImageTextViewHolder_ViewBinding;

public class DashboardGastroAdapter$ViewHolder_ViewBinding extends ImageTextViewHolder_ViewBinding {
  private DashboardGastroAdapter.ViewHolder target;

  public DashboardGastroAdapter$ViewHolder_ViewBinding(DashboardGastroAdapter.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.btnGastroMenu = Utils.findRequiredView(source, R.id.txtMittagstisch, "field 'btnGastroMenu'");
  }

  @Override
  public void unbind() {
    DashboardGastroAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGastroMenu = null;

    super.unbind();
  }
}
