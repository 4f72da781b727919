/*
 * Binds a list of EventCategory items to rows inflated from simple_category_list_item. Each row's
 * holder reuses the shared image-and-text binding but leaves the image out.
 */
package de.zendefen.app.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.contracts.ItemWithImageAndTitle;
import de.zendefen.app.model.events.EventCategory;
import de.zendefen.app.ui.listview.ImageTextViewHolder;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

public class EventCategoryAdapter
        extends BaseRecyclerAdapter<EventCategoryAdapter.CategoryViewHolder, EventCategory> {
    public EventCategoryAdapter(
            final Context context,
            final Bus bus,
            final List<EventCategory> data) {
        super(context, bus, data);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType) {
        // Passing parent with attachToRoot false lets the layout parameters resolve against the
        // RecyclerView, which then attaches the row itself.
        return new CategoryViewHolder(getInflater().inflate(R.layout.simple_category_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(
            final CategoryViewHolder holder,
            final int position) {
        // Looks up the item at this adapter position and lets the holder fill the row from it.
        holder.bind(getItem(position));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class CategoryViewHolder
            extends ImageTextViewHolder {
        public CategoryViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public void bindImage(final ItemWithImageAndTitle item) {
            // Categories are shown without an image.
        }
    }
}
