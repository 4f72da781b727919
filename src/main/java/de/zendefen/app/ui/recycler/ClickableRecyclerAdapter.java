/*
 * An adapter whose rows are simple_list_item views bound to an item, with each row forwarding a
 * tap to the abstract onItemClick. Holders are created as SimpleTextViewHolder and cast to VH, so
 * VH must be SimpleTextViewHolder itself.
 */
package de.zendefen.app.ui.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.BaseDataObjectWithTitle;

import java.util.List;

/**
 * One-line title rows; a tap on a row goes to onItemClick with its item.
 */
public abstract class ClickableRecyclerAdapter<VH extends SimpleTextViewHolder<T>, T extends BaseDataObjectWithTitle> extends BaseRecyclerAdapter<VH, T> {

    public ClickableRecyclerAdapter(Context context, Bus bus, List<T> items) {
        super(context, bus, items);
    }

    protected abstract void onItemClick(T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = (VH) new SimpleTextViewHolder<T>(getInflater().inflate(R.layout.simple_list_item, parent, false));
        // The item is looked up when the row is tapped, not when the holder is created, because
        // holders are reused across positions.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getItem()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(getItem(position));
    }
}
