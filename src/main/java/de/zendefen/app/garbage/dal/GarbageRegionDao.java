/*
 * Declares storage operations for garbage regions, their streets and collect days: list inserts,
 * LiveData observers selected by region id or by street id and year, and deletes scoped to one
 * region id or to one year and street id.
 */
package de.zendefen.app.garbage.dal;

import androidx.lifecycle.LiveData;

import de.zendefen.app.model.garbage.GarbageCollectDay;
import de.zendefen.app.model.garbage.GarbageRegion;
import de.zendefen.app.model.garbage.GarbageRegionStreet;

import java.util.List;

public interface GarbageRegionDao {
    void insertRegions(final List<GarbageRegion> regions);

    void insertRegionStreets(final List<GarbageRegionStreet> streets);

    void insertCollectDays(final List<GarbageCollectDay> collectDays);

    LiveData<List<GarbageRegion>> observeRegions();

    LiveData<List<GarbageRegionStreet>> observeRegionStreets(final long regionId);

    LiveData<List<GarbageCollectDay>> observeCollectDays(final long streetId, final int year);

    void deleteStreetsByRegion(final long regionId);

    /**
     * Deletes the stored collect days of the street with the given id for the given year.
     */
    void deleteCollectDays(final int year, final long streetId);
}
