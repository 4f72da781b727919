/*
 * Hosts the events list screen inside the navigation drawer layout. On first creation it puts a
 * new EventsListFragment into the content container. While resumed it listens on the bus for
 * EventItemClickedEvent and opens the details of the clicked event by its uid.
 */
package de.zendefen.app.events;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bds.bielefeldapp.R;
import de.zendefen.app.events.messages.EventItemClickedEvent;
import de.zendefen.app.navigation.NavigationDrawerActivity;
import de.zendefen.app.navigation.NavigationHelper;

public class EventsActivity extends NavigationDrawerActivity {

    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;


    @Override
    protected int getNavigationItemId() {
        return R.id.nav_events;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The collapsing toolbar is optional in the layout, so it may be null here.
        if (this.toolbarLayout != null) {
            toolbarLayout.setTitleEnabled(false);
        }

        // Only on first creation: after recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {

            EventsListFragment eventsFragment =
                    EventsListFragment.Companion.newInstance();

            // Show the events list in the content container.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();

            tx = tx.replace(R.id.contentContainer,
                    eventsFragment,
                    EventCategoriesFragment.TAG);

            tx.commit();
        }
    }

    @com.squareup.otto.Subscribe
    public void onEventItemClicked(EventItemClickedEvent event) {
        // Passes only the uid, which the details screen uses to load the event.
        NavigationHelper.openEvent(this, event.getItem().getUid());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered while paused, so clicks are handled only while the activity is in the
        // foreground.
        this.getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getBus().register(this);
    }
}
