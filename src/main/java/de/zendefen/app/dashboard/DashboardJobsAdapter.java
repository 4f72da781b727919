/*
 * Turns job entries into dashboard rows: onCreateViewHolder inflates the job item layout,
 * onBindViewHolder gives each holder its entry plus this adapter as click listener, and onClick
 * posts the tapped entry on the bus given to the constructor.
 */
package de.zendefen.app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dashboard.event.DashboardInformationHolder;
import de.zendefen.app.model.dashboard.JobDashboardInformation;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Lists jobs; clicking an item posts it on the bus.
 */
public class DashboardJobsAdapter extends BaseRecyclerAdapter<DashboardItemViewHolder, JobDashboardInformation> implements View.OnClickListener {

    public DashboardJobsAdapter(Context context, Bus eventBus, List<JobDashboardInformation> items) {
        super(context, eventBus, items);
    }

    @Override
    public DashboardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardItemViewHolder(getInflater().inflate(R.layout.dashboard_job_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DashboardItemViewHolder holder, int position) {
        holder.bind(getItem(position), this);
    }

    @Override
    public void onClick(View v) {
        // The cast requires the tapped view's tag to be a JobDashboardInformation; a tag of any
        // other type throws ClassCastException here.
        getBus().post(new DashboardInformationHolder((JobDashboardInformation) v.getTag()));
    }
}
