/*
 * Shows profile categories as a grid and filters them from the search box. The list travels from
 * newInstance through the fragment arguments into two lists in onCreate, and onCreateView builds
 * the adapter from it. Each scroll step switches image loading: slow steps load images for the
 * holders on screen, and fast ones turn loading off. Bus registration and the scroll listener are
 * active only between onResume and onPause.
 */
package de.zendefen.app.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bds.bielefeldapp.R;
import de.zendefen.app.util.StringUtils;
import de.zendefen.app.model.profiles.BaseCategory;
import de.zendefen.app.ui.LPListFragment;
import de.zendefen.app.ui.listview.ImageTextViewHolder;
import de.zendefen.app.ui.recycler.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProfileCategoriesFragment extends LPListFragment
{
	public static final String TAG = ProfileCategoriesFragment.class.getSimpleName();
	
	@BindView(android.R.id.list) RecyclerView recyclerView;
	@BindView(R.id.root) View root;
	
	/**
	 * Working list that the search filters against and restores on clear; setupAdapter replaces
	 * its contents.
	 */
	private final List<BaseCategory> categories = new ArrayList<>();
	/**
	 * Snapshot of the arguments, filled once in onCreate; onCreateView builds the first adapter
	 * from it.
	 */
	private final List<BaseCategory> initialCategories = new ArrayList<>();
	private CategoryListAdapter adapter;
	
	/**
	 * The list is copied into an ArrayList because Bundle stores parcelable lists only as that
	 * type; onCreate reads it back under the same "categories" key.
	 */
	public static ProfileCategoriesFragment newInstance(final List<? extends BaseCategory> categories)
	{
		
		final ProfileCategoriesFragment fragment = new ProfileCategoriesFragment();
		final Bundle args = new Bundle();
		args.putParcelableArrayList("categories", new ArrayList<>(categories));
		fragment.setArguments(args);
		return fragment;
		
	}
	
	private void setupAdapter(final List<BaseCategory> categories)
	{
		this.categories.clear();
		this.categories.addAll(categories);
		
		adapter = new CategoryListAdapter(getActivity(), getBus(),categories);
		recyclerView.setAdapter(new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(adapter));
		
		// Loads images for the items already on screen straight away, without waiting for the
		// first scroll event.
		updateVisibleItems(true);
		// Releases the enter transition postponed in onCreate, now that the grid has its data.
		startPostponedEnterTransition();
	}
	
	private void updateVisibleItems(final boolean enableImageLoading)
	{
		adapter.setShowImages(enableImageLoading);
		if (enableImageLoading)
		{
			// load visible items immediately
			LinearLayoutManager layoutManager
				= (LinearLayoutManager) recyclerView.getLayoutManager();
			// The cast holds because the grid uses GridLayoutManager, which is a subclass of
			// LinearLayoutManager.
			int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
			int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			// load all visible items
			for (int i = firstVisibleItem; i <= lastVisibleItem; i += 1)
			{
				final ImageTextViewHolder
					holder = (ImageTextViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
				// Positions that have no laid-out holder return null and are skipped.
				if (holder != null)
					adapter.loadImage(holder);
			}
		}
	}
	
	@Override
	protected void refreshCategory()
	{
	}
	
	@Override
	protected void filterItems(final String query)
	{
		// An empty query shows the full list again; otherwise only categories whose matches call
		// accepts the query are kept, in their original order.
		if (StringUtils.isEmpty(query))
		{
			adapter.setItems(categories);
		}
		else
		{
			final ArrayList<BaseCategory> filteredCategories = new ArrayList<>();
			for (BaseCategory category : this.categories)
			{
				if (category.matches(query))
				{
					filteredCategories.add(category);
				}
			}

			adapter.setItems(filteredCategories);
		}
	}
	
	@Override
	public void onClearSearchClick()
	{
		super.onClearSearchClick();
		// Restores the unfiltered list after the base class has cleared the search.
		adapter.setItems(categories);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setSearchEnabled(true);
		setHasOptionsMenu(true);
		postponeEnterTransition();
		if (getArguments() != null)
		{
			final ArrayList<BaseCategory> categories = getArguments().getParcelableArrayList("categories");
			if (categories != null)
			{
				this.categories.addAll(categories);
				initialCategories.addAll(categories);
			}
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		ButterKnife.bind(this, view);
		
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
			getResources().getInteger(R.integer.profileCategories_grid_span)));
		recyclerView.addItemDecoration(new ItemSpacingDecoration(4));
		// When the view is rebuilt and the fragment still has its adapter, that adapter is
		// attached again, so setupAdapter runs only once per fragment instance.
		if (adapter == null)
		{
			setupAdapter(initialCategories);
		}
		else
		{
			recyclerView.setAdapter(adapter);
		}
		
		return view;
	}
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.profiles_categories;
	}
	
	@Override
	public void onPause()
	{
		// Unregistering here pairs with the register call in onResume, so the fragment receives
		// bus events only while it is resumed.
		getBus().unregister(this);
		if (scrollListener != null)
		{
			recyclerView.removeOnScrollListener(scrollListener);
		}
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		getBus().register(this);
		recyclerView.addOnScrollListener(scrollListener);
	}
	
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
	{
		@Override
		public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy)
		{
			super.onScrolled(recyclerView, dx, dy);
			// Images are shown only when the vertical scroll step is below 8 pixels either way.
			// Fast scrolls turn loading off.
			updateVisibleItems(Math.abs(dy) < 8);
		}
	};

	
}
