/*
 * Lists points of interest for the selected category and sorts them by distance from the user's
 * last known location when one is available. loadData posts requests for the categories and for
 * the items. Their replies arrive on the bus as PoiCategoriesLoadedEvent and PoiListResult and go
 * to setCategories and setItems. onResume reads the location before the base resume runs and
 * registers on the bus afterwards, while onPause unregisters first.
 */
package de.zendefen.app.poi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.zendefen.app.map.MapLocationsListAdapter;
import de.zendefen.app.model.poi.LPPointOfInterest;
import de.zendefen.app.model.poi.POICategory;
import de.zendefen.app.poi.events.PoiCategoriesLoadedEvent;
import de.zendefen.app.poi.events.PoiListResult;
import de.zendefen.app.poi.events.LoadPoisEvent;
import de.zendefen.app.poi.events.LoadPoiCategoriesEvent;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleRecyclerWithCategoryFilterFragment;
import de.zendefen.app.util.LocationPermissions;

import java.util.List;

/**
 * Points of interest with a category filter, nearest first once the user's location is known.
 */
public class POIListFragment extends SimpleRecyclerWithCategoryFilterFragment<LPPointOfInterest, POICategory> {

    private MapLocationsListAdapter<LPPointOfInterest> adapter;
    /**
     * This is null when location permission is missing or the passive provider has no cached fix.
     * In that case the list keeps the order it arrived in.
     */
    private Location userLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This turns on the bottom-sheet category filter before the view exists; the base
        // onCreateView reads the flag to show the sheet.
        setCategoryFilterEnabled(true);
    }

    @Override
    protected void loadData() {
        getBus().post(new LoadPoiCategoriesEvent());
        loadItems();
    }

    public void loadItems() {
        setLoading(true);
        // Before any category is tapped, selectedCategory is null and the event carries null
        // instead of a uid.
        getBus().post(new LoadPoisEvent(selectedCategory != null ? selectedCategory.getUid() : null));
    }

    @com.squareup.otto.Subscribe
    public void onPoiCategoriesLoaded(PoiCategoriesLoadedEvent event) {
        setCategories(event.getItems());
    }

    @com.squareup.otto.Subscribe
    public void onPoisLoaded(PoiListResult result) {
        setItems(result.getPois());
        // adapter is the same object that setItems has just filled, so the location and the sort
        // apply to the new rows.
        if (userLocation != null) {
            adapter.setUserLocation(userLocation);
            adapter.sortByDistance(userLocation);
        }
    }

    @Override
    public void onPause() {
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // getLastKnownLocation is called only when permission is granted, and it can still return
        // null.
        if (LocationPermissions.hasLocationPermission(getActivity())) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            userLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        super.onResume();
        getBus().register(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter(List items) {
        // The adapter is kept in a field so that onPoisLoaded can set the location and sort. The
        // cast assumes the list holds LPPointOfInterest items.
        adapter = new MapLocationsListAdapter<>(getActivity(), getBus(), (List<LPPointOfInterest>) items);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
