/*
 * Binds news list items to rows showing an image, date with category, title and teaser, and opens
 * a news item's details when its row is tapped. Views are looked up once per holder. On a tap the
 * holder takes the item at its current adapter position and passes its uid to
 * NavigationHelper.openNews.
 */
package de.zendefen.app.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dashboard.ImageLoader;
import de.zendefen.app.model.news.NewsListItem;
import de.zendefen.app.navigation.NavigationHelper;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * News rows: image, date and category, title and teaser; a tap opens the news details.
 */
public class NewsListAdapter extends BaseRecyclerAdapter<NewsListAdapter.ViewHolder, NewsListItem> {

    public NewsListAdapter(Context context, Bus bus, List<NewsListItem> items) {
        super(context, bus, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.news_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsListItem item = getItem(position);
        // The date and category arrive already combined as one string from the item.
        holder.txtDate.setText(item.getDateAndCategory());
        holder.txtTitle.setText(item.getTitle());
        holder.txtDescription.setText(item.getTeaser());
        // Recycled rows get their image replaced through ImageLoader on each bind, so an old
        // picture is not left behind.
        ImageLoader.loadImage(getContext(), holder.imageView, item.getImage());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView txtDate;
        final TextView txtTitle;
        final TextView txtDescription;
        final ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The four views are found once when the holder is created and then reused on each
            // bind, so onBindViewHolder only sets their content.
            txtDate = itemView.findViewById(R.id.txtDate);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter's context is cast to Activity, so it must be created with an Activity;
            // NewsListFragment passes getActivity(). Passing any other Context would throw
            // ClassCastException here.
            NavigationHelper.openNews((Activity) getContext(), getItem(getAdapterPosition()).getUid());
        }
    }
}
