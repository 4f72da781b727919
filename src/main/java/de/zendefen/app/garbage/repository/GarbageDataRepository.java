/*
 * Serves garbage collection data: regions, a region's streets and a street's collection days are
 * returned as LiveData resources built on NetworkBoundResource. Each resource shows database rows
 * and asks the GarbageApi again when the stored list is empty or the shared rate limiter allows
 * it. Each network result is written through the DAO and then stamps the limiter under a key for
 * its data kind, so the window is counted per kind, not per region, street or year. Calendars with
 * their alarms are read from and written to GarbageCalendarDao, with writes on the disk executor.
 * One instance is shared through Companion.getOrCreate.
 */
package de.zendefen.app.garbage.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import de.zendefen.app.dal.ApiResponse;
import de.zendefen.app.dal.Resource;
import de.zendefen.app.dal.livedata.AppExecutors;
import de.zendefen.app.dal.livedata.RateLimiter;
import de.zendefen.app.garbage.dal.GarbageApi;
import de.zendefen.app.garbage.dal.GarbageCalendarDao;
import de.zendefen.app.garbage.dal.GarbageRegionDao;
import de.zendefen.app.garbage.dal.NetworkBoundResource;
import de.zendefen.app.model.garbage.CalendarWithAlarmDays;
import de.zendefen.app.model.garbage.GarbageAlarm;
import de.zendefen.app.model.garbage.GarbageCalendar;
import de.zendefen.app.model.garbage.GarbageCollectDay;
import de.zendefen.app.model.garbage.GarbageRegion;
import de.zendefen.app.model.garbage.GarbageRegionStreet;
import de.zendefen.app.util.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class GarbageDataRepository {


    private final GarbageRegionDao garbageDao;

    private final GarbageApi service;


    /**
     * Keyed by data-kind names and built with a ten-minute window; the same key is shared by all
     * regions, streets or years of that kind.
     */
    private final RateLimiter<String> rateLimiter;


    private final SharedPreferences prefs;
    private final GarbageCalendarDao calendarDao;
    private final AppExecutors appExecutors;
    /**
     * Preference key under which getToken and setToken keep the token.
     */
    private final String tokenKey = "KEY_TOKEN";

    public GarbageDataRepository(GarbageRegionDao garbageDao,
                                 GarbageCalendarDao garbageCalendarDAO,
                                 GarbageApi service,
                                 SharedPreferences prefs,
                                 AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(garbageDao, "garbageDao");
        Intrinsics.checkNotNullParameter(garbageCalendarDAO, "garbageCalendarDAO");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        this.garbageDao = garbageDao;
        this.calendarDao = garbageCalendarDAO;
        this.service = service;
        this.prefs = prefs;

        this.appExecutors = appExecutors;

        this.tag = AppLogger.truncateTag(GarbageDataRepository.class.getSimpleName());

        this.rateLimiter = new RateLimiter<>(10, TimeUnit.MINUTES);

    }

    /**
     * Returns null when no token has been saved yet.
     */
    public final String getToken() {
        return prefs.getString(tokenKey, null);
    }

    public final LiveData<CalendarWithAlarmDays> loadCalendar(long calendarId) {
        return this.calendarDao.getCalendarWithAlarmDaysById(calendarId);
    }


    /**
     * The resource observes the stored days for this street and year and, through shouldFetch,
     * decides whether to call the API and replace them.
     */
    public final LiveData<Resource<List<GarbageCollectDay>>> loadCollectDays(long streetId, int newYear) {

        return new NetworkBoundResource<List<GarbageCollectDay>, List<GarbageCollectDay>>(appExecutors) {


            @Override
            public void saveCallResult(List<GarbageCollectDay> item) {
                Intrinsics.checkNotNullParameter(item, "item");
                // The street's stored days of that year are deleted first, and each row gets the
                // year and street id that the query keys on.
                garbageDao.deleteCollectDays(newYear, streetId);

                Iterator<?> iterator = item.iterator();

                while (iterator.hasNext()) {
                    GarbageCollectDay day = (GarbageCollectDay) iterator.next();
                    day.setNewYear(newYear);
                    day.setStreetId(streetId);
                }

                garbageDao.insertCollectDays(item);

                // The stamp is set only after the insert, so the limiter counts fetches whose
                // result was stored.
                String key = GarbageCollectDay.class.getSimpleName();
                rateLimiter.updateTimeStamp(key);


            }

            @Override
            public boolean shouldFetch(List<GarbageCollectDay> data) {

                String key = GarbageCollectDay.class.getSimpleName();
                // The ternary gives 1 for a null or empty list, so this fetches when the limiter
                // allows it or when no days are stored; for example, 12 stored days with the
                // limiter refusing give false || (0 != 0) = false.
                return rateLimiter.shouldFetch(key) || (data != null && !data.isEmpty() ? 0 : 1) != 0;

            }

            @Override
            protected LiveData<ApiResponse<List<GarbageCollectDay>>> createCall() {
                // The year goes to the API as its decimal string.
                return service.getCollectionDays(streetId, String.valueOf(newYear), 1, 1, 1, 1);
            }

            @Override
            protected LiveData<List<GarbageCollectDay>> loadFromDb() {
                return garbageDao.observeCollectDays(streetId, newYear);
            }
        }.asLiveData();

    }

    /**
     * The LiveData's current value is read only when the task runs on the disk executor, so
     * whatever it holds then is saved; a null value or a value without a calendar saves nothing.
     */
    public final void saveCalendar(final LiveData<CalendarWithAlarmDays> data) {
        Intrinsics.checkNotNullParameter(data, "data");

        this.appExecutors.diskIO().execute(new Runnable() {

            @Override
            public final void run() {
                GarbageAlarm alarm;
                CalendarWithAlarmDays value = data.getValue();
                if (value != null) {
                    GarbageCalendar storedCalendar = value.getCalendar();
                    if (storedCalendar != null) {
                        GarbageCalendar calendar = storedCalendar;
                        // The id returned by the insert is written back so the alarms set below
                        // reference the stored calendar row.
                        long calendarId = calendarDao.insertCalendar(calendar);
                        calendar.setId(calendarId);
                        // The alarms come from the same value as the calendar, even if the
                        // LiveData has changed meanwhile.
                        CalendarWithAlarmDays current = value;
                        if (current != null) {
                            List<GarbageAlarm> alarms = current.getAlarms();
                            if (alarms != null) {
                                Iterator<GarbageAlarm>  iterator = alarms.iterator();

                                while (iterator.hasNext()) {
                                    alarm = iterator.next();
                                    alarm.setCalendarId(calendar.getId());
                                }

                                // Alarms are inserted only after each has the calendar id; a null
                                // alarm list leaves only the calendar stored.
                                calendarDao.insertAlarms(alarms);
                            }
                        }
                    }
                }

            }
        });


    }

    public final LiveData<CalendarWithAlarmDays> observeCalendar() {
        return this.calendarDao.observeCalendarWithAlarmDays();
    }


    public final LiveData<Resource<List<GarbageRegion>>> loadRegions() {
        return new NetworkBoundResource<List<GarbageRegion>, List<GarbageRegion>>(appExecutors) {

            @Override
            public void saveCallResult(List<GarbageRegion> item) {
                Intrinsics.checkNotNullParameter(item, "item");
                // Unlike the street and day loaders, stored regions are not deleted before the
                // insert.
                garbageDao.insertRegions(item);
                String key = GarbageRegion.class.getSimpleName();
                rateLimiter.updateTimeStamp(key);
            }

            @Override
            public boolean shouldFetch(List<GarbageRegion> data) {
                // A missing or empty list fetches without consulting the limiter.
                if (data == null || data.isEmpty()) {
                    return true;
                }
                String key = GarbageRegion.class.getSimpleName();
                return rateLimiter.shouldFetch(key);
            }

            @Override
            protected LiveData<ApiResponse<List<GarbageRegion>>> createCall() {
                return service.getRegions();
            }


            @Override
            protected LiveData<List<GarbageRegion>> loadFromDb() {
                return garbageDao.observeRegions();
            }

        }.asLiveData();

    }


    /**
     * A fetch replaces this region's stored streets with the valid ones from the response.
     */
    public final LiveData<Resource<List<GarbageRegionStreet>>> loadRegionStreets(long regionIdent) {

        return new NetworkBoundResource<List<GarbageRegionStreet>, List<GarbageRegionStreet>>(appExecutors) {

            @Override
            public void saveCallResult(List<GarbageRegionStreet> item) {
                Intrinsics.checkNotNullParameter(item, "item");
                garbageDao.deleteStreetsByRegion(regionIdent);
                List<GarbageRegionStreet> streetList = new ArrayList<GarbageRegionStreet>();

                for (GarbageRegionStreet street : item) {
                    // Invalid streets are dropped, so fewer rows than the response may be stored;
                    // if all are invalid the region ends up with no streets and the next
                    // shouldFetch fetches again.
                    if (street.isValid()) {
                        street.setRegionId(regionIdent);
                        streetList.add(street);
                    }

                }
                garbageDao.insertRegionStreets(streetList);


                // The literal equals the class's simple name, matching the key form the other
                // loaders use.
                rateLimiter.updateTimeStamp("GarbageRegionStreet");


            }

            @Override
            public boolean shouldFetch(List<GarbageRegionStreet> data) {

                return (data == null || data.isEmpty()) || rateLimiter.shouldFetch("GarbageRegionStreet");
            }

            @Override
            protected LiveData<List<GarbageRegionStreet>> loadFromDb() {
                return garbageDao.observeRegionStreets(regionIdent);
            }

            @Override
            protected LiveData<ApiResponse<List<GarbageRegionStreet>>> createCall() {
                return service.getRegionStreets(regionIdent);
            }

        }.asLiveData();


    }


    public final void setToken(String token) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getToken already sees the new value.
        prefs.edit().putString(tokenKey, token).apply();
    }

    public static final class Companion {


        /**
         * Returns null until getOrCreate has run once.
         */
        public final GarbageDataRepository getExisting() {
            return GarbageDataRepository.instance;
        }


        public final GarbageDataRepository getOrCreate(GarbageRegionDao dao,
                                                       GarbageCalendarDao calendarDao,
                                                       GarbageApi service,
                                                       SharedPreferences prefs,
                                                       AppExecutors appExecutors) {
            Intrinsics.checkNotNullParameter(dao, "dao");
            Intrinsics.checkNotNullParameter(calendarDao, "calendarDao");
            Intrinsics.checkNotNullParameter(service, "service");
            Intrinsics.checkNotNullParameter(prefs, "prefs");
            Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
            // Double-checked locking: the first read skips the lock once an instance exists, and
            // the second read inside the lock stops two threads from each building one. After the
            // first call, the arguments of later calls are ignored.
            GarbageDataRepository repository = GarbageDataRepository.instance;
            if (repository == null) {
                synchronized (this) {
                    repository = GarbageDataRepository.instance;
                    if (repository == null) {
                        repository = new GarbageDataRepository(dao, calendarDao, service, prefs, appExecutors);
                        GarbageDataRepository.instance = repository;
                    }
                }
            }

            return repository;
        }

        private Companion() {

        }

    }

    /**
     * volatile so a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile GarbageDataRepository instance;
    public static final Companion companion = new Companion();
    /**
     * Logging tag made from the class name, shortened by AppLogger.truncateTag.
     */
    private final String tag;
}
