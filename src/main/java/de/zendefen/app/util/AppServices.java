/*
 * Service locator reached through the single INSTANCE. It builds the token repository and the
 * garbage-module repositories and ViewModel factories from an application Context. The two
 * Retrofit API clients are kept in static fields and created lazily on first use, so every later
 * call reuses the same client. Each repository call builds a fresh AppExecutors. It reads the DAOs
 * from GarbageModuleDatabase.Companion.getInstance and the private "garbage" SharedPreferences
 * before handing everything to GarbageDataRepository.companion.getOrCreate.
 */
package de.zendefen.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.api.auth.LPAuthApi;
import de.zendefen.app.dal.api.auth.TokenRepository;
import de.zendefen.app.dal.api.auth.TokenRepositoryImpl;
import de.zendefen.app.dal.database.GarbageModuleDatabase;
import de.zendefen.app.dal.livedata.AppExecutors;
import de.zendefen.app.garbage.repository.GarbageDataRepository;
import de.zendefen.app.garbage.dal.AndroidGarbageServiceGenerator;
import de.zendefen.app.garbage.dal.GarbageApi;
import de.zendefen.app.garbage.dal.GarbageCalendarDao;
import de.zendefen.app.garbage.dal.GarbageRegionDao;
import de.zendefen.app.garbage.dal.GarbageRetrofitServiceGenerator;
import de.zendefen.app.garbage.ui.GarbageViewModelFactory;
import de.zendefen.app.garbage.ui.garbageoverview.GarbageOverviewViewModel;

/**
 * Service Lokator
 */
public final class AppServices {

    /**
     * The only instance, because the constructor is private; callers reach every factory method
     * through it.
     */
    public static final AppServices INSTANCE = new AppServices();

    @SuppressLint("StaticFieldLeak")
    private static LPAuthApi authApi;

    @SuppressLint("StaticFieldLeak")
    private static GarbageApi garbageApi;


    private AppServices() {
    }


    private LPAuthApi createAuthApi(String url) {
        // Lazy cache: the url of the first call decides the client's base URL, and later calls get
        // the cached client whatever url they pass.
        if (authApi == null) {
            AppLogger.log(AppLogger.truncateTag(AppServices.class.getSimpleName()), "initializing authApi service with url: " + url);
            authApi = new GarbageRetrofitServiceGenerator(url).buildService(LPAuthApi.class);
        }

        return authApi;
    }

    private GarbageApi createGarbageApi(Context applicationContext) {
        if (garbageApi == null) {
            // The base URL comes from the string resource garbage_api_url, so it is read only
            // once, when the cached client is first built.
            String url = applicationContext.getString(R.string.garbage_api_url);
            AppLogger.log(AppLogger.truncateTag(AppServices.class.getSimpleName()), "initializing garbageAPI service with url: " + url);
            garbageApi = new AndroidGarbageServiceGenerator(applicationContext, url).buildService(GarbageApi.class);
        }

        return garbageApi;
    }

    /**
     * Creates a {@link TokenRepository} using the given hostUrl and apiVersion
     * @param hostUrl URL of the auth host.
     * @param apiVersion Version of the API to use.
     * @return TokenRepository instance
     */
    public TokenRepository createTokenRepository(String hostUrl, String apiVersion) {
        // Combines the cached auth client, a new AppExecutors and the apiVersion;
        // TokenRepositoryImpl's companion decides whether a new repository is created.
        LPAuthApi api = createAuthApi(hostUrl);
        AppExecutors appExecutors = new AppExecutors();
        return TokenRepositoryImpl.Companion.createInstance(api, appExecutors, apiVersion);
    }

    /**
     * Creates a GarbageDataRepository instance
     * @param applicationContext Context of the Application
     * @return GarbageDataRepository isntance
     */
    public GarbageDataRepository createGarbageRepository(Context applicationContext) {
        // These preferences, and both DAOs from the one module database, are the local storage
        // that the repository gets alongside the remote GarbageApi.
        SharedPreferences prefs = applicationContext.getSharedPreferences("garbage", Context.MODE_PRIVATE);
        GarbageRegionDao garbageRegionDao = GarbageModuleDatabase.Companion.getInstance(applicationContext).garbageDao();
        GarbageCalendarDao garbageCalendarDao = GarbageModuleDatabase.Companion.getInstance(applicationContext).garbageCalendarDao();

        AppExecutors appExecutors = new AppExecutors();
        return GarbageDataRepository.companion.getOrCreate(garbageRegionDao, garbageCalendarDao, createGarbageApi(applicationContext), prefs, appExecutors);
    }

    public GarbageViewModelFactory createGarbageViewModelFactory(Context applicationContext) {
        // The factory gets a repository obtained exactly as createGarbageRepository obtains it.
        GarbageDataRepository repository = createGarbageRepository(applicationContext);
        return new GarbageViewModelFactory(repository);
    }

    /**
     * Repeats the repository setup of createGarbageRepository step by step, then wraps the
     * repository in an anonymous factory.
     */
    public ViewModelProvider.Factory createGarbageOverviewViewModelFactory(Context applicationContext) {
        SharedPreferences prefs = applicationContext.getSharedPreferences("garbage", Context.MODE_PRIVATE);
        GarbageRegionDao garbageRegionDao = GarbageModuleDatabase.Companion.getInstance(applicationContext).garbageDao();
        GarbageCalendarDao garbageCalendarDao = GarbageModuleDatabase.Companion.getInstance(applicationContext).garbageCalendarDao();

        AppExecutors appExecutors = new AppExecutors();
        final GarbageDataRepository repository = GarbageDataRepository.companion.getOrCreate(garbageRegionDao, garbageCalendarDao, createGarbageApi(applicationContext), prefs, appExecutors);

        // the callers hand this to ViewModelProviders.of, which wants a factory
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // modelClass is not consulted: every create call returns a new
                // GarbageOverviewViewModel that shares the one captured repository, cast unchecked
                // to T.
                return (T) new GarbageOverviewViewModel(repository);
            }
        };

    }
}
