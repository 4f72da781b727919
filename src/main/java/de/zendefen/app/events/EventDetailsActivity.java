/*
 * Shows the details of one event, identified by a uid taken from the intent's "UID" extra or,
 * failing that, from a deep link query. onCreate reads the uid, sets up the toolbar, tints the
 * button icons and hides the content. While the activity is resumed it is registered on the bus.
 * loadDetails posts an EventDetailsRequest; the reply arrives as an EventDetailsLoadedEvent and
 * fills the views through showDetails. ItemNotFoundEvent switches to the no-data view, and
 * ApiErrorEvent only stops the progress indicator. The click handlers read the details stored by
 * setDetails, so they act on the last loaded event.
 */
package de.zendefen.app.events;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Subscribe;

import de.bds.bielefeldapp.R;
import de.zendefen.app.LPDetailsActivity;
import de.zendefen.app.dal.ItemNotFoundEvent;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.deeplink.DeepLinkUtils;
import de.zendefen.app.events.messages.EventDetailsLoadedEvent;
import de.zendefen.app.events.messages.EventDetailsRequest;
import de.zendefen.app.gallery.events.MediaLoadedEvent;
import de.zendefen.app.model.events.EventDetails;
import de.zendefen.app.model.events.EventLocation;
import de.zendefen.app.navigation.NavigationHelper;
import de.zendefen.app.ui.SocialButtonsStrip;
import de.zendefen.app.ui.transition.TransitionHelper;
import de.zendefen.app.util.StringUtils;

public class EventDetailsActivity extends LPDetailsActivity<EventDetails>{
    public static final String TAG = LPDetailsActivity.class.getSimpleName();

    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.txtDescription) TextView txtDescription;
    @BindView(R.id.btnTime) TextView btnTime;
    @BindView(R.id.btnCalendar) TextView btnCalendar;
    @BindView(R.id.btnMore) TextView btnMore;
    @BindView(R.id.btnNavigation) TextView btnNavigation;
    @BindView(R.id.socialButtonsStrip) SocialButtonsStrip socialButtonsStrip;
    @BindView(R.id.txtDate) TextView txtDate;
    @BindView(R.id.txtLocation) TextView txtLocation;
    @BindView(R.id.attributesContainer) ViewGroup attributesContainer;
    @BindView(R.id.noDataView) View noDataView;
    @BindView(R.id.contentContainer) View contentContainer;

    /**
     * Identifier of the event; it is sent in the details request and is null if neither the intent
     * extra nor the deep link supplied one.
     */
    private String uid;
    /**
     * Set after the first MediaLoadedEvent, so the app bar is expanded only once.
     */
    private boolean imageLoaded = false;

    /**
     * Adds one title-and-text row per non-empty field, in the order host, contact person, address,
     * district; an empty field adds no row. Each row is inflated with attachToRoot false and then
     * added, so it gets layout params from parent without being added twice.
     */
    private void addAttributeRows(ViewGroup parent, EventDetails details) {
        if (!StringUtils.isEmpty(details.getHost())) {
            ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(R.layout.profile_attribute_text, parent, false);
            ((TextView) vg.findViewById(R.id.txtTitle)).setText(getString(R.string.details_item_host));
            ((TextView) vg.findViewById(R.id.txtDescription)).setText(fromHtml(details.getHost(), null));
            parent.addView(vg);
        }


        if (!StringUtils.isEmpty(details.getContactperson())) {
            ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(R.layout.profile_attribute_text, parent, false);
            ((TextView) vg.findViewById(R.id.txtTitle)).setText(getString(R.string.details_item_contact_person));
            ((TextView) vg.findViewById(R.id.txtDescription)).setText(fromHtml(details.getContactperson(), null));
            parent.addView(vg);
        }

        if (!StringUtils.isEmpty(details.getAddress())) {
            ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(R.layout.profile_attribute_text, parent, false);
            ((TextView) vg.findViewById(R.id.txtTitle)).setText(getString(R.string.details_item_contact));
            ((TextView) vg.findViewById(R.id.txtDescription)).setText(fromHtml(details.getAddress(), null));
            parent.addView(vg);
        }

        if (!StringUtils.isEmpty(details.getDistrict())) {
            ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(R.layout.profile_attribute_text, parent, false);
            ((TextView) vg.findViewById(R.id.txtTitle)).setText(getString(R.string.events_item_district));
            ((TextView) vg.findViewById(R.id.txtDescription)).setText(fromHtml(details.getDistrict(), null));
            parent.addView(vg);
        }
    }

    /**
     * Used when the event does not exist: stops the progress indicator and replaces the content
     * with the no-data view.
     */
    private void showNoData()
    {
        setProgressVisible(false);
        noDataView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Requests details from the data provider.
     */
    @Override
    protected void loadDetails() {
        this.getBus().post(new EventDetailsRequest(this.uid));
    }

    /**
     * Displays the details in the given view.
     * @param details The details
     */
    public void showDetails(EventDetails details) {
        // Stored first so that later button clicks see these details.
        super.setDetails(details);

        setProgressVisible(false);

        // With null details no view is filled, but the progress indicator is still hidden and the
        // transition still runs.
        if (details != null) {
            socialButtonsStrip.setUrl(details.getDeeplink());

            txtDescription.setText(fromHtml(details.getLong_description(), txtDescription));
            txtTitle.setText(fromHtml(details.getTitle(), null));
            txtDate.setText(details.getEventDateFormatted());

            btnNavigation.setVisibility(details.hasNavigation() ? View.VISIBLE : View.GONE);
            // The "more" button is shown only when there is an event link for onMoreRequest to
            // open.
            btnMore.setVisibility(StringUtils.isEmpty(details.getEventLink()) ? View.GONE : View.VISIBLE);

            if (details.getLocation() != null && !StringUtils.isEmpty(details.getLocation().getLocationName())) {
                txtLocation.setText(details.getLocation().getLocationName());
                txtLocation.setVisibility(View.VISIBLE);
            } else {
                txtLocation.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(details.getEventTimeFormatted())) {
                btnTime.setText(details.getEventTimeFormatted());
                btnTime.setVisibility(View.VISIBLE);
            } else {
                btnTime.setVisibility(View.GONE);
            }

            // The calendar button needs a start date. A click still does nothing unless a location
            // is also present, as onCalendarEntryRequest checks both.
            if (details.getDateFrom() != null) {
                btnCalendar.setVisibility(View.VISIBLE);
            } else {
                btnCalendar.setVisibility(View.GONE);
            }

            addAttributeRows(attributesContainer, details);
        }

        TransitionHelper.startTransition(this, contentContainer);
    }

    @Subscribe
    public void onApiError(ApiErrorEvent event) {
        setProgressVisible(false);
    }

    @OnClick(R.id.btnCalendar)
    public void onCalendarEntryRequest() {
        // Both the start date and the location are required, because the location name is passed
        // as the calendar entry's place; getDateTo is passed as it is.
        if (details.getDateFrom() != null && details.getLocation() != null) {
            NavigationHelper.addToCalendar(this, details.getDateFrom(), details.getDateTo(), details.getTitle(), details.getLocation().getLocationName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.uid = getIntent().getStringExtra("UID");

        // The UID extra takes priority; the deep link query is read only when the extra is absent.
        if (this.uid == null) {
            String scheme = getString(R.string.deep_link_scheme);
            this.uid = DeepLinkUtils.getDeepLinkQuery(this, getIntent(), scheme);
        }

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        this.txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
        this.txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        this.txtLocation.setMovementMethod(LinkMovementMethod.getInstance());
        // Index 1 is the top compound drawable and index 0 the left one. The layout must give each
        // of these views that drawable, or the array slot is null.
        this.btnCalendar.getCompoundDrawables()[1].setColorFilter(this.colorFilter);
        this.btnMore.getCompoundDrawables()[1].setColorFilter(this.colorFilter);
        this.btnTime.getCompoundDrawables()[1].setColorFilter(this.colorFilter);
        this.btnNavigation.getCompoundDrawables()[1].setColorFilter(this.colorFilter);
        this.txtLocation.getCompoundDrawables()[0].setColorFilter(this.colorFilter);

        // Kept INVISIBLE, so it still takes its place in the layout, until showDetails starts the
        // transition on it.
        contentContainer.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onEventDetailsLoaded(EventDetailsLoadedEvent event) {
        showDetails(event.getDetails());
    }

    @Subscribe
    public void onImageLoaded(MediaLoadedEvent event) {
        if (!imageLoaded) {
            // Expands the app bar for the first loaded image only; later image events leave the
            // user's collapse state alone.
            this.appBar.setExpanded(true);
        }

        this.imageLoaded = true;
    }

    @Subscribe
    public void onItemNotFound(ItemNotFoundEvent event) {
        showNoData();
    }

    @OnClick(R.id.btnMore)
    public void onMoreRequest() {
        NavigationHelper.openLink(this, this.details.getEventLink());
    }

    @OnClick(R.id.btnNavigation)
    public void onNaviRequest() {
        final EventLocation location = details.getLocation();

        // Navigation is attempted only when the details report it; any exception from navigateTo
        // becomes a snackbar instead of a crash.
        if (this.details.hasNavigation()) {
            try {
                NavigationHelper.navigateTo(this, location.getLat(), location.getLon(), details.getTitle());
            }
            catch(Exception ex) {
                Snackbar.make(root, R.string.err_navigation_not_available, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume, so bus events are delivered
        // only while the activity is in the foreground.
        this.getBus().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.getBus().register(this);
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.event_details;
    }
}
