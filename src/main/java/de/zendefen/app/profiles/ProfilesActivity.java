/*
 * Drives the profile browser: on creation it asks over the bus for the profile categories, and it
 * shows them in a ProfileCategoriesFragment when CategoriesLoadedEvent arrives. Clicking a
 * category opens its subcategories in a new categories fragment or opens a ProfilesListFragment
 * with a shared image transition. Selecting a profile starts ProfileDetailsActivity. Bus events
 * are received only between onResume and onPause.
 */
package de.zendefen.app.profiles;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.otto.Subscribe;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.profiles.ProfileBaseItem;
import de.zendefen.app.model.profiles.ProfileCategory;
import de.zendefen.app.navigation.NavigationDrawerActivity;
import de.zendefen.app.profiles.events.CategoriesLoadedEvent;
import de.zendefen.app.profiles.events.CategoryClickEvent;
import de.zendefen.app.profiles.events.ProfileSelectedEvent;
import de.zendefen.app.profiles.events.LoadProfileCategoriesEvent;

import java.util.List;

public class ProfilesActivity extends NavigationDrawerActivity {
	
	@Override
	protected int getNavigationItemId()
	{
		return R.id.nav_profiles;
	}

	@Override
	protected void onPause()
	{
		getBus().unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		getBus().register(this);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// The title is set before super.onCreate, and the grouped_profiles_enabled flag decides
		// which of two string resources it uses.
		int titleId = getResources().getBoolean(R.bool.grouped_profiles_enabled) ? R.string.orte_und_regionen : R.string.profiles_activity_title;
		setTitle(titleId);
		
		super.onCreate(savedInstanceState);
		reloadProfiles();
	}
	
	@Subscribe public void onProfileSelected(final ProfileSelectedEvent event)
	{
			
		final ProfileBaseItem profile = event.getProfile();
		final Intent intent = new Intent(ProfilesActivity.this, ProfileDetailsActivity.class);
		// The profile is stored under the simple class name of ProfileBaseItem, so whatever reads
		// the intent has to use that same key.
		intent.putExtra(ProfileBaseItem.class.getSimpleName(), profile);
		startActivity(intent);
		
	}
	
	private void reloadProfiles()
	{
		// onCategoriesLoaded clears the loading state again, whether or not any categories came
		// back.
		setLoading(true);
		getBus().post(new LoadProfileCategoriesEvent());
	}
	
	private void showCategories(final List<ProfileCategory> categories, final boolean addToBackStack)
	{
		final ProfileCategoriesFragment categoriesFragment = ProfileCategoriesFragment.newInstance(categories);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.contentContainer, categoriesFragment, ProfileCategoriesFragment.TAG);
		// The top-level list replaces the content without history, while subcategory levels are
		// pushed onto the back stack so that Back returns to the parent level.
		if (addToBackStack)
		{
			trans.addToBackStack(null);
		}
		trans.commit();
	}
	
	@Subscribe public void onCategoriesLoaded(final CategoriesLoadedEvent event)
	{
		setLoading(false);
		// A missing event or a missing category list leaves the current content as it is.
		if (event != null && event.getCategories() != null)
		{
			showCategories(event.getCategories(), false);
		}
	}
	
	@Subscribe
	public void onCategorySelected(final CategoryClickEvent clickEvent)
	{
		
		View view = clickEvent.getView().findViewById(R.id.image);
		ViewCompat.getTransitionName(view);
		
		// The cast assumes that every clicked category here is a ProfileCategory. A category with
		// subcategories opens another grid level, and a leaf category opens its profile list.
		final ProfileCategory category = (ProfileCategory) clickEvent.getCategory();
		if (category.hasSubCategories())
		{
			showCategories(category.getSubcategories(), true);
		}
		else
		{
			showCategoryFragment(category, clickEvent.getView());
		}
		
	}
	
	private void showCategoryFragment(final ProfileCategory category, final View clickedView)
	{
		
		final Fragment fragment = ProfilesListFragment.newInstance(category, false);
		ProfileCategoriesFragment originFragment = (ProfileCategoriesFragment) getSupportFragmentManager().findFragmentByTag(ProfileCategoriesFragment.TAG);
		
		final ImageView image = clickedView.findViewById(R.id.image);
		ViewCompat.getTransitionName(image);
		
		// Shared-element and fragment transition APIs need Lollipop; older versions get a plain
		// replace.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			final Transition sharedTransition = TransitionInflater.from(this).inflateTransition(R.transition.image_transform);
			fragment.setSharedElementEnterTransition(sharedTransition);
			fragment.setSharedElementReturnTransition(sharedTransition);
			originFragment.setExitTransition(new Fade());
		}
		
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.contentContainer, fragment, ProfilesListFragment.TAG);
		trans.addToBackStack(ProfilesListFragment.TAG);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// The clicked image becomes the shared element under the name from
			// image_transition_name, and the image in the target fragment needs the same name for
			// the transform to run.
			trans.addSharedElement(image, getString(R.string.image_transition_name));
		}
		trans.commit();
	}


}
