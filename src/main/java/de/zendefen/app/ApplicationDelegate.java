package de.zendefen.app;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Bus;

import java.util.concurrent.TimeUnit;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import de.bds.bielefeldapp.R;
import de.zendefen.app.bus.BusProvider;
import de.zendefen.app.dal.DataProvider;
import de.zendefen.app.dal.api.LPApiServiceGenerator;
import de.zendefen.app.dal.api.ZendefenApi;
import de.zendefen.app.dal.weather.LoadWeatherJobService;
import de.zendefen.app.extensions.HostUrlKt;
import de.zendefen.app.util.Hasher;

/**
 * The application: holds the one bus and the image cache key of this process, builds the API client
 * and registers the data layer on the bus.
 */
public class ApplicationDelegate extends Application implements Configuration.Provider {

    /**
     * Must stay below the range handed to WorkManager. Scheduling the same id again replaces the
     * pending job instead of adding a second one, so each process start leaves one weather job.
     */
    private static final int WEATHER_JOB_ID = 1;

    /**
     * Made once per process from the start time, so images cached under this key do not match
     * after the app restarts but are shared within one run.
     */
    private final ObjectKey cacheKey = new ObjectKey(String.valueOf(System.currentTimeMillis()));
    private DataProvider dataProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // the api password is derived from the client id and the app's secret, as in WeatherModule
        String clientId = FirebaseInstanceId.getInstance().getId();
        String apiPassword = Hasher.INSTANCE.sha256Hex(clientId + getString(R.string.apiPassword));
        ZendefenApi api = new LPApiServiceGenerator(HostUrlKt.getHostUrl(getResources()), clientId, apiPassword,
                getString(R.string.api_version)).buildService();
        // The data provider must be on the bus before any screen posts a load request, since Otto
        // drops events that have no subscriber.
        dataProvider = new DataProvider(this, getBus(), api);
        getBus().register(dataProvider);
        // no manifest merger here, so WorkManager (garbage reminders) starts from this provider
        WorkManager.getInstance(this);
        // the weather is refreshed in the background at the scheduler's shortest period, 15 minutes
        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(WEATHER_JOB_ID,
                new ComponentName(this, LoadWeatherJobService.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(TimeUnit.MINUTES.toMillis(15)).build());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager's own jobs keep clear of the weather job's id
        return new Configuration.Builder().setJobSchedulerJobIdRange(WEATHER_JOB_ID + 1, Integer.MAX_VALUE).build();
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on real devices, so in practice the registration lasts
        // as long as the process.
        getBus().unregister(dataProvider);
        super.onTerminate();
    }

    public Bus getBus() {
        return BusProvider.getBus();
    }

    public ObjectKey getCacheKey() {
        return cacheKey;
    }
}
