/*
 * Scheduled job that only posts a load-weather event on the app bus and at once reports no work
 * left running.
 */
package de.zendefen.app.dal.weather;

import android.app.job.JobParameters;
import android.app.job.JobService;

import de.zendefen.app.dal.events.LoadWeatherInfosEvent;
import de.zendefen.app.bus.BusProvider;

public class LoadWeatherJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        BusProvider.getBus().post(new LoadWeatherInfosEvent());
        // False tells the scheduler the job is already finished, so it is not held open.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

}
