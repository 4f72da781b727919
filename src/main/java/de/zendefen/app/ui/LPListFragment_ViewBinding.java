/*
 * Connects LPListFragment's annotated fields to views in an inflated layout, wires the
 * clear-search button, and undoes all of this in unbind. The list view is required, while the
 * search bar, text field, progress bar and clear button may be missing. unbind clears the fields
 * and the click listener, and it can run only once.
 */
package de.zendefen.app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class LPListFragment_ViewBinding implements Unbinder {
  private LPListFragment target;

  private View viewBtnClearSearch;

  @UiThread
  public LPListFragment_ViewBinding(final LPListFragment target, View source) {
    this.target = target;

    View view;
    // This throws if android.R.id.list is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    // These are plain lookups, so a layout without the view leaves the field null.
    target.searchBar = source.findViewById(R.id.searchBar);
    target.txtSearch = Utils.findOptionalViewAsType(source, R.id.txtSearch, "field 'txtSearch'", EditText.class);
    target.progressBar = source.findViewById(R.id.progressBar);
    view = source.findViewById(R.id.btnClearSearch);
    if (view != null) {
      viewBtnClearSearch = view;
      // The debouncing listener ignores rapid repeated taps, so one burst of taps produces a
      // single onClearSearchClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClearSearchClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LPListFragment target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchBar = null;
    target.txtSearch = null;
    target.progressBar = null;

    if (viewBtnClearSearch != null) {
      viewBtnClearSearch.setOnClickListener(null);
      viewBtnClearSearch = null;
    }
  }
}
