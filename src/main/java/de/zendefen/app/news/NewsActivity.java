/*
 * Drawer screen that shows NewsListFragment in its content container.
 */
package de.zendefen.app.news;

import android.os.Bundle;

import de.bds.bielefeldapp.R;
import de.zendefen.app.navigation.NavigationDrawerActivity;

/**
 * The news list of every category, with its category filter.
 */
public class NewsActivity extends NavigationDrawerActivity {
    @Override
    protected int getNavigationItemId() {
        // Tells the drawer base which menu entry to mark as current.
        return R.id.nav_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace runs on every creation, so after a restart a fresh list fragment takes the place
        // of any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, new NewsListFragment()).commit();
    }
}
