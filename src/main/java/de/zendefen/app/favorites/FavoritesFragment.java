/*
 * Shows the stored favorites in a vertical list that supports swipe-to-remove. onCreate creates
 * the FavoritesStore, and refreshData reads all entries from it on a background AsyncTask. The
 * results are handed to setItems on the main thread. The swipe callback and the undo listener use
 * the package-visible store field directly, so the field has to be set in onCreate before any
 * swipe can happen.
 */
package de.zendefen.app.favorites;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.favorites.FavoriteItem;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleRecyclerFragment;

import java.util.List;

public class FavoritesFragment extends SimpleRecyclerFragment<FavoriteItem> {


	public static final String TAG = FavoritesFragment.class.getSimpleName();


	FavoritesStore store;
	/**
	 * A drag direction of 0 turns dragging off, so the helper only reacts to horizontal swipes in
	 * either direction.
	 */
	private ItemTouchHelper.SimpleCallback swipeCallback = new FavoriteSwipeCallback(this, 0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
	private final ItemTouchHelper swipeHelper = new ItemTouchHelper(swipeCallback);

	@Override
	protected BaseRecyclerAdapter createAdapter(List<FavoriteItem> data) {
		return new FavoritesListAdapter(getActivity(), getBus(), data, R.layout.favorites_list_item);
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override

	protected String getEmptyMessage() {
		return getActivity().getString(R.string.no_favorites);
	}

	@Override
	protected void refreshData() {
		// The refreshing indicator is cleared before loading starts, and cleared again when the
		// load completes.
		setRefreshing(false);
		loadFavorites();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		setAutoRefresh(true);
		store = new FavoritesStore(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The one helper is attached on every resume; attaching it again to the same recycler view
		// does nothing, and a new view takes it over from the old one.
		swipeHelper.attachToRecyclerView(getRecyclerView());
		// Pull-to-refresh is switched off, so the list reloads only through refreshData.
		getRefreshLayout().setEnabled(false);
	}

	private void loadFavorites() {
		//load all Favorites from prefs in background
		new AsyncTask<Void, Void, List<FavoriteItem>>() {


			@Override
			protected List<FavoriteItem> doInBackground(Void... params) {
				// store.getAll reads and parses every preference entry, which is why it runs off
				// the main thread.
				return store.getAll();
			}


			@Override
			protected void onPostExecute(List<FavoriteItem> favorites) {
				super.onPostExecute(favorites);
				// The list is replaced with whatever the store holds at load time, so a favorite
				// removed by a swipe stays gone after a reload.
				setItems(favorites);
				setRefreshing(false);
			}
		}.execute();


	}

}
