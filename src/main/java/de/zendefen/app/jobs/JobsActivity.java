/*
 * Hosts the jobs section of the navigation drawer: it installs an unfiltered JobListFragment and,
 * while resumed, listens on the bus for job row clicks, opening the details screen for the clicked
 * item's uid.
 */
package de.zendefen.app.jobs;

import android.os.Bundle;

import de.bds.bielefeldapp.R;
import de.zendefen.app.jobs.events.JobCategoryClickEvent;
import de.zendefen.app.jobs.events.JobListItemClickedEvent;
import de.zendefen.app.navigation.NavigationDrawerActivity;
import de.zendefen.app.navigation.NavigationHelper;

public class JobsActivity extends NavigationDrawerActivity {
    @Override
    protected int getNavigationItemId() {
        return R.id.nav_jobs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace rather than add, so the container holds only this list; it runs on every
        // onCreate, including after recreation.
        JobListFragment fragment = JobListFragment.newInstance(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, fragment).commit();
    }

    @com.squareup.otto.Subscribe
    public void onJobCategoryClick(JobCategoryClickEvent event) {
        throw null;
    }

    @com.squareup.otto.Subscribe
    public void onJobListItemClicked(JobListItemClickedEvent event) {
        NavigationHelper.openJobDetails(this, event.getItem().getUid());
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
