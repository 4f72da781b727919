package de.zendefen.app.events;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ProgressHidingListener;
import de.zendefen.app.dashboard.ImageLoader;
import de.zendefen.app.events.messages.EventItemClickedEvent;
import de.zendefen.app.model.contracts.ItemWithImageAndTitle;
import de.zendefen.app.model.events.EventBaseItem;
import de.zendefen.app.ui.listview.ImageTextViewHolder;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Adapter for embedding event list items in a list view.
 */
public class EventListItemListAdapter extends BaseRecyclerAdapter<EventListItemListAdapter.ViewHolder, EventBaseItem> {
    /**
     * Built once per adapter and shared by all view holders.
     */
    private final ColorFilter primaryColorFilter;

    public EventListItemListAdapter(Context context, Bus bus, List<EventBaseItem> items) {
        super(context, bus, items);

        // SRC_ATOP tints the drawable's opaque pixels with the primary color.
        this.primaryColorFilter = new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Binds the datavalues to the list view.
     *
     * @param holder      The view holder.
     * @param position    The position in the data array.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.bindItem(getItem(position));
    }

    /**
     * Creates the view holder for the given recycler view.
     *
     * @param parent      The recycler view.
     * @param viewType    The viewtype.
     *
     * @return  The view holder with the prebuilt layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = getLayoutInflater()
                .inflate(R.layout.event_list_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * One list row. It keeps the bound item so clicks can report which event was chosen.
     */
    public class ViewHolder extends ImageTextViewHolder {
        private EventBaseItem item;

        @BindView(R.id.txtDate) TextView txtDate;
        @BindView(R.id.txtTime) TextView txtTime;
        @BindView(R.id.txtLocation) TextView txtLocation;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);

            // Each of these views needs a left compound drawable in event_list_item, or these
            // calls throw.
            txtTime.getCompoundDrawables()[0].setColorFilter(primaryColorFilter);
            txtDate.getCompoundDrawables()[0].setColorFilter(primaryColorFilter);
            txtLocation.getCompoundDrawables()[0].setColorFilter(primaryColorFilter);
        }

        /**
         * Action to run when the item is clicked.
         *
         * @param data The data item displayed.
         */
        @Override
        public void onItemClick(ItemWithImageAndTitle data) {
            // Posts the bound item itself, not the data argument.
            EventListItemListAdapter.this.getBus().post(new EventItemClickedEvent(item));
        }

        public void bindItem(EventBaseItem item) {
            this.item = item;

            text.setText(item.getTitle());
            txtDate.setText(item.getEventDateFormatted());
            txtTime.setText(item.getEventTimeFormatted());

            // The location name is not checked for emptiness here, unlike the details screen.
            if (item.getLocation() != null) {
                txtLocation.setText(item.getLocation().getLocationName());
                txtLocation.setVisibility(View.VISIBLE);
            } else {
                txtLocation.setVisibility(View.GONE);
            }

            // The listener hides the row's progress bar. Because an empty URL still calls the
            // listener, the bar is also hidden for rows that only show the placeholder.
            ImageLoader.loadImageWithListener(EventListItemListAdapter.this.getContext(), iv, item.getImageUrl(), new ProgressHidingListener<>(getProgressBar()));
        }
    }
}
