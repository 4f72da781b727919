/*
 * Recycler adapter for the job list: each row is inflated from job_list_item and filled by its
 * view holder from the item at that position, and a row click posts a JobListItemClickedEvent on
 * the adapter's bus for whoever is subscribed.
 */
package de.zendefen.app.jobs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.jobs.events.JobListItemClickedEvent;
import de.zendefen.app.model.jobs.JobListItem;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleTextViewHolder;
import de.zendefen.app.util.StringUtils;

import java.util.List;

public class JobListAdapter extends BaseRecyclerAdapter<JobListAdapter.ViewHolder, JobListItem> {
    public JobListAdapter(Context context, Bus bus, List<JobListItem> items) {
        super(context, bus, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.job_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class ViewHolder extends SimpleTextViewHolder<JobListItem> {
        @BindView(R.id.topJob)
        TextView topJobView;
        @BindView(R.id.txtDescription)
        TextView txtDescription;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(JobListItem item) {
            super.bind(item);
            this.txtDescription.setText(item.getCompanyName());
            // Badge text falls back to the default string resource when the item's own text is
            // null or empty; for example, a top job with empty badge text shows the default.
            if (item.isTopJob()) {
                this.topJobView.setVisibility(View.VISIBLE);
                if (!StringUtils.isNullOrEmpty(item.getTopBadgeText())) {
                    this.topJobView.setText(item.getTopBadgeText());
                } else {
                    this.topJobView.setText(R.string.top_job_badge_text);
                }
            } else {
                // The explicit GONE is needed because holders are recycled: without it, a row
                // reused after a top job would keep the badge visible.
                this.topJobView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            JobListAdapter.this.getBus().post(new JobListItemClickedEvent(getItem()));
        }
    }
}
