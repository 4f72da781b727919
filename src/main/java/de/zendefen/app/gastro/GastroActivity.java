/*
 * Hosts the gastronomy list in the drawer layout and reacts to its bus events: an item tap opens
 * that entry's details by uid, and a menu tap shows the menu fragment for it.
 */
package de.zendefen.app.gastro;

import android.os.Bundle;

import de.bds.bielefeldapp.R;
import de.zendefen.app.gastro.events.GastroItemClickedEvent;
import de.zendefen.app.gastro.events.GastroMenuClickedEvent;
import de.zendefen.app.navigation.NavigationDrawerActivity;
import de.zendefen.app.navigation.NavigationHelper;

public class GastroActivity extends NavigationDrawerActivity {
    @Override
    protected int getNavigationItemId() {
        return R.id.nav_gastro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on each creation, so after recreation the container gets a fresh list
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, new GastroListFragment()).commit();
    }

    @com.squareup.otto.Subscribe
    public void onGastroListItemClicked(GastroItemClickedEvent event) {
        NavigationHelper.openGastro(this, event.getItem().getUid());
    }

    @com.squareup.otto.Subscribe
    public void onGastroMenuClicked(GastroMenuClickedEvent event) {
        GastroMenuFragment.newInstance(event.getItem().getUid()).show(getSupportFragmentManager(), GastroMenuFragment.TAG);
    }

    @Override
    protected void onPause() {
        // The activity is registered only between onResume and onPause, so taps are handled only
        // while the screen is in front.
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBus().register(this);
    }
}
