package de.zendefen.app.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ProgressHidingListener;
import de.zendefen.app.model.contracts.DashboardInformation;

/**
 * Image and title of one dashboard item; the item is the view's tag, so a click listener shared by
 * all items can tell them apart.
 */
public class DashboardItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView iv;
    private final TextView txtTitle;
    private final View progress;

    public DashboardItemViewHolder(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.image);
        txtTitle = itemView.findViewById(R.id.title);
        progress = itemView.findViewById(R.id.progress);
    }

    public void bind(DashboardInformation item, View.OnClickListener clickListener) {
        txtTitle.setText(item.getTitle());
        // The progress is shown again on every bind because a recycled holder may have hidden it.
        // ProgressHidingListener is given the view to hide.
        progress.setVisibility(View.VISIBLE);
        ImageLoader.loadImageWithListener(itemView.getContext(), iv, item.getImageUrl(), new ProgressHidingListener<>(progress));

        // Tag and listener are set on every bind, so a recycled holder reports its current item. A
        // null listener replaces any earlier one.
        itemView.setTag(item);
        itemView.setOnClickListener(clickListener);
    }
}
