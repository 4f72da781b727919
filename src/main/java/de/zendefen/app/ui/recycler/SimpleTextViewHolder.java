/*
 * A RecyclerView row that shows the title of the item passed to bind and keeps that item for
 * getItem. The constructor wires txtTitle through ButterKnife and makes the holder its own click
 * listener; onClick is empty here, so a tap does something only in a subclass that overrides it.
 */
package de.zendefen.app.ui.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.BaseDataObjectWithTitle;

/**
 * Row showing an item's title; subclasses handle the tap in onClick.
 */
public class SimpleTextViewHolder<T extends BaseDataObjectWithTitle> extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    /**
     * Null until bind first runs, so getItem on a holder that was never bound returns null.
     */
    private T item;

    public SimpleTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public T getItem() {
        return item;
    }

    public void bind(T item) {
        this.item = item;
        txtTitle.setText(item.getTitle());
    }

    @Override
    public void onClick(View v) {
    }
}
