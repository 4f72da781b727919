/*
 * Tests the dashboard's weather card against the test server. With location permission granted and
 * a last known position set on every provider, the card shows the forecast the server returns for
 * that position. A second dashboard built straight afterwards reads the stored forecast without
 * another request. A separate test checks that a forecast parsed from JSON keeps valid
 * coordinates.
 */
package de.zendefen.app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import de.zendefen.app.dashboard.DashboardActivity;
import de.zendefen.app.model.weather.WeatherForecastConverter;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CompactWeatherFragmentTest {

    /** The dashboard's weather card, once it shows a temperature. */
    private static TextView[] showCard() {
        // Each call builds a fresh dashboard and destroys it before returning, so nothing stays
        // resumed into the next call. The returned views still hold the text they showed.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = controller.get();
        TextView temperature = activity.findViewById(R.id.txtTemp);
        TestServer.waitFor(() -> temperature.getText().length() > 0);
        TextView[] card = {temperature, activity.findViewById(R.id.txtLocation)};
        controller.pause().stop().destroy();
        return card;
    }

    private static long weatherRequests(StubServer server) {
        // Only forecast lookups by position are counted in the server's request log, so the
        // dashboard's other requests do not change the count.
        return server.requests().stream().filter(r -> r.startsWith("GET /api/weather/forecast/byposition/")).count();
    }

    @Test
    public void showsTheWeatherForThePositionAndTheStoredForecastInsideTheRateLimit() {
        StubServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every provider gets the same fix, so the result does not depend on which provider the
        // app reads.
        for (String provider : locations.getAllProviders()) {
            // in the city's north
            Location here = new Location(provider);
            here.setLatitude(52.07);
            here.setLongitude(8.54);
            shadowOf(locations).setLastKnownLocation(provider, here);
        }

        TextView[] card = showCard();
        // The decimal separator depends on the locale, so a comma is turned into a point before
        // comparing.
        assertEquals("16.9 °C", card[0].getText().toString().replace(',', '.'));
        assertEquals("Musterstadt Nord", card[1].getText().toString());
        assertEquals(1, weatherRequests(server));

        card = showCard();
        assertEquals("16.9 °C", card[0].getText().toString().replace(',', '.'));
        // The count is still one after the second dashboard, which shows the forecast stored by
        // the first one was reused.
        assertEquals(1, weatherRequests(server));
    }

    @Test
    public void aStoredForecastKeepsItsCoordinatesValid() {
        // The coordinates sit inside coord as lat and lon, and isValid must still hold after
        // conversion.
        assertTrue(new WeatherForecastConverter().fromJson("{\"id\":1,\"coord\":{\"lat\":52.07,\"lon\":8.54}}").getCoords().isValid());
    }
}
