/*
 * Shows each media item of a gallery as a thumbnail in a RecyclerView. The list, bus, inflater and
 * context come from BaseRecyclerAdapter. A tap posts a GalleryItemSelectedEvent with the item and
 * its adapter position on that shared bus, and a subscriber such as a details screen reacts to it.
 */
package de.zendefen.app.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dashboard.ImageLoader;
import de.zendefen.app.gallery.events.GalleryItemSelectedEvent;
import de.zendefen.app.model.media.MediaContract;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Thumbnail strip of a media gallery; a tap posts the item as a thumbnail selection.
 */
public class MediaGalleryAdapter extends BaseRecyclerAdapter<MediaGalleryAdapter.ViewHolder, MediaContract> {

    public MediaGalleryAdapter(Context context, Bus bus, List<MediaContract> items) {
        super(context, bus, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.media_gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the preview URL is loaded here, so the strip never fetches the full-size media.
        ImageLoader.loadImage(getContext(), holder.thumb, getItem(position).getPreviewUrl());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView thumb;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            // The holder is its own click listener and is reused across bindings, so onClick has
            // to look up the current position instead of remembering an item.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time and sent along, so a receiver can move its pager to
            // the same index.
            int position = getAdapterPosition();
            getBus().post(new GalleryItemSelectedEvent(getItem(position), position, true, false));
        }
    }
}
