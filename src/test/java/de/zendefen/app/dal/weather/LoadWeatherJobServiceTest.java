package de.zendefen.app.dal.weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.zendefen.app.TestServer;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoadWeatherJobServiceTest {

    @Test
    public void theJobFetchesTheWeather() {
        StubServer server = TestServer.start();
        Robolectric.buildService(LoadWeatherJobService.class).create().get().onStartJob(null);
        TestServer.waitFor(() -> server.requests().contains("GET /api/weather/forecast/byposition/1 -> 200"));
    }
}
