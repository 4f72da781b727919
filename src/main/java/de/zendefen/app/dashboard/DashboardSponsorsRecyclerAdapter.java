package de.zendefen.app.dashboard;

import android.content.Context;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.dashboard.SimpleDashboardUrlInformation;

import java.util.List;

/**
 * Lists the sponsors like the partners, in the sponsor item layout.
 */
public class DashboardSponsorsRecyclerAdapter extends DashboardPartnerRecyclerAdapter {

    public DashboardSponsorsRecyclerAdapter(Context context, Bus eventBus, List<SimpleDashboardUrlInformation> sponsors) {
        // Sponsors reuse the partner binding and click handling; only the item layout differs.
        super(context, eventBus, sponsors, R.layout.dashboard_sponsor_item);
    }
}
