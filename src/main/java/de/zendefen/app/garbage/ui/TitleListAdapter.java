/*
 * Shows a list of titled data objects in a RecyclerView, one text row per item, and reports taps
 * to a listener. Each holder inflates a simple row layout and is bound by writing the item's title
 * into its text view. A holder keeps the item last bound to it and passes that item to the
 * listener on a click. The base adapter receives the context, the shared event bus and the list.
 */
package de.zendefen.app.garbage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.bds.bielefeldapp.R;
import de.zendefen.app.bus.BusProvider;
import de.zendefen.app.dal.BaseDataObjectWithTitle;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

public final class TitleListAdapter
        extends BaseRecyclerAdapter<TitleListAdapter.TitleViewHolder, BaseDataObjectWithTitle> {

    private final ItemClickListener<BaseDataObjectWithTitle> listener;

    public TitleListAdapter(
            final Context ctx,
            final List<? extends BaseDataObjectWithTitle> items,
            final ItemClickListener<BaseDataObjectWithTitle> listener) {
        // The cast lets a list of any titled subtype be passed in; the adapter reads the items
        // only as titled objects.
        super(ctx, BusProvider.getBus(), (List<BaseDataObjectWithTitle>) items);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        BaseDataObjectWithTitle item = getItem(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.simple_list_item, parent, false);
        return new TitleViewHolder(v, listener);
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        private BaseDataObjectWithTitle item;

        public TitleViewHolder(
                @NonNull View itemView,
                final ItemClickListener<BaseDataObjectWithTitle> listener) {
            super(itemView);
// The listener reads item at click time, so a recycled holder reports the item bound to it last,
// or null before its first bind.
itemView.setOnClickListener(v -> {
    listener.onItemClick(item);
});
        }

        /**
         * Looks up the title view again on every bind and replaces the item the click listener
         * will report.
         */
        public void bind(@NonNull final BaseDataObjectWithTitle item) {
            this.item = item;
            TextView txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTitle.setText(item.getTitle());
        }
    }
}
