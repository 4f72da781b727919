/*
 * Gives module screens a shared layout with a toolbar, a navigation drawer, a progress view and a
 * coordinator. onCreate inflates the layout, binds the views, links the toolbar to the drawer,
 * trims the menu by configuration and checks the subclass's item. A drawer tap then closes the
 * drawer and starts the matching activity through createIntent. Subclasses supply
 * getNavigationItemId and can use setLoading, getSnackbarAnchorView and getEventBus.
 */
package de.zendefen.app.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.BaseActivity;
import de.zendefen.app.become_partner.BecomePartnerActivity;
import de.zendefen.app.imprint.ImprintActivity;
import de.zendefen.app.dashboard.DashboardActivity;
import de.zendefen.app.events.EventsActivity;
import de.zendefen.app.profiles.ProfilesActivity;
import de.zendefen.app.profiles.ProfilesGroupedActivity;
import de.zendefen.app.favorites.FavoritesActivity;
import de.zendefen.app.gastro.GastroActivity;
import de.zendefen.app.poi.POIActivity;
import de.zendefen.app.advantages.AdvantagesActivity;
import de.zendefen.app.jobs.JobsActivity;
import de.zendefen.app.garbage.GarbageOverviewActivity;
import de.zendefen.app.parking.ParkingInfosActivity;
import de.zendefen.app.news.NewsActivity;
import de.zendefen.app.util.MenuUtils;
import de.zendefen.app.voucher.SpecialActivity;

/**
 * Base of the module screens: a toolbar, the content container and the navigation drawer that
 * reaches every module. Subclasses put their content into R.id.contentContainer.
 */
public abstract class NavigationDrawerActivity extends BaseActivity {

    /**
     * The annotated fields are filled by ButterKnife.bind in onCreate and stay null before that
     * call; each id has to exist in navigation_drawer_activity.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigationView)
    NavigationView navigationView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress)
    View progress;

    @BindView(R.id.coordinatorLayout)
    View coordinatorLayout;

    /**
     * The drawer item of this screen.
     */
    protected abstract int getNavigationItemId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_drawer_activity);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The toggle puts the drawer icon into the toolbar and follows drawer events; syncState
        // makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Modules switched off by configuration are hidden, then removed from the menu.
        Menu menu = navigationView.getMenu();
        // Exactly one of the two profile entries stays visible: when grouped_profiles_enabled is
        // true, nav_profiles is hidden and nav_profiles_grouped is shown, and the reverse when it
        // is false.
        boolean groupedProfiles = getResources().getBoolean(R.bool.grouped_profiles_enabled);
        menu.findItem(R.id.nav_profiles).setVisible(!groupedProfiles);
        menu.findItem(R.id.nav_profiles_grouped).setVisible(groupedProfiles);
        menu.findItem(R.id.nav_parking_infos).setVisible(getResources().getBoolean(R.bool.parking_module_enabled));
        MenuUtils.removeHiddenItems(menu);

        // The current screen's item may have been removed above or may not exist at all, so
        // findItem can return null.
        MenuItem current = menu.findItem(getNavigationItemId());
        if (current != null) {
            current.setChecked(true);
        }
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                NavigationDrawerActivity.this.onNavigationItemSelected(item);
                // Returning true keeps the tapped item shown as selected.
                return true;
            }
        });
    }

    /**
     * Closes the drawer and opens the screen of the item, unless it is this screen.
     */
    public void onNavigationItemSelected(MenuItem item) {
        // The drawer closes even when the current screen is picked again; nothing else happens in
        // that case.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (item.getItemId() == getNavigationItemId()) {
            return;
        }
        Intent intent = createIntent(item.getItemId());
        // Ids that createIntent does not know give null and start nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Each drawer id maps to a new intent for its activity; switching on R.id values needs those
     * ids to be compile-time constants.
     */
    private Intent createIntent(int itemId) {
        switch (itemId) {
            case R.id.nav_dashboard:
                return new Intent(this, DashboardActivity.class);
            case R.id.nav_events:
                return new Intent(this, EventsActivity.class);
            case R.id.nav_profiles:
                return new Intent(this, ProfilesActivity.class);
            case R.id.nav_profiles_grouped:
                return new Intent(this, ProfilesGroupedActivity.class);
            case R.id.nav_favorites:
                return new Intent(this, FavoritesActivity.class);
            case R.id.nav_gastro:
                return new Intent(this, GastroActivity.class);
            case R.id.nav_poi:
                return new Intent(this, POIActivity.class);
            case R.id.nav_advantages:
                return new Intent(this, AdvantagesActivity.class);
            case R.id.nav_jobs:
                return new Intent(this, JobsActivity.class);
            case R.id.nav_garbage_infos:
                return new Intent(this, GarbageOverviewActivity.class);
            case R.id.nav_parking_infos:
                return new Intent(this, ParkingInfosActivity.class);
            case R.id.nav_news:
                return new Intent(this, NewsActivity.class);
            case R.id.nav_special:
                return new Intent(this, SpecialActivity.class);
            case R.id.nav_become_partner:
                return new Intent(this, BecomePartnerActivity.class);
            case R.id.nav_imprint:
                return new Intent(this, ImprintActivity.class);
            case R.id.nav_dataprivacy:
                // Privacy opens the same activity as the imprint, with the ImprintActivity ARG_KEY
                // extra set to true.
                return new Intent(this, ImprintActivity.class).putExtra(ImprintActivity.Companion.getARG_KEY(), true);
            default:
                return null;
        }
    }

    public void setLoading(boolean loading) {
        // GONE takes the progress view out of the layout instead of only hiding it.
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public View getSnackbarAnchorView() {
        return coordinatorLayout;
    }

    public Bus getEventBus() {
        return getBus();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
