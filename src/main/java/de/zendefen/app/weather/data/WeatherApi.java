package de.zendefen.app.weather.data;

import androidx.lifecycle.LiveData;

import de.zendefen.app.dal.ApiResponse;
import de.zendefen.app.model.weather.WeatherInformation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherApi {
  @GET("/api/weather/forecast/byposition/{version}")
  LiveData<ApiResponse<WeatherInformation>> getWeatherInfoByPosition(
      @Path("version") String version,
      @Query("lat") Double latitude,
      @Query("lon") Double longitude
  );

  public final class DefaultImpls {
    /**
     * Bit 2 in i drops the latitude and bit 4 the longitude, replacing them with null; with mask 6
     * both are left out of the query.
     */
    public static /* synthetic */ LiveData getWeatherInfoByPosition$default(
            WeatherApi item,
            String version,
            Double latitude,
            Double longitude,
            int i,
            Object obj) {
      // A non-null last argument means a super call, which this form does not support.
      if (obj == null) {
        if ((i & 2) != 0) {
          latitude = (Double) null;
        }
        if ((i & 4) != 0) {
          longitude = (Double) null;
        }
        return item.getWeatherInfoByPosition(version, latitude, longitude);
      }
      throw new UnsupportedOperationException(
              "Super calls with default arguments not supported in this target, function: getWeatherInfoByPosition");
    }
  }
}
