/*
 * Turns news entries into dashboard rows the same way: each row is inflated from the news item
 * layout and bound with its entry and this adapter as listener, and a tap posts the entry on the
 * constructor's bus.
 */
package de.zendefen.app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dashboard.event.DashboardInformationHolder;
import de.zendefen.app.model.dashboard.NewsInformation;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Lists news; clicking an item posts it on the bus.
 */
public class DashboardNewsRecyclerAdapter extends BaseRecyclerAdapter<DashboardItemViewHolder, NewsInformation> implements View.OnClickListener {

    public DashboardNewsRecyclerAdapter(Context context, Bus eventBus, List<NewsInformation> items) {
        super(context, eventBus, items);
    }

    @Override
    public DashboardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardItemViewHolder(getInflater().inflate(R.layout.dashboard_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DashboardItemViewHolder holder, int position) {
        holder.bind(getItem(position), this);
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must be a NewsInformation; a tag of any other type makes this cast
        // throw ClassCastException.
        getBus().post(new DashboardInformationHolder((NewsInformation) v.getTag()));
    }
}
