package de.zendefen.app.ui.listview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.contracts.ItemWithImageAndTitle;

/**
 * Row with an image and a title; a tap on the row goes to onItemClick with the bound item.
 */
public class ImageTextViewHolder<T extends ItemWithImageAndTitle> extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    public ImageView iv;

    @BindView(R.id.text)
    public TextView text;

    /**
     * Optional in the row layout; stays null when the row has no progressBar.
     */
    @Nullable
    @BindView(R.id.progressBar)
    View progressBar;

    private T item;

    public ImageTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The field is read at tap time, so the tap reports the item bound last, or null before
        // the first bind.
        itemView.setOnClickListener(v -> onItemClick(item));
    }

    public T getItem() {
        return item;
    }

    public View getProgressBar() {
        return progressBar;
    }

    /**
     * Returns the same view as getProgressBar.
     */
    public View getProgressView() {
        return progressBar;
    }

    public void bind(T item) {
        this.item = item;
        text.setText(item.getTitle());
        bindImage(item);
    }

    /**
     * The adapters load the image themselves (some only while the list scrolls slowly).
     */
    public void bindImage(ItemWithImageAndTitle item) {
    }

    /**
     * Both hooks do nothing by default; subclasses override one of them.
     */
    public void onItemClick(T item) {
        onCategoryClicked(item);
    }

    public void onCategoryClicked(T category) {
    }
}
