/*
 * Bus event carrying a list of gallery items, which is stored and returned as given.
 */
package de.zendefen.app.gallery.events;

import de.zendefen.app.model.media.GalleryItem;

import java.util.List;

public final class GalleryItemListEvent {
    private final List<GalleryItem> items;

    public GalleryItemListEvent(List<GalleryItem> items) {
        this.items = items;
    }

    public final List<GalleryItem> getItems() {
        return items;
    }


}
