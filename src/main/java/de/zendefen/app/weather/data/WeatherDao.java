/*
 * Storage operations for the cached weather record: insert, clear all, and an observable read.
 */
package de.zendefen.app.weather.data;

import androidx.lifecycle.LiveData;

import de.zendefen.app.model.weather.WeatherInformation;

public interface WeatherDao {
  void insert(WeatherInformation weatherInfo);

  void deleteAll();

  LiveData<WeatherInformation> getWeatherInfo();
}
