package de.zendefen.app.garbage.dal;

import androidx.lifecycle.LiveData;

import de.zendefen.app.dal.ApiResponse;
import de.zendefen.app.model.garbage.GarbageCollectDay;
import de.zendefen.app.model.garbage.GarbageRegion;
import de.zendefen.app.model.garbage.GarbageRegionStreet;

import retrofit2.http.Path;

import java.util.List;

/**
 * Retrofit endpoints for the collection calendar; every result arrives as LiveData of ApiResponse.
 */
public interface GarbageApi {
    @retrofit2.http.GET("/api/stratmann/kalender/ort")
    LiveData<ApiResponse<List<GarbageRegion>>> getRegions();

    @retrofit2.http.GET("/api/stratmann/kalender/strasse/{regionId}")
    LiveData<ApiResponse<List<GarbageRegionStreet>>> getRegionStreets(@Path("regionId") long regionId);

    /**
     * Each of the four waste type path flags selects whether that type is included in the
     * calendar.
     */
    @retrofit2.http.GET("/api/stratmann/kalender/calendar/{streetId}/{year}/{restmull}/{bioabfall}/{altpapier}/{gelber}")
    LiveData<ApiResponse<List<GarbageCollectDay>>> getCollectionDays(@Path("streetId") long streetId, @Path("year") String year, @Path("restmull") int restmull, @Path("bioabfall") int bioabfall, @Path("altpapier") int altpapier, @Path("gelber") int gelber);

    final class Defaults {
        // Every waste type flag whose bit is set in the mask defaults to 1.
        public static LiveData getCollectionDays(GarbageApi garbageApi, long streetId, String year, int restmull, int bioabfall, int altpapier, int gelber, int mask, Object handle) {
            if (handle != null) {
                // A non-null handle means a super call, which this helper cannot serve.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCollectionDays");
            }
            return garbageApi.getCollectionDays(streetId, year, (mask & 4) != 0 ? 1 : restmull, (mask & 8) != 0 ? 1 : bioabfall, (mask & 16) != 0 ? 1 : altpapier, (mask & 32) != 0 ? 1 : gelber);
        }
    }
}
