/*
 * Shows profile groups: on creation it requests grouped data over the bus and displays the
 * categories from CategoriesWithProfilesEvent in a ProfileCategoriesFragment. A clicked group
 * opens a ProfilesListFragment with a shared image transition, and a selected profile starts
 * ProfileDetailsActivity. Bus events arrive only between onResume and onPause. On Lollipop and
 * later the window uses content transitions with an explode exit, and the scene-transition options
 * passed to startActivity rely on that setting.
 */
package de.zendefen.app.profiles;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.otto.Subscribe;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.profiles.ProfileBaseItem;
import de.zendefen.app.model.profiles.ProfileCategoryWithProfiles;
import de.zendefen.app.model.profiles.ProfileListInformation;
import de.zendefen.app.navigation.NavigationDrawerActivity;
import de.zendefen.app.profiles.events.CategoriesWithProfilesEvent;
import de.zendefen.app.profiles.events.CategoryClickEvent;
import de.zendefen.app.profiles.events.LoadGroupedProfilesEvent;
import de.zendefen.app.profiles.events.ProfileSelectedEvent;

import java.util.List;

public class ProfilesGroupedActivity extends NavigationDrawerActivity {
	
	/**
	 * Holds the groups from the most recent successful load.
	 */
	private List<ProfileCategoryWithProfiles> categoryGroups;

	private void setupWindowTransitions()
	{
		// requestFeature has to run before the window's content is added, so onCreate calls this
		// ahead of super.onCreate.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
			getWindow().setExitTransition(new Explode());
		}
	}

	private Bundle createTransitionOptions()
	{
		// Stays null below Lollipop, and startActivity treats a null options bundle as no options.
		Bundle bundle = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			bundle = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
		}
		return bundle;
	}

	@Override
	protected int getNavigationItemId()
	{
		return R.id.nav_profiles_grouped;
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
		setupWindowTransitions();
		
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.light_grey)));
		requestGroupedData();
	}
	
	private void requestGroupedData()
	{
		setLoading(true);
		getBus().post(new LoadGroupedProfilesEvent(1));
	}
	
	private void showGroupedCategories(List<ProfileCategoryWithProfiles> categories)
	{
		this.categoryGroups = categories;
		
		// Passing ProfileCategoryWithProfiles items to newInstance works because it accepts a list
		// of any BaseCategory subtype.
		final ProfileCategoriesFragment categoriesFragment = ProfileCategoriesFragment.newInstance(categories);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.contentContainer, categoriesFragment, ProfileCategoriesFragment.TAG);
		// No back stack entry is added, so this fragment remains the base level that Back returns
		// to from a profile list.
		trans.commit();
	}
	
	@Subscribe public void onDataLoaded(final CategoriesWithProfilesEvent event)
	{
		setLoading(false);
		// A null category list stops here, and nothing changes except the loading flag.
		if (event != null && event.getCategories() == null)
		{
			// an error occurred
			return;
		}
		
		if (event != null && event.getCategories() != null)
		{
			showGroupedCategories(event.getCategories());
		}
	}
	
	@Subscribe
	public void onCategorySelected(final CategoryClickEvent clickEvent)
	{
		View view = clickEvent.getView().findViewById(R.id.image);

		// Every clicked category is cast to ProfileCategoryWithProfiles and then passed on as
		// ProfileListInformation.
		final ProfileCategoryWithProfiles category = (ProfileCategoryWithProfiles) clickEvent.getCategory();
		showProfileList(category, clickEvent.getView());
	}
	
	private void showProfileList(final ProfileListInformation category, final View clickedView)
	{
		final Fragment fragment = ProfilesListFragment.newInstance(category, false);
		ProfileCategoriesFragment originFragment = (ProfileCategoriesFragment) getSupportFragmentManager().findFragmentByTag(ProfileCategoriesFragment.TAG);
		
		final ImageView image = clickedView.findViewById(R.id.image);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// The transition names are set only here, on the clicked views; "topImage" matches the
			// shared element name added to the transaction below.
			ViewCompat.setTransitionName(clickedView, "imageContainer");
			ViewCompat.setTransitionName(image, "topImage");
			final Transition sharedTransition = TransitionInflater.from(this).inflateTransition(R.transition.image_transform);
			final Transition sharedElementEnterTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.explode);
			fragment.setSharedElementEnterTransition(sharedTransition);
			fragment.setSharedElementReturnTransition(sharedTransition);
			originFragment.setExitTransition(new Explode());
			image.setAlpha(0);
		}
		
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.contentContainer, fragment, ProfilesListFragment.TAG);
		trans.addToBackStack(ProfilesListFragment.TAG);
		trans.addSharedElement(image, "topImage");
		trans.commit();
	}
	
	@Subscribe public void onProfileSelected(final ProfileSelectedEvent event)
	{
			
		final ProfileBaseItem profile = event.getProfile();
		final Intent intent = new Intent(ProfilesGroupedActivity.this, ProfileDetailsActivity.class);
		intent.putExtra(ProfileBaseItem.class.getSimpleName(), profile);
		// startActivity with an options bundle exists from Jelly Bean onward. Below Lollipop the
		// bundle is null, so on API 19, for example, the details screen starts without a scene
		// transition.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			startActivity(intent, createTransitionOptions());
		else
			startActivity(intent);
	}

}
