/*
 * Serves the weather record through a cache-then-network resource. The database copy is observed,
 * and a network fetch happens when the rate limiter allows it or nothing is cached. A fetched
 * record replaces the stored one and carries its fetch time. The companion's getInstance keeps one
 * repository per process, and its rate limiter is keyed by the entity's simple class name.
 */
package de.zendefen.app.weather.data;

import android.util.Log;

import androidx.lifecycle.LiveData;

import de.zendefen.app.dal.ApiResponse;
import de.zendefen.app.dal.Resource;
import de.zendefen.app.dal.livedata.AppExecutors;
import de.zendefen.app.dal.livedata.RateLimiter;
import de.zendefen.app.garbage.dal.NetworkBoundResource;
import de.zendefen.app.model.weather.Coordinates;
import de.zendefen.app.model.weather.WeatherInformation;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherRepository {
  public static final WeatherRepository.Companion Companion = new WeatherRepository.Companion();
  private static String TAG = "WeatherInfoRepo";
  private static volatile WeatherRepository instance;
  private final AppExecutors appExecutors;
  private final String apiVersion;
  private final WeatherDao dao;
  private final RateLimiter<String> rateLimiter;
  private final WeatherApi service;

  public WeatherRepository(String apiVersion, WeatherDao dao, WeatherApi service,
                           AppExecutors appExecutors) {
    Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
    Intrinsics.checkNotNullParameter(dao, "dao");
    Intrinsics.checkNotNullParameter(service, "service");
    Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
    this.apiVersion = apiVersion;
    this.dao = dao;
    this.service = service;
    this.appExecutors = appExecutors;

    // The window is ten minutes per key, and the only key used here is the WeatherInformation
    // class name.
    rateLimiter = new RateLimiter<>(10, TimeUnit.MINUTES);
  }

  public static final String getTag() {
    return TAG;
  }

  public static final WeatherRepository peekInstance() {
    return instance;
  }

  public final LiveData<Resource<WeatherInformation>> loadWeatherInfo(
          final Coordinates coordinates) {
    final String entityName = WeatherInformation.class.getSimpleName();

    return new NetworkBoundResource<WeatherInformation, WeatherInformation>(appExecutors) {
      @Override
      protected void saveCallResult(WeatherInformation item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Clearing before each insert keeps the table to a single row, which matches the LIMIT 1
        // read.
        dao.deleteAll();

        // The fetch time is in milliseconds since the epoch, taken at save time.
        item.setDtFetchDate(new Date().getTime());

        dao.insert(item);

        // The rate limiter's timestamp is updated only after the record has been stored.
        rateLimiter.updateTimeStamp(entityName);
      }

      @Override
      protected boolean shouldFetch(WeatherInformation data) {
        boolean shouldFetch = rateLimiter.shouldFetch(entityName);
        Log.w(TAG, "Weather shouldFetch: " + shouldFetch + " ");
        // An empty cache forces a fetch, whatever the rate limiter answers.
        return shouldFetch || (data == null);
      }

      @Override
      protected LiveData<WeatherInformation> loadFromDb() {
        return dao.getWeatherInfo();
      }

      @Override
      protected LiveData<ApiResponse<WeatherInformation>> createCall() {
        // When coordinates are given, both values are required; a null lat or lon throws before
        // any request is sent.
        if (coordinates != null) {
          Double lat = coordinates.getLat();
          Intrinsics.checkNotNull(lat);
          Double lon = coordinates.getLon();
          Intrinsics.checkNotNull(lon);
          return service.getWeatherInfoByPosition(apiVersion, lat, lon);
        }
        // Without coordinates both query values are null, so Retrofit sends neither parameter.
        return service.getWeatherInfoByPosition(apiVersion, null, null);
      }
    }.asLiveData();
  }

  public final boolean shouldFetchWeatherInfo() {
    String entityName = WeatherInformation.class.getSimpleName();
    // Uses the same key as loadWeatherInfo, so it reports on the same rate limit window.
    return rateLimiter.shouldFetch(entityName);
  }

  public static final class Companion {
    private Companion() {
    }

    public final WeatherRepository getInstance(String apiVersion, WeatherDao dao, WeatherApi service,
        AppExecutors appExecutors) {
      Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
      Intrinsics.checkNotNullParameter(dao, "dao");
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
      // Double-checked locking on the volatile instance: the first caller's arguments are used,
      // and every later call gets that instance whatever it passes.
      WeatherRepository weatherRep = WeatherRepository.peekInstance();
      if (weatherRep == null) {
        synchronized (this) {
          weatherRep = WeatherRepository.peekInstance();
          if (weatherRep == null) {
            weatherRep = new WeatherRepository(apiVersion, dao, service, appExecutors);
            WeatherRepository.instance = weatherRep;
          }
        }
      }
      return weatherRep;
    }
  }
}
