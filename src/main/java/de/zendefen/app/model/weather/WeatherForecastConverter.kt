/*
 * Turns a WeatherForecast into JSON and back with the Gson instance that GsonFacade.createGson()
 * returns on each call.
 */
package de.zendefen.app.model.weather

import de.zendefen.app.dal.GsonFacade

class WeatherForecastConverter {
    fun fromJson(json: String): WeatherForecast {
        return GsonFacade.createGson().fromJson(json, WeatherForecast::class.java)
    }

    fun toJson(list: WeatherForecast): String {
        return GsonFacade.createGson().toJson(list)
    }
}
