/*
 * Links the category filter fragment's bottom sheet and category list to views in its layout, and
 * clears both in unbind. Both views must exist, or binding throws.
 */
package de.zendefen.app.ui.recycler;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class SimpleRecyclerWithCategoryFilterFragment_ViewBinding implements Unbinder {
  private SimpleRecyclerWithCategoryFilterFragment target;

  @UiThread
  public SimpleRecyclerWithCategoryFilterFragment_ViewBinding(SimpleRecyclerWithCategoryFilterFragment target, View source) {
    this.target = target;

    // Any view type is accepted for the sheet, while categoryList must be a RecyclerView.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleRecyclerWithCategoryFilterFragment target = this.target;
    // Once target has been cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.categoryList = null;
  }
}
