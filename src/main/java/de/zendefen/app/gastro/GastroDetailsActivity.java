/*
 * Shows one gastronomy entry. loadDetails posts a request for the uid, and the reply arrives as a
 * GastroDetailsHolder. Its fields go to the base class's showLocation, and its menu flag sets the
 * visibility of the menu button. The remaining handlers pass business hours, gallery selections,
 * API errors and missing items to the base class.
 */
package de.zendefen.app.gastro;

import android.view.View;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.ItemNotFoundEvent;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.dal.events.BusinessHoursLoadedEvent;
import de.zendefen.app.dal.events.LoadBusinessHoursEvent;
import de.zendefen.app.gallery.events.GalleryItemSelectedEvent;
import de.zendefen.app.gastro.events.GastroDetailsHolder;
import de.zendefen.app.model.gastro.GastroDetails;
import de.zendefen.app.poi.BaseLocationDetailsActivity;

public class GastroDetailsActivity extends BaseLocationDetailsActivity<GastroDetails> {

    @Override
    protected void loadDetails() {
        getBus().post(new LoadGastroDetailsEvent(uid));
    }

    @com.squareup.otto.Subscribe
    public void onGastroDetailsLoaded(GastroDetailsHolder holder) {
        GastroDetails d = holder.getDetails();
        showLocation(d, d.getInfotext(), d.getAddress(), d.getPhone(), d.getEmail(), d.getInternetUrl(),
                d.getLat(), d.getLon(), d.getDeeplink(), LoadBusinessHoursEvent.EntityType.Gastro);
        // GONE rather than INVISIBLE, so no space is left when no menu exists.
        findViewById(R.id.btnMenu).setVisibility(d.isMenuAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the menu button is handled here; every other id falls through to the base class's
        // click handling.
        if (v.getId() == R.id.btnMenu) {
            GastroMenuFragment.newInstance(uid).show(getSupportFragmentManager(), GastroMenuFragment.TAG);
        } else {
            super.onClick(v);
        }
    }

    @com.squareup.otto.Subscribe
    public void onMediaItemSelected(GalleryItemSelectedEvent event) {
        selectMedia(event);
    }

    @com.squareup.otto.Subscribe
    public void onBusinessHoursLoaded(BusinessHoursLoadedEvent event) {
        showBusinessHours(event.getBody());
    }

    @com.squareup.otto.Subscribe
    public void onApiError(ApiErrorEvent event) {
        showError(event.getMessage());
    }

    @com.squareup.otto.Subscribe
    public void onItemNotFound(ItemNotFoundEvent event) {
        showNoData();
    }
}
