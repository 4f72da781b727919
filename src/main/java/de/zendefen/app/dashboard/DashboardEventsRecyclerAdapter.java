/*
 * Recycler adapter for event rows; each row shows title, date, time, location name and an image
 * loaded behind a progress spinner. Each ViewHolder tints its icons once when it is created, keeps
 * the event it last bound, and its click area posts that event on the bus wrapped in a holder.
 * onBindViewHolder only passes the item to bindEvent, so a recycled holder's click always reports
 * the item it shows at that moment.
 */
package de.zendefen.app.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dashboard.event.DashboardInformationHolder;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.model.dashboard.EventInformation;

import java.util.List;

public class DashboardEventsRecyclerAdapter extends BaseRecyclerAdapter<DashboardEventsRecyclerAdapter.ViewHolder, EventInformation> {

    private final Context context;
    private String hostUrl;

    public DashboardEventsRecyclerAdapter(Context context, Bus eventBus, List<EventInformation> events) {
        super(context, eventBus, events);
        this.context = context;
        hostUrl = context.getString(R.string.host);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindEvent(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.dashboard_events_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView txtTitle;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtLocation)
        TextView txtLocation;
        @BindView(R.id.txtLocationIcon)
        ImageView txtLocationIcon;
        @BindView(R.id.txtDateIcon)
        ImageView txtDateIcon;
        @BindView(R.id.txtTimeIcon)
        ImageView txtTimeIcon;
        @BindView(R.id.image)
        ImageView iv;
        @BindView(R.id.progress)
        ProgressBar progress;

        @BindView(R.id.clickArea)
        View clickArea;

        /**
         * Replaced on each bind and read by the click listener when a click happens, so clicks
         * follow recycling.
         */
        private EventInformation event;

        public void bindEvent(EventInformation event) {
            this.event = event;
            txtTitle.setText(event.getTitle());
            txtDate.setText(event.getDate());
            txtTime.setText(event.getTime());
            txtLocation.setText(event.getLocationName());

            // The spinner is hidden on success or failure; returning false leaves it to Glide to
            // place the image or handle the error.
            ImageLoader.loadImageWithListener(getContext(), iv, event.getImageUrl(), new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }
            });
        }

        public ViewHolder(View view) {
            super(view);
            // Must run before the fields below are used, since ButterKnife assigns them here.
            ButterKnife.bind(this, view);

            // Tinted once per holder rather than per bind, as the colour does not depend on the
            // item.
            txtDateIcon.setColorFilter(iconColor);
            txtTimeIcon.setColorFilter(iconColor);
            txtLocationIcon.setColorFilter(iconColor);

            // One listener per holder, created once; it reads the event field at click time
            // instead of capturing an item.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBus()
                            .post(new DashboardInformationHolder(event));
                }
            });
        }
    }
}
