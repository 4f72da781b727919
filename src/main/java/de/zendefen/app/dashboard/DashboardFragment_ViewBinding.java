/*
 * Binds DashboardFragment's annotated view fields and click handlers to a view hierarchy, and
 * clears them again in unbind. The constructor looks up each view by id through Utils, which fails
 * when a required view is missing. It routes the four tab clicks to onTabClick and the test button
 * to testNotification. The clickable views are held in their own fields so that unbind can detach
 * their listeners.
 */
package de.zendefen.app.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * Held only so that unbind can remove the click listeners; the fragment's own fields are cleared
   * separately.
   */
  private View tabCompaniesView;
  private View testNotificationView;
  private View tabNewsView;
  private View tabEventsView;
  private View tabFavoritesView;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.logoView = Utils.findRequiredView(source, R.id.imageView, "field 'logoView'");
    target.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.scrollViewContainer, "field 'scrollViewContainer'", ViewGroup.class);
    target.sectionContainer = Utils.findRequiredViewAsType(source, R.id.sectionContainer, "field 'sectionContainer'", ViewGroup.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", EditText.class);
    // tabCompanies is both a bound field and a click source, so it is looked up once, cast to
    // TextView and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tabCompanies, "field 'tabCompanies' and method 'onTabClick'");
    target.tabCompanies = Utils.castView(view, R.id.tabCompanies, "field 'tabCompanies'", TextView.class);
    tabCompaniesView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // This button has no field in the fragment; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btnTestNotification, "method 'testNotification'");
    testNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabNews, "method 'onTabClick'");
    tabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabEvents, "method 'onTabClick'");
    tabEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabFavorites, "method 'onTabClick'");
    tabFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.scrollViewContainer = null;
    target.sectionContainer = null;
    target.progressView = null;
    target.root = null;
    target.txtSearch = null;
    target.tabCompanies = null;

    // Removing the listeners keeps the views from holding a reference back to the fragment.
    tabCompaniesView.setOnClickListener(null);
    tabCompaniesView = null;
    testNotificationView.setOnClickListener(null);
    testNotificationView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
    tabEventsView.setOnClickListener(null);
    tabEventsView = null;
    tabFavoritesView.setOnClickListener(null);
    tabFavoritesView = null;
  }
}
