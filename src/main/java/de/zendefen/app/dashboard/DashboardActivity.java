/*
 * Main dashboard screen inside the navigation-drawer shell. On creation it checks Google Play
 * services, logs any launch extras and puts the dashboard fragment into the content container.
 * While resumed it listens on the bus for keyword-search events and slides a search fragment over
 * the dashboard. Choosing the dashboard drawer item while that search is visible slides the
 * dashboard back in; other cases go to the base drawer handling. Both swaps are added to the back
 * stack, so Back reverses them.
 */
package de.zendefen.app.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.otto.Subscribe;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dashboard.event.KeywordSearchEvent;
import de.zendefen.app.keywords.KeywordSearchFragment;
import de.zendefen.app.navigation.NavigationDrawerActivity;

public class DashboardActivity extends NavigationDrawerActivity {

    public static final String TAG = DashboardActivity.class.getSimpleName();

    static {
        // Lets AppCompat load vector drawables from resources; setting it in a static block
        // applies it before any instance inflates views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (playServicesStatus != ConnectionResult.SUCCESS) {
            // Shows the Play services dialog for the reported status code, but creation carries on
            // either way.
            GoogleApiAvailability.getInstance().getErrorDialog(this, playServicesStatus, 0).show();
        }

        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                // getString gives null for extras that are not strings, so such values are logged
                // as null.
                String value = getIntent().getExtras().getString(key);
                Log.d(TAG, "Key: " + key + " Value: " + value);
            }
        }

        // Adds the fragment only when none with this tag exists, so after recreation the restored
        // fragment is kept instead of a second copy being stacked on it.
        if (getSupportFragmentManager().findFragmentByTag(DashboardFragment.logTag) == null) {
            DashboardFragment dashboardFragment = new DashboardFragment();

            getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, dashboardFragment, DashboardFragment.logTag).commit();
        }
    }

    @Override
    protected int getNavigationItemId() {
        return R.id.nav_dashboard;
    }

    @Override
    public void onNavigationItemSelected(final MenuItem item) {
        KeywordSearchFragment keywordSearchFragment = (KeywordSearchFragment) getSupportFragmentManager().findFragmentByTag(KeywordSearchFragment.TAG);

        boolean isDashboardItemSelected = item.getItemId() == getNavigationItemId();
        // Only the dashboard item while the search fragment is showing is handled here; every
        // other selection goes to the base class.
        if (isDashboardItemSelected && keywordSearchFragment != null && keywordSearchFragment.isVisible()) {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);

            // Reuses the dashboard fragment found by its tag rather than creating a new one,
            // keeping its state.
            DashboardFragment dashboardFragment = (DashboardFragment) getSupportFragmentManager().findFragmentByTag(DashboardFragment.logTag);

            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom)
                    .replace(R.id.contentContainer, dashboardFragment, DashboardFragment.logTag)
                    .addToBackStack(null)
                    .commit();
        } else {
            super.onNavigationItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so bus events reach this activity
        // only while it is in the foreground; keep the two calls paired.
        getBus().register(this);
    }

    @Override
    protected void onPause() {
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe
    public void onShowKeywordSearch(KeywordSearchEvent event) {
        // Each search event makes a new search fragment from the event's value, replacing whatever
        // the container shows.
        final KeywordSearchFragment keywordSearchFragment = KeywordSearchFragment.newInstance(event.getValue());

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top)
                .replace(R.id.contentContainer, keywordSearchFragment, KeywordSearchFragment.TAG)
                .addToBackStack(null)
                .commit();
    }


}
