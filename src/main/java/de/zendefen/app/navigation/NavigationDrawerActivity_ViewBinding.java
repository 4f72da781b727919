/*
 * Binds the navigation drawer screen's views to its fields and clears them again. The constructor
 * looks up the drawer layout, navigation view, toolbar, progress view and coordinator layout in
 * the source view and stores them on the target activity. unbind() nulls every one of those
 * fields, and it may run only once.
 */
package de.zendefen.app.navigation;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import de.bds.bielefeldapp.R;

public class NavigationDrawerActivity_ViewBinding implements Unbinder {
    private NavigationDrawerActivity target;

    /**
     * Each lookup must find its id in the source view. The quoted field name only labels the error
     * that Butter Knife raises when a view is missing or has the wrong type.
     */
    public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target, View source) {
        this.target = target;

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.coordinatorLayout = Utils.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and nulled first, so a second unbind() call finds null
        // and throws instead of running the clearing again.
        NavigationDrawerActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.navigationView = null;
        target.toolbar = null;
        target.progress = null;
        target.coordinatorLayout = null;
    }
}
