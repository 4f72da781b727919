/*
 * Butter Knife binding for a job list row: the base SimpleTextViewHolder binding runs first, then
 * the description and top-job badge TextViews are looked up. unbind nulls them and then calls the
 * base unbind, and a second unbind throws IllegalStateException.
 */
package de.zendefen.app.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ui.recycler.SimpleTextViewHolder_ViewBinding;

public class JobListAdapter$ViewHolder_ViewBinding extends SimpleTextViewHolder_ViewBinding {
    private JobListAdapter.ViewHolder target;

    public JobListAdapter$ViewHolder_ViewBinding(JobListAdapter.ViewHolder target, View source) {
        super(target, source);
        this.target = target;
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.topJobView = Utils.findRequiredViewAsType(source, R.id.topJob, "field 'topJobView'", TextView.class);
    }

    @Override
    public void unbind() {
        JobListAdapter.ViewHolder target = this.target;
        if (target != null) {
            // The target is cleared first, so a repeated unbind reaches the exception rather than
            // the base class.
            this.target = null;
            target.txtDescription = null;
            target.topJobView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
