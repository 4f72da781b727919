/*
 * Handles swipe-to-delete on the favorites list. A left or right swipe removes the row from the
 * adapter and its entry from the fragment's store, then refreshes the empty view. It then shows a
 * snackbar whose undo action is a SwipeUndoListener. The swiped item and position are kept in
 * public fields so that listener can restore them, and each later swipe overwrites them. Dragging
 * is refused because onMove returns false.
 */
package de.zendefen.app.favorites;

import android.graphics.Color;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.favorites.FavoriteItem;
import de.zendefen.app.navigation.NavigationMessages;

/**
 * swipe callback for items from favorites
 */
class FavoriteSwipeCallback extends ItemTouchHelper.SimpleCallback {
	/**
	 * the swiped favorite item
	 */
	public FavoriteItem swipedItem;
	/**
	 * the position in list
	 */
	public int swipedPosition;
	final FavoritesFragment fragment;

	FavoriteSwipeCallback(final FavoritesFragment fragment, int dragDirs, int swipeDirs) {
		super(dragDirs, swipeDirs);
		this.fragment = fragment;
	}


	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder
			viewHolder, RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		final FavoritesListAdapter adapter = (FavoritesListAdapter) fragment.getRecyclerView().getAdapter();
		// The position and item are read before removeItem, because removing the row changes what
		// that position refers to.
		swipedPosition = viewHolder.getAdapterPosition();
		swipedItem = adapter.getItem(swipedPosition);
		adapter.removeItem(viewHolder.getAdapterPosition());
		final Snackbar snackbar;
		// Store entries are keyed by the base item's uid, the same key FavoritesStore.add writes.
		fragment.store.remove(swipedItem.getBaseItem().getUid());
		fragment.updateEmptyView();

		// The snackbar stays for 5000 ms, which is how long the undo action can be used.
		snackbar = Snackbar.make(fragment.getContentView(), NavigationMessages.formatMessage(fragment.getActivity(), fragment.getString(R.string.profile_removed_from_favs)), 5000);
		snackbar.setActionTextColor(Color.WHITE)
				.setAction(R.string.reverse, new SwipeUndoListener(this, adapter))
				.show();
	}


}
