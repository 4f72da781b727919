/*
 * Hosts FavoritesFragment in the content container and opens profile details when a favorite is
 * picked. The activity registers with the event bus in onResume and unregisters in onPause. As a
 * result, a FavoriteSelectedEvent posted by an adapter row reaches onProfileSelected only while
 * the activity is in the foreground.
 */
package de.zendefen.app.favorites;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.favorites.FavoriteItem;
import de.zendefen.app.model.profiles.ProfileBaseItem;
import de.zendefen.app.navigation.NavigationDrawerActivity;
import de.zendefen.app.profiles.ProfileDetailsActivity;

public class FavoritesActivity extends NavigationDrawerActivity  {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// A fragment already present under the tag, for example after the activity is recreated,
		// is reused so a second list is not stacked.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(FavoritesFragment.TAG);
		if (fragment == null) {
			fragment = new FavoritesFragment();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, fragment, FavoritesFragment.TAG).commit();


	}

	@Override
	protected void onPause() {
		getBus().unregister(this);
		super.onPause();
	}

	@Subscribe
	public void onProfileSelected(FavoriteSelectedEvent event) {
		FavoriteItem item = event.getItem();
		Intent intent = new Intent(this, ProfileDetailsActivity.class);
		// The extra key is the simple class name of ProfileBaseItem.
		intent.putExtra(ProfileBaseItem.class.getSimpleName(), item.getBaseItem());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			startActivity(intent);
		} else {
			startActivity(intent);
		}
	}

	@Override
	protected int getNavigationItemId() {
		return R.id.nav_favorites;
	}

	@Override
	protected void onResume() {
		super.onResume();
		getBus().register(this);
	}

}
