/*
 * Builds and caches the weather network client, then wires it into a repository and a view-model
 * factory along with the local database DAO and an executor set. getWeatherApi creates the
 * Retrofit service once per process and keeps it in a static field. createRepository fetches that
 * service and the DAO and passes them to the repository's singleton accessor.
 * createViewModelFactory wraps that repository. The credentials come from the Firebase instance id
 * combined with a string resource.
 */
package de.zendefen.app.weather;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import de.bds.bielefeldapp.R;
import de.zendefen.app.extensions.HostUrlKt;
import de.zendefen.app.dal.livedata.AppExecutors;
import de.zendefen.app.util.Hasher;
import de.zendefen.app.weather.data.WeatherApi;
import de.zendefen.app.weather.data.WeatherDao;
import de.zendefen.app.weather.data.WeatherRepository;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherModule {
  /**
   * The single shared instance; the constructor is private.
   */
  public static final WeatherModule INSTANCE = new WeatherModule();
  private static WeatherApi weatherApi;

  private WeatherModule() {
  }

  public final WeatherApi getWeatherApi(Context applicationContext) {
    Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
    // The service is built lazily on the first call. Later calls return the cached service and
    // ignore the context they are given.
    if (weatherApi == null) {
      HostUrlKt.getHostUrl(applicationContext.getResources());
      FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
      Intrinsics.checkNotNullExpressionValue(instanceId, "FirebaseInstanceId.getInstance()");
      String clientId = instanceId.getId();
      Hasher hasher = Hasher.INSTANCE;
      // The secret is appended to the client id with no separator, and the hex SHA-256 digest of
      // that text serves as the password.
      String apiSecret = applicationContext.getString(R.string.apiPassword);
      // the api password is derived from the client id and the app's secret
      String apiPassword = hasher.sha256Hex(clientId + apiSecret);
      String apiVersion = applicationContext.getString(R.string.api_version);
      Intrinsics.checkNotNullExpressionValue(apiVersion, "applicationContext.getString(R.string.api_version)");
      String hostUrl = HostUrlKt.getHostUrl(applicationContext.getResources());
      Intrinsics.checkNotNullExpressionValue(clientId, "clientId");
      WeatherServiceGenerator serviceGenerator = new WeatherServiceGenerator(
              hostUrl,
              clientId,
              apiPassword,
              apiVersion);
      weatherApi = serviceGenerator.buildService(WeatherApi.class);
    }
    WeatherApi weatherApi2 = weatherApi;
    // A null result here raises an uninitialized-property error instead of being returned.
    if (weatherApi2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("weatherApi");
    }
    return weatherApi2;
  }

  public final WeatherViewModelFactory createViewModelFactory(Context applicationContext) {
    Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
    return new WeatherViewModelFactory(createRepository(applicationContext));
  }

  public final WeatherRepository createRepository(Context applicationContext) {
    Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
    WeatherDao dao = WeatherModuleDatabase.Companion.getInstance(applicationContext).weatherDao();
    String apiVersion = applicationContext.getString(R.string.api_version);
    Intrinsics.checkNotNullExpressionValue(apiVersion, "applicationContext.getString(R.string.api_version)");
    // Once the repository singleton exists, getInstance discards the dao, service and new
    // AppExecutors passed here.
    return WeatherRepository.Companion.getInstance(apiVersion, dao,
            getWeatherApi(applicationContext), new AppExecutors());
  }
}
