/*
 * Declares the Retrofit endpoints for the collection calendar: regions, the streets of one region,
 * and the collection days of one street and year. Each call is returned as LiveData wrapping an
 * ApiResponse.
 */
package de.zendefen.app.garbage.dal;

import androidx.lifecycle.LiveData;

import de.zendefen.app.dal.ApiResponse;
import de.zendefen.app.model.garbage.GarbageCollectDay;
import de.zendefen.app.model.garbage.GarbageRegion;
import de.zendefen.app.model.garbage.GarbageRegionStreet;

import retrofit2.http.Path;

import java.util.List;

public interface GarbageApi {
    @retrofit2.http.GET("/api/stratmann/kalender/ort")
    LiveData<ApiResponse<List<GarbageRegion>>> getRegions();

    @retrofit2.http.GET("/api/stratmann/kalender/strasse/{regionId}")
    LiveData<ApiResponse<List<GarbageRegionStreet>>> getRegionStreets(@Path("regionId") long regionId);

    /**
     * Each argument fills the path segment of the same name. The segments follow the order shown,
     * so the request looks like /calendar/streetId/year/restmull/bioabfall/altpapier/gelber.
     */
    @retrofit2.http.GET("/api/stratmann/kalender/calendar/{streetId}/{year}/{restmull}/{bioabfall}/{altpapier}/{gelber}")
    LiveData<ApiResponse<List<GarbageCollectDay>>> getCollectionDays(@Path("streetId") long streetId, @Path("year") String year, @Path("restmull") int restmull, @Path("bioabfall") int bioabfall, @Path("altpapier") int altpapier, @Path("gelber") int gelber);
}
