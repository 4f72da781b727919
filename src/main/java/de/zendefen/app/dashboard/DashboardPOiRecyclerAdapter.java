/*
 * Turns point-of-interest entries into dashboard rows inflated from the poi item layout. Unlike
 * the job and news adapters, it takes no bus parameter and sets up no click handling of its own.
 */
package de.zendefen.app.dashboard;

import android.content.Context;
import android.view.ViewGroup;

import de.bds.bielefeldapp.R;
import de.zendefen.app.bus.BusProvider;
import de.zendefen.app.model.dashboard.POIDashboardInformation;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Lists points of interest; the dashboard gives it no bus, so its items are not clickable.
 */
public class DashboardPOiRecyclerAdapter extends BaseRecyclerAdapter<DashboardItemViewHolder, POIDashboardInformation> {

    public DashboardPOiRecyclerAdapter(Context context, List<POIDashboardInformation> pois) {
        // Passes the shared bus from BusProvider to the base adapter in place of a constructor
        // argument.
        super(context, BusProvider.getBus(), pois);
    }

    @Override
    public DashboardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardItemViewHolder(getInflater().inflate(R.layout.dashboard_poi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DashboardItemViewHolder holder, int position) {
        // Null stands where the other dashboard adapters pass their click listener.
        holder.bind(getItem(position), null);
    }
}
