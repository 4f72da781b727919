/*
 * A drawer screen that builds its list in code, posts a LoadAdvantagesEvent, and fills the list
 * when the AdvantageListHolder answer comes back over the bus. Row taps come back over the same
 * bus as AdvantageHolder events and open a profile. The screen receives bus events only between
 * onResume and onPause.
 */
package de.zendefen.app.advantages;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Subscribe;

import de.bds.bielefeldapp.R;
import de.zendefen.app.advantages.model.AdvantageHolder;
import de.zendefen.app.advantages.model.AdvantageListHolder;
import de.zendefen.app.advantages.model.LoadAdvantagesEvent;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.navigation.NavigationDrawerActivity;
import de.zendefen.app.navigation.NavigationHelper;

/**
 * Lists all advantages; a tap opens the profile of the partner who offers it.
 */
public class AdvantagesActivity extends NavigationDrawerActivity {

    private RecyclerView list;

    @Override
    protected int getNavigationItemId() {
        return R.id.nav_advantages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is added to contentContainer, so super.onCreate must already have set a layout
        // that holds that id.
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        ((ViewGroup) findViewById(R.id.contentContainer)).addView(list);

        // The list arrives later through onAdvantagesLoaded.
        setLoading(true);
        // This request is posted before onResume registers the screen. The answer arrives
        // asynchronously and reaches this screen only if it is registered by then.
        getBus().post(new LoadAdvantagesEvent());
    }

    @Subscribe
    public void onAdvantagesLoaded(AdvantageListHolder holder) {
        setLoading(false);
        // The adapter gets the bus so its rows can post their taps back to onAdvantageSelected.
        list.setAdapter(new AdvantagesListAdapter(this, getBus(), holder.getAdvantages()));
    }

    @Subscribe
    public void onAdvantageSelected(AdvantageHolder holder) {
        NavigationHelper.openProfile(this, holder.getAdvantage().getUid());
    }

    @Subscribe
    public void onApiError(ApiErrorEvent event) {
        // The loading state is cleared on errors too, so the indicator does not stay up after a
        // failed load.
        setLoading(false);
        Snackbar.make(getSnackbarAnchorView(), event.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        // Unregistering happens before super.onPause, so no bus event is delivered to a paused
        // screen.
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBus().register(this);
    }
}
