/*
 * Checks that starting the app schedules LoadWeatherJobService as a periodic job every 15 minutes,
 * and that running the job asks StubServer for the forecast by position.
 */
package de.zendefen.app.dal.weather;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import de.zendefen.app.TestServer;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoadWeatherJobServiceTest {

    @Test
    public void theAppsStartSchedulesTheJobAndTheJobFetchesTheWeather() {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Robolectric creates the application before the test runs, so the job is already
        // scheduled; the test expects it to be the first pending job.
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(LoadWeatherJobService.class.getName(), job.getService().getClassName());
        assertEquals(TimeUnit.MINUTES.toMillis(15), job.getIntervalMillis());

        StubServer server = TestServer.start();
        // The job is started by hand with null parameters, after the server is up.
        Robolectric.buildService(LoadWeatherJobService.class).create().get().onStartJob(null);
        TestServer.waitFor(() -> server.requests().contains("GET /api/weather/forecast/byposition/1 -> 200"));
    }
}
