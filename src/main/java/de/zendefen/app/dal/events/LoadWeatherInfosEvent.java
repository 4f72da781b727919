package de.zendefen.app.dal.events;

/**
 * Erstmaliges und abrufen der Wetter-Informationen
 */
public class LoadWeatherInfosEvent {

    /**
     * Marker event with no payload that triggers a weather load.
     */
    public LoadWeatherInfosEvent() {
    }
}
