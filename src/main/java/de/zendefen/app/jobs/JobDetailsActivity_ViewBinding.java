/*
 * Butter Knife binding for the job details screen: the constructor first lets the base binding
 * bind its views, then assigns each required view of this screen into the activity's fields.
 * unbind reverses this, nulling these fields before delegating to the base unbind.
 */
package de.zendefen.app.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.LPDetailsActivity_ViewBinding;
import de.zendefen.app.ui.SocialButtonsStrip;

public class JobDetailsActivity_ViewBinding extends LPDetailsActivity_ViewBinding {
    private JobDetailsActivity target;

    public JobDetailsActivity_ViewBinding(JobDetailsActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each required lookup throws if the view is missing or of another type, so the layout
        // must contain all six ids.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
        target.detailsContentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'detailsContentContainer'");
        target.socialButtonsStrip = Utils.findRequiredViewAsType(source, R.id.socialButtonsStrip, "field 'socialButtonsStrip'", SocialButtonsStrip.class);
    }

    @Override
    public void unbind() {
        JobDetailsActivity target = this.target;
        if (target != null) {
            // Clearing target before the fields makes a second unbind call fall through to the
            // IllegalStateException below.
            this.target = null;
            target.txtTitle = null;
            target.txtCompanyName = null;
            target.txtDescription = null;
            target.noDataView = null;
            target.detailsContentContainer = null;
            target.socialButtonsStrip = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
