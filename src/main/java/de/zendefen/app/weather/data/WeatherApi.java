/*
 * Retrofit description of the weather forecast endpoint, with responses wrapped in LiveData.
 */
package de.zendefen.app.weather.data;

import androidx.lifecycle.LiveData;

import de.zendefen.app.dal.ApiResponse;
import de.zendefen.app.model.weather.WeatherInformation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherApi {
  /**
   * The version fills the path segment, and Retrofit leaves null lat or lon values out of the
   * query string.
   */
  @GET("/api/weather/forecast/byposition/{version}")
  LiveData<ApiResponse<WeatherInformation>> getWeatherInfoByPosition(
      @Path("version") String version,
      @Query("lat") Double latitude,
      @Query("lon") Double longitude
  );
}
