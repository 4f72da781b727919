package de.zendefen.app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.zendefen.app.model.dashboard.SimpleDashboardUrlInformation;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Lists partners, premium partners or profiles in the given item layout; a tap goes to the
 * listener set by the dashboard, with the item as the clicked view's tag.
 */
public class DashboardPartnerRecyclerAdapter extends BaseRecyclerAdapter<DashboardItemViewHolder, SimpleDashboardUrlInformation> {

    private final int layoutId;
    /**
     * Null until setOnItemClickListener is called; rows bound before then get no listener.
     */
    private View.OnClickListener onItemClickListener;

    @SuppressWarnings("unchecked")
    public DashboardPartnerRecyclerAdapter(Context context, Bus eventBus, List<? extends SimpleDashboardUrlInformation> items, int layoutId) {
        // The cast is unchecked. It widens the element type so lists of subclasses can be passed.
        super(context, eventBus, (List<SimpleDashboardUrlInformation>) items);
        this.layoutId = layoutId;
    }

    /**
     * Only rows bound after this call get the listener. Rows bound earlier keep the old one until
     * they are rebound.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public DashboardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardItemViewHolder(getInflater().inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(DashboardItemViewHolder holder, int position) {
        holder.bind(getItem(position), onItemClickListener);
    }
}
