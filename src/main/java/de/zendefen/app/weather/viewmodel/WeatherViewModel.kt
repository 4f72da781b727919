package de.zendefen.app.weather.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import de.zendefen.app.dal.Resource
import de.zendefen.app.model.weather.Coordinates
import de.zendefen.app.model.weather.WeatherInformation
import de.zendefen.app.weather.data.WeatherRepository

/**
 * Hands the compact weather card the repository's weather; a new position is only worth asking
 * for when the repository would fetch again.
 */
class WeatherViewModel(private val repo: WeatherRepository) : ViewModel() {

    fun loadWeather(coordinates: Coordinates?): LiveData<Resource<WeatherInformation>> = repo.loadWeatherInfo(coordinates)

    /**
     * Asking first means the position is only requested when the repository would load again.
     */
    fun shouldUpdateLocation(): Boolean = repo.shouldFetchWeatherInfo()
}
