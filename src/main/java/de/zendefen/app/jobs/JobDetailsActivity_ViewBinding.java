package de.zendefen.app.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.LPDetailsActivity_ViewBinding;
import de.zendefen.app.ui.SocialButtonsStrip;

public class JobDetailsActivity_ViewBinding extends LPDetailsActivity_ViewBinding {
    private JobDetailsActivity target;

    public JobDetailsActivity_ViewBinding(JobDetailsActivity target2, View source) {
        super(target2, source);
        this.target = target2;
        // Each lookup throws if the view id is missing from the layout, so the layout must contain
        // all these ids.
        target2.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target2.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
        target2.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target2.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
        target2.detailsContentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'detailsContentContainer'");
        target2.socialButtonsStrip = Utils.findRequiredViewAsType(source, R.id.socialButtonsStrip, "field 'socialButtonsStrip'", SocialButtonsStrip.class);
    }

    @Override
    public void unbind() {
        JobDetailsActivity target2 = this.target;
        // After clearing, a second unbind throws; fields are nulled before super.unbind so the
        // subclass releases its views first.
        if (target2 != null) {
            this.target = null;
            target2.txtTitle = null;
            target2.txtCompanyName = null;
            target2.txtDescription = null;
            target2.noDataView = null;
            target2.detailsContentContainer = null;
            target2.socialButtonsStrip = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
