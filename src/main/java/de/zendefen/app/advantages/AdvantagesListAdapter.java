/*
 * A RecyclerView adapter that shows each advantage in the platform's two-line list row. Each
 * ViewHolder remembers the advantage it last bound, and a tap posts that advantage wrapped in an
 * AdvantageHolder on the adapter's bus. Item access, the inflater and the bus all come from
 * BaseRecyclerAdapter.
 */
package de.zendefen.app.advantages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Bus;

import de.zendefen.app.advantages.model.AdvantageHolder;
import de.zendefen.app.model.profiles.Advantage;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Rows of title and description; a tap posts the advantage on the bus.
 */
public class AdvantagesListAdapter extends BaseRecyclerAdapter<AdvantagesListAdapter.ViewHolder, Advantage> {

    public AdvantagesListAdapter(Context context, Bus bus, List<Advantage> advantages) {
        super(context, bus, advantages);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform layout simple_list_item_2 supplies the text1 and text2 views that the
        // ViewHolder looks up.
        return new ViewHolder(getInflater().inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * The holder is a non-static inner class so that onClick can reach the enclosing adapter's
     * getBus.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView txtTitle;
        private final TextView txtDescription;
        /**
         * This field is replaced on every bind, so a recycled holder posts the row it shows now,
         * not the one it was created for.
         */
        private Advantage advantage;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(android.R.id.text1);
            txtDescription = itemView.findViewById(android.R.id.text2);
            itemView.setOnClickListener(this);
        }

        public void bind(Advantage advantage) {
            this.advantage = advantage;
            txtTitle.setText(advantage.getTitle());
            txtDescription.setText(advantage.getDescription());
        }

        @Override
        public void onClick(View v) {
            // A new holder object is posted on each tap, and any registered AdvantageHolder
            // subscriber receives it.
            getBus().post(new AdvantageHolder(advantage));
        }
    }
}
