/*
 * Hosts the point-of-interest list inside the navigation drawer screen and opens the details
 * screen for a location chosen on the event bus. onCreate puts a new POIListFragment into
 * contentContainer. The activity is registered on the bus between onResume and onPause, so
 * LocationSelectedEvent reaches onLocationSelected only during that span.
 */
package de.zendefen.app.poi;

import android.content.Intent;
import android.os.Bundle;

import de.bds.bielefeldapp.R;
import de.zendefen.app.map.events.LocationSelectedEvent;
import de.zendefen.app.navigation.NavigationDrawerActivity;

public class POIActivity extends NavigationDrawerActivity {
    @Override
    protected int getNavigationItemId() {
        return R.id.nav_poi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, new POIListFragment()).commit();
    }

    @com.squareup.otto.Subscribe
    public void onLocationSelected(LocationSelectedEvent event) {
        // The extra key "UID" must match the key the details screen reads.
        startActivity(new Intent(this, POIDetailsActivity.class).putExtra("UID", event.getLocation().getUid()));
    }

    @Override
    protected void onPause() {
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBus().register(this);
    }
}
