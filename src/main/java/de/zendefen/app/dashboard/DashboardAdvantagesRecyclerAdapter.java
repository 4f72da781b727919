/*
 * Recycler adapter for advantage cards; each row shows title, description, an image with a
 * progress spinner and, once a location is known, the distance to it. updateLocation stores the
 * device location, sorts the items by distance and redraws every row; until then distances are
 * hidden and items keep their given order. Tapping a card posts the tapped item, wrapped in a
 * holder event, on the bus. The location field is shared with the inner ViewHolder, which reads it
 * when it binds.
 */
package de.zendefen.app.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dashboard.event.DashboardInformationHolder;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.util.StringUtils;
import de.zendefen.app.model.contracts.DashboardInformation;
import de.zendefen.app.model.contracts.LocationContract;
import de.zendefen.app.model.dashboard.AdvantageInformation;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DashboardAdvantagesRecyclerAdapter extends BaseRecyclerAdapter<DashboardAdvantagesRecyclerAdapter.ViewHolder, AdvantageInformation> implements View.OnClickListener {


    private final Context context;
    /**
     * Null until updateLocation is called; while null, rows hide the distance and no sorting
     * happens.
     */
    private Location location;
    private String hostUrl;

    public DashboardAdvantagesRecyclerAdapter(Context context, Bus eventBus, List<AdvantageInformation> backendEntries) {
        super(context, eventBus, backendEntries);
        this.context = context;
        hostUrl = context.getString(R.string.host);
    }

    /**
     * Examples with the German locale: 60000 m gives "> 50 km", 1234 m gives "1,2 km" and 850 m
     * gives "850 m"; exactly 50000 m still counts as "50,0 km".
     */
    private String formatDistance(LocationContract contract) {
        String result;

        // Reads the location field, so it is only called once a location is set.
        float distanceMeter = contract.getDistanceMeter(location);
        if (distanceMeter > 50000) {
            result = "> 50 km";
        } else if (distanceMeter >= 1000) {
            result = String.format(Locale.GERMANY, "%.1f km", (distanceMeter / 1000.0F));
        } else {
            result = String.format(Locale.GERMANY, "%.0f m", distanceMeter);
        }

        return result;
    }

    private void bindImage(final ViewHolder holder, DashboardInformation item) {
        RequestListener<Drawable> eventListener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The spinner is hidden whether loading succeeds or fails; returning false lets
                // Glide go on and place the result itself.
                holder.progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progress.setVisibility(View.GONE);
                return false;
            }
        };

        if (!StringUtils.isEmpty(item.getImageUrl())) {
            ImageLoader.loadImageWithListener(context, holder.iv, item.getImageUrl(), eventListener);
        } else {
            // With no image URL the app logo is loaded through Glide with the same listener, so
            // the spinner still disappears.
            Glide.with(context).load(R.drawable.logo).listener(eventListener).into(holder.iv);
        }
    }

    private void sortByDistance() {
        if (location != null) {
            // Sorts the list returned by getItems() in place by distance to the current location;
            // without a location the order stays as it is.
            Collections.sort(getItems(), new DistanceComparator(location));
        }
    }

    @Override
    public void onClick(View v) {
        // The item comes from the tag set in onBindViewHolder, because one listener serves every
        // card.
        AdvantageInformation entry = (AdvantageInformation) v.getTag();
        getBus().post(new DashboardInformationHolder(entry));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AdvantageInformation item = getItem(position);

        holder.txtDescription.setText(item.getDescription());
        holder.txtTitle.setText(item.getTitle());
        holder.bindAdvantage(item);

        holder.card.setOnClickListener(this);
        // The tag is set again on every bind because holders are recycled for other items.
        holder.card.setTag(item);

        bindImage(holder, item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.dashboard_advantage_item, parent, false));
    }

    public void updateLocation(Location location) {
        this.location = location;

        sortByDistance();

        // Refreshes every row, because both the order and all the distance texts may have changed.
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so it can read the adapter's location and call formatDistance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card)
        View card;
        @BindView(R.id.image)
        ImageView iv;
        @BindView(R.id.title)
        TextView txtTitle;
        @BindView(R.id.description)
        TextView txtDescription;
        @BindView(R.id.distance)
        TextView txtDistance;
        @BindView(R.id.progress)
        ProgressBar progress;
        private AdvantageInformation advantage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindAdvantage(AdvantageInformation advantage) {
            this.advantage = advantage;

            // The distance view is shown or hidden on every bind so a recycled row never keeps an
            // old state.
            if (location != null) {
                String formatedDistance = formatDistance(advantage);
                txtDistance.setText(formatedDistance);
                txtDistance.setVisibility(View.VISIBLE);
            } else {
                txtDistance.setVisibility(View.GONE);
            }
        }
    }
}
