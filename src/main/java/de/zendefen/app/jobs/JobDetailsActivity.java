/*
 * Shows one job's details, filled in from events on the shared bus. onCreate resolves the job uid
 * from the intent and postpones the enter transition; loadDetails posts a LoadJobDetailsEvent for
 * that uid. A JobDetailsHolder reply fills the views and resumes the transition, an
 * ItemNotFoundEvent swaps in the no-data placeholder, and an ApiErrorEvent shows a snackbar.
 * Events are received only between onResume and onPause, when the activity is registered on the
 * bus.
 */
package de.zendefen.app.jobs;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import de.bds.bielefeldapp.R;
import de.zendefen.app.LPDetailsActivity;
import de.zendefen.app.dal.ItemNotFoundEvent;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.deeplink.DeepLinkUtils;
import de.zendefen.app.gallery.events.MediaLoadedEvent;
import de.zendefen.app.jobs.events.JobDetailsHolder;
import de.zendefen.app.jobs.events.LoadJobDetailsEvent;
import de.zendefen.app.model.jobs.JobDetails;
import de.zendefen.app.navigation.NavigationMessages;
import de.zendefen.app.ui.SocialButtonsStrip;
import de.zendefen.app.util.StringUtils;

public class JobDetailsActivity extends LPDetailsActivity<JobDetails> {
    /**
     * Set on the first MediaLoadedEvent, so the app bar is expanded at most once per activity
     * instance; later image loads leave it as it is.
     */
    private boolean appBarExpanded;
    @BindView(R.id.contentContainer)
    View detailsContentContainer;
    @BindView(R.id.noDataView)
    View noDataView;
    @BindView(R.id.socialButtonsStrip)
    SocialButtonsStrip socialButtonsStrip;
    @BindView(R.id.txtCompanyName)
    TextView txtCompanyName;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    /**
     * Job identifier sent in LoadJobDetailsEvent; it stays null if none of the intent sources read
     * in onCreate supply one.
     */
    private String jobUid;

    /**
     * Adds the row only when the contact text is non-empty; the row is inflated with attachToRoot
     * false and then added explicitly, so it is attached exactly once.
     */
    private void addContactPersonRow(ViewGroup parent, JobDetails details) {
        if (!StringUtils.isNullOrEmpty(details.getContactPersonText())) {
            ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.profile_attribute_text, parent, false);
            ((TextView) contentView.findViewById(R.id.txtTitle)).setText(getString(R.string.details_item_contact_person));
            ((TextView) contentView.findViewById(R.id.txtDescription)).setText(fromHtml(details.getContactPersonText(), null));
            parent.addView(contentView);
        }
    }

    @Override
    protected void loadDetails() {
        getBus().post(new LoadJobDetailsEvent(this.jobUid));
    }

    /**
     * The postponed enter transition is resumed only as the last step, after the texts and contact
     * row are in place, so the transition runs on populated content.
     */
    public void showJobDetails(JobDetails details) {
        super.setDetails(details);
        this.socialButtonsStrip.setUrl(details.getDeeplink());
        setProgressVisible(false);
        this.txtTitle.setText(details.getTitle());
        this.txtCompanyName.setText(details.getCompanyName());
        this.txtDescription.setText(fromHtml(details.getDescription(), this.txtDescription));
        addContactPersonRow(this.attributesContainer, details);
        supportStartPostponedEnterTransition();
    }

    protected void showNoData() {
        setProgressVisible(false);
        // The content is hidden and the placeholder shown.
        this.detailsContentContainer.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.VISIBLE);
    }

    @com.squareup.otto.Subscribe
    public void onApiError(ApiErrorEvent event) {
        Snackbar.make(this.root, event.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uid sources in rising priority: KEY_JOB first, then UID overwrites it whenever that
        // extra exists, and the deep link query is read only if both left it null. Example: an
        // intent carrying both KEY_JOB and UID uses the UID value.
        this.jobUid = getIntent().getStringExtra("KEY_JOB");
        if (getIntent().hasExtra("UID")) {
            this.jobUid = getIntent().getStringExtra("UID");
        }
        if (this.jobUid == null) {
            this.jobUid = DeepLinkUtils.getDeepLinkQuery(this, getIntent(), getString(R.string.deep_link_scheme));
        }
        SpannableStringBuilder title = NavigationMessages.createTitle(this, getString(R.string.jobs));
        getSupportActionBar().setTitle(title);
        this.txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
        this.txtCompanyName.setMovementMethod(LinkMovementMethod.getInstance());
        this.txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // Holds the enter transition until showJobDetails calls
        // supportStartPostponedEnterTransition.
        supportPostponeEnterTransition();
    }

    @com.squareup.otto.Subscribe
    public void onImageLoaded(MediaLoadedEvent event) {
        if (!this.appBarExpanded) {
            this.appBar.setExpanded(true);
            this.appBarExpanded = true;
        }
    }

    @com.squareup.otto.Subscribe
    public void onItemNotFound(ItemNotFoundEvent ev) {
        showNoData();
    }

    @com.squareup.otto.Subscribe
    public void onJobDetailsLoaded(JobDetailsHolder holder) {
        showJobDetails(holder.getDetails());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; bus events posted while the screen is paused
        // are not delivered to this activity.
        getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBus().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.job_details;
    }
}
