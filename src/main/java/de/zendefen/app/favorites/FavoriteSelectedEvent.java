package de.zendefen.app.favorites;

import de.zendefen.app.model.favorites.FavoriteItem;

/**
 * Event triggered when a favored profile is selected.
 */
public class FavoriteSelectedEvent {

	/**
	 * The favorite that was tapped, passed unchanged to the subscriber.
	 */
	private final FavoriteItem item;


	public FavoriteSelectedEvent(final FavoriteItem item) {
		this.item = item;
	}

	public FavoriteItem getItem() {
		return item;
	}
}
