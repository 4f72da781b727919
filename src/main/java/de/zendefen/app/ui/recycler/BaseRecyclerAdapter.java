/*
 * Holds the shared state of the app's RecyclerView adapters: a context with its inflater, the
 * event bus, the item list, and colours for icons and text. Subclasses build and bind the rows.
 * This class reports the row count, serves items by position, and tells the RecyclerView about
 * changes. setItems triggers a full refresh, while removeItem and addItem send single-row notices.
 */
package de.zendefen.app.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;

import java.util.List;

/**
 * Adapter over a list of items that its holders post their taps for on the bus.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /**
     * A callback for row taps that subclasses can call with the tapped item.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    private final Context context;
    private final Bus bus;
    private final LayoutInflater inflater;
    private List<T> items;
    protected ItemClickListener<T> itemClickListener;
    protected int iconColor;
    protected int textColor;

    public BaseRecyclerAdapter(Context context, Bus bus, List<T> items) {
        this.context = context;
        this.bus = bus;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Icon and text colours both start as colorPrimary; subclasses may change these protected
        // fields.
        this.iconColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.textColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public Context getContext() {
        return context;
    }

    public Bus getBus() {
        return bus;
    }

    public Bus getEventBus() {
        return bus;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    /**
     * The list itself, not a copy: sorting it reorders the rows.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * This replaces the list reference rather than its contents, then redraws every row because no
     * finer-grained change is known.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, but getItem, removeItem and addItem all need a non-null list.
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Both methods edit the shared list in place and announce only the one affected row. The
     * position must lie inside the list; for addItem it may also equal the size, which appends.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void addItem(T item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }
}
