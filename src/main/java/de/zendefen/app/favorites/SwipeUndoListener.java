/*
 * Undo action for a swipe. It writes the callback's last swiped item back to the store, reinserts
 * it into the adapter at its old position and refreshes the empty view. The callback's fields are
 * read at click time, so the item restored is the one from the most recent swipe.
 */
package de.zendefen.app.favorites;

import android.view.View;

class SwipeUndoListener implements View.OnClickListener {
    final FavoritesListAdapter adapter;
    final FavoriteSwipeCallback swipeCallback;

    SwipeUndoListener(final FavoriteSwipeCallback callback, final FavoritesListAdapter adapter) {
        swipeCallback = callback;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        swipeCallback.fragment.store.add(swipeCallback.swipedItem);
        adapter.addItem(swipeCallback.swipedItem, swipeCallback.swipedPosition);
        swipeCallback.fragment.updateEmptyView();

    }
}
