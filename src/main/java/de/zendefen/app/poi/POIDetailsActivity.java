/*
 * Shows one point of interest by requesting it over the event bus and passing each reply to the
 * base details screen. loadDetails posts a LoadPoiDetailsEvent with uid, and the PoiDetailsHolder
 * reply is unpacked into showLocation. Business hours, gallery selections, API errors and
 * not-found replies each go to their own show method.
 */
package de.zendefen.app.poi;

import de.zendefen.app.dal.ItemNotFoundEvent;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.dal.events.BusinessHoursLoadedEvent;
import de.zendefen.app.dal.events.LoadBusinessHoursEvent;
import de.zendefen.app.gallery.events.GalleryItemSelectedEvent;
import de.zendefen.app.model.poi.LPPointOfInterestDetails;
import de.zendefen.app.poi.events.PoiDetailsHolder;
import de.zendefen.app.poi.events.LoadPoiDetailsEvent;

public class POIDetailsActivity extends BaseLocationDetailsActivity<LPPointOfInterestDetails> {

    @Override
    protected void loadDetails() {
        getBus().post(new LoadPoiDetailsEvent(uid));
    }

    @com.squareup.otto.Subscribe
    public void onPoiDetailsLoaded(PoiDetailsHolder holder) {
        LPPointOfInterestDetails d = holder.getDetails();
        // d must not be null here, because every field is read from it directly before anything is
        // shown.
        showLocation(d, d.getDescription(), d.getContact(), d.getPhone(), d.getEmail(), d.getInternetUrl(),
                d.getLat(), d.getLon(), d.getDeeplink(), LoadBusinessHoursEvent.EntityType.POI);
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
