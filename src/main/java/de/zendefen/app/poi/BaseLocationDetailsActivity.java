/*
 * Base screen for the details of a place with an address. onCreate resolves the uid from the
 * intent or a deep link and wires the action buttons. Subclasses load their details and pass the
 * values to showLocation. showLocation keeps phone, mail, web and coordinates for the click
 * handler, fills the text views, hides buttons that lack data and requests the opening hours once.
 * The bus subscription is active only between onResume and onPause.
 */
package de.zendefen.app.poi;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import de.bds.bielefeldapp.R;
import de.zendefen.app.LPDetailsActivity;
import de.zendefen.app.dal.events.LoadBusinessHoursEvent;
import de.zendefen.app.deeplink.DeepLinkUtils;
import de.zendefen.app.exceptions.NavigationNotAvailableException;
import de.zendefen.app.gallery.events.GalleryItemSelectedEvent;
import de.zendefen.app.model.DetailsContract;
import de.zendefen.app.navigation.NavigationHelper;
import de.zendefen.app.ui.SocialButtonsStrip;
import de.zendefen.app.util.StringUtils;

/**
 * Details of a place with an address (gastro, point of interest): title, description, contact,
 * call/mail/web/navigation buttons, opening hours and the share strip. Subclasses request the
 * details and subscribe to the answers, since the bus only finds a class's own handlers.
 */
public abstract class BaseLocationDetailsActivity<T extends DetailsContract> extends LPDetailsActivity<T> implements View.OnClickListener {

    /**
     * Protected so subclasses can use it to request their details; showLocation also uses it to
     * request the opening hours.
     */
    protected String uid;
    /**
     * These five values are stored only by showLocation and read by onClick. Until details arrive
     * they are null, and the buttons that use them show the layout's default state.
     */
    private String phone;
    private String email;
    private String web;
    private Double lat;
    private Double lon;

    @Override
    protected int getLayoutResId() {
        return R.layout.location_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "UID" extra wins; a deep link query is the fallback.
        uid = getIntent().getStringExtra("UID");
        // A deep link query is used only when no "UID" extra is present.
        if (uid == null) {
            uid = DeepLinkUtils.getDeepLinkQuery(this, getIntent(), getString(R.string.deep_link_scheme));
        }
        for (int id : new int[]{R.id.btnCall, R.id.btnEMail, R.id.btnWeb, R.id.btnNavigation, R.id.btnMenu}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * May run more than once for the same screen; the contact row and the opening hours request
     * are guarded so neither is repeated.
     */
    protected void showLocation(T details, String description, String contact, String phone, String email, String web,
                                Double lat, Double lon, String deeplink, LoadBusinessHoursEvent.EntityType type) {
        setDetails(details);
        this.phone = phone;
        this.email = email;
        this.web = web;
        this.lat = lat;
        this.lon = lon;
        ((TextView) findViewById(R.id.txtTitle)).setText(details.getTitle());
        TextView txtDescription = findViewById(R.id.txtDescription);
        txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // An empty or null description clears the text instead of showing stale HTML. The link
        // movement method makes links in the rendered HTML tappable.
        txtDescription.setText(StringUtils.isNullOrEmpty(description) ? null : fromHtml(description, txtDescription));
        // The "contact" tag marks a row already added, so calling showLocation again does not add
        // a second address row.
        if (!StringUtils.isNullOrEmpty(contact) && attributesContainer.findViewWithTag("contact") == null) {
            ViewGroup row = (ViewGroup) getLayoutInflater().inflate(R.layout.profile_attribute_text, attributesContainer, false);
            row.setTag("contact");
            ((TextView) row.findViewById(R.id.txtTitle)).setText(R.string.details_item_adress);
            ((TextView) row.findViewById(R.id.txtDescription)).setText(fromHtml(contact, null));
            attributesContainer.addView(row);
        }
        // Hiding a button whose value is empty means onClick is not reached with that value
        // missing. Navigation needs both coordinates.
        findViewById(R.id.btnCall).setVisibility(StringUtils.isNullOrEmpty(phone) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnEMail).setVisibility(StringUtils.isNullOrEmpty(email) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnWeb).setVisibility(StringUtils.isNullOrEmpty(web) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnNavigation).setVisibility(lat == null || lon == null ? View.GONE : View.VISIBLE);
        ((SocialButtonsStrip) findViewById(R.id.socialButtonsStrip)).setUrl(deeplink);
        // Opening hours are requested only while none are loaded, so repeated showLocation calls
        // do not post repeated requests.
        if (getBusinessHours() == null) {
            getBus().post(new LoadBusinessHoursEvent(uid, type));
        }
    }

    /**
     * Hides the content and shows the empty view, with the progress indicator turned off first.
     */
    protected void showNoData() {
        setProgressVisible(false);
        findViewById(R.id.contentContainer).setVisibility(View.GONE);
        findViewById(R.id.noDataView).setVisibility(View.VISIBLE);
    }

    protected void showError(String message) {
        setProgressVisible(false);
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
    }

    /** A thumbnail moves the pager to its picture; any other selection opens the current media. */
    protected void selectMedia(GalleryItemSelectedEvent event) {
        // Events that arrive before any details are shown are ignored.
        if (details == null) {
            return;
        }
        if (event.isThumb()) {
            imagePager.setCurrentItem(event.getPosition(), true);
        } else {
            openCurrentMedia();
        }
    }

    @Override
    public void onClick(View v) {
        // btnMenu also routes here, but no case handles it.
        switch (v.getId()) {
            case R.id.btnCall:
                NavigationHelper.callPhone(this, phone);
                break;
            case R.id.btnEMail:
                NavigationHelper.sendEmail(this, email);
                break;
            case R.id.btnWeb:
                NavigationHelper.openWebsite(this, web);
                break;
            case R.id.btnNavigation:
                // A missing position or a missing maps app ends in
                // NavigationNotAvailableException, which is shown as a snackbar here instead of
                // crashing.
                try {
                    NavigationHelper.startNavigation(this, lat, lon, details.getTitle());
                } catch (NavigationNotAvailableException e) {
                    Snackbar.make(root, R.string.err_navigation_not_available, Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Registration lasts only while the screen is resumed; answers posted while it is paused
        // do not reach it.
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        getBus().register(this);
        super.onResume();
    }
}
