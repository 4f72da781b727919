/*
 * Each @Subscribe method turns one request event into a Retrofit call, passes the API version
 * string, and hands the call to load or loadDetails. Those helpers enqueue the call and, on
 * success, run the body through an Answer that builds the result event; post then puts that event
 * on the bus. Results arrive asynchronously, so a screen sees them only if it is registered when
 * they are posted. Some handlers skip the helpers: the imprint handler always posts a holder, the
 * weather handler drives a repository and posts nothing, and the push-message handlers also write
 * MessagingPrefs before posting.
 */
package de.zendefen.app.dal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.bds.bielefeldapp.R;
import de.zendefen.app.advantages.model.AdvantageListHolder;
import de.zendefen.app.advantages.model.LoadAdvantagesEvent;
import de.zendefen.app.dal.api.ZendefenApi;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.dal.events.BecomePartnerRequestEvent;
import de.zendefen.app.dal.events.BusinessHoursLoadedEvent;
import de.zendefen.app.dal.events.DashboardLoadResponseEvent;
import de.zendefen.app.dal.events.LoadBusinessHoursEvent;
import de.zendefen.app.dal.events.LoadDashboardEvent;
import de.zendefen.app.dal.events.LoadNewsCategoryListEvent;
import de.zendefen.app.dal.events.LoadNewsListItemsEvent;
import de.zendefen.app.dal.events.LoadNextNewsPageItemsEvent;
import de.zendefen.app.dal.events.LoadParkingLotInfosEvent;
import de.zendefen.app.dal.events.LoadWeatherInfosEvent;
import de.zendefen.app.dal.events.NewsCategoryListLoadedEvent;
import de.zendefen.app.dal.events.NewsItemsLoadedEvent;
import de.zendefen.app.dal.events.NextNewsPageLoadedEvent;
import de.zendefen.app.dal.events.ParkingInfosLoadedEvent;
import de.zendefen.app.events.messages.EventCategoriesLoadedEvent;
import de.zendefen.app.events.messages.EventCategoriesRequest;
import de.zendefen.app.events.messages.EventDetailsLoadedEvent;
import de.zendefen.app.events.messages.EventDetailsRequest;
import de.zendefen.app.events.messages.EventLocationsLoadedEvent;
import de.zendefen.app.events.messages.EventQuery;
import de.zendefen.app.events.messages.EventsLoadedEvent;
import de.zendefen.app.gallery.events.GalleryItemListEvent;
import de.zendefen.app.gallery.events.LoadGalleryEvent;
import de.zendefen.app.gastro.LoadGastroDetailsEvent;
import de.zendefen.app.gastro.events.GastroCategoryList;
import de.zendefen.app.gastro.events.GastroDetailsHolder;
import de.zendefen.app.gastro.events.GastroListLoadedEvent;
import de.zendefen.app.gastro.events.GastroMenuLoadedEvent;
import de.zendefen.app.gastro.events.LoadGastroCategoriesEvent;
import de.zendefen.app.gastro.events.LoadGastroListEvent;
import de.zendefen.app.gastro.events.LoadGastroMenuEvent;
import de.zendefen.app.imprint.events.ImprintHolder;
import de.zendefen.app.imprint.events.LoadImprintEvent;
import de.zendefen.app.model.imprint.Imprint;
import de.zendefen.app.jobs.events.JobCategoriesLoadedEvent;
import de.zendefen.app.jobs.events.JobDetailsHolder;
import de.zendefen.app.jobs.events.JobListLoadedEvent;
import de.zendefen.app.jobs.events.LoadJobCategoriesEvent;
import de.zendefen.app.jobs.events.LoadJobsEvent;
import de.zendefen.app.jobs.events.LoadJobDetailsEvent;
import de.zendefen.app.keywords.events.KeywordsLoadedEvent;
import de.zendefen.app.keywords.events.LoadKeywordsEvent;
import de.zendefen.app.map.events.MapEvent;
import de.zendefen.app.model.news.NewsCategory;
import de.zendefen.app.news.events.NewsDetailsEvent;
import de.zendefen.app.news.events.LoadNewsDetailsEvent;
import de.zendefen.app.model.parking.ParkingDataImporter;
import de.zendefen.app.model.weather.WeatherInformation;
import de.zendefen.app.notifications.MessagingPrefs;
import de.zendefen.app.notifications.events.SubscriptionChange;
import de.zendefen.app.notifications.events.SubscriptionHolder;
import de.zendefen.app.notifications.events.TokenHolder;
import de.zendefen.app.poi.events.PoiCategoriesLoadedEvent;
import de.zendefen.app.poi.events.PoiDetailsHolder;
import de.zendefen.app.poi.events.PoiListResult;
import de.zendefen.app.poi.events.LoadPoisEvent;
import de.zendefen.app.poi.events.LoadPoiCategoriesEvent;
import de.zendefen.app.poi.events.LoadPoiDetailsEvent;
import de.zendefen.app.profiles.events.CategoriesLoadedEvent;
import de.zendefen.app.profiles.events.CategoriesWithProfilesEvent;
import de.zendefen.app.profiles.events.LoadGroupedProfilesEvent;
import de.zendefen.app.profiles.events.ProfileDetailsEvent;
import de.zendefen.app.profiles.events.ProfilesLoadedEvent;
import de.zendefen.app.profiles.events.LoadProfileDetailsEvent;
import de.zendefen.app.profiles.events.LoadProfileCategoriesEvent;
import de.zendefen.app.profiles.events.LoadProfilesEvent;
import de.zendefen.app.weather.WeatherModule;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The data layer: answers each load request posted on the bus by calling the API and posting the
 * result event the screens subscribe to. Failures post an ApiErrorEvent (SimpleCallback); a details
 * request for an item the server doesn't know posts an ItemNotFoundEvent.
 */
public class DataProvider {

    /**
     * This platform identifier is sent with device registration, token updates and feed
     * subscription calls.
     */
    private static final String OS_TYPE = "android";

    private final Context ctx;
    private final Bus bus;
    private final ZendefenApi api;
    /**
     * The version is read from resources once at construction. It goes into every API call except
     * the parking file download.
     */
    private final String version;

    public DataProvider(Context ctx, Bus bus, ZendefenApi api) {
        this.ctx = ctx;
        this.bus = bus;
        this.api = api;
        this.version = ctx.getString(R.string.api_version);
    }

    /**
     * Turns an answer's body into the event to post.
     */
    private interface Answer<T> {
        /**
         * The Answer may throw, so conversions that read or parse the body, such as the parking
         * CSV, can fail; post turns such a failure into an ApiErrorEvent.
         */
        Object toEvent(T body) throws Exception;
    }

    /**
     * Only the success path is handled here. Unsuccessful responses and transport failures are
     * left entirely to SimpleCallback.
     */
    private <T> void load(Call<T> call, final Answer<T> answer) {
        call.enqueue(new SimpleCallback<T>(ctx, bus) {
            @Override
            protected void onResponseSuccessful(T body) {
                post(answer, body);
            }
        });
    }

    /**
     * Details: an empty answer or a 404 means the item is not there.
     */
    private <T> void loadDetails(Call<T> call, final String uid, final Answer<T> answer) {
        call.enqueue(new SimpleCallback<T>(ctx, bus) {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 404 is caught before super.onResponse, so the base class's handling does not
                // run for it and the screen gets an ItemNotFoundEvent instead. The event carries
                // the requested uid so the screen can match it.
                if (response.code() == 404) {
                    bus.post(new ItemNotFoundEvent(uid));
                } else {
                    super.onResponse(call, response);
                }
            }

            @Override
            protected void onResponseSuccessful(T body) {
                // A successful response can still have no body, for example a 204. A request for
                // uid "abc" answered that way posts ItemNotFoundEvent("abc") instead of a details
                // event built from null.
                if (body == null) {
                    bus.post(new ItemNotFoundEvent(uid));
                } else {
                    post(answer, body);
                }
            }
        });
    }

    /**
     * Every event leaves the data layer through this method, and the bus dispatches it by its
     * runtime class. A failing conversion never escapes into the callback: it becomes an
     * ApiErrorEvent with the generic load-failed message.
     */
    private <T> void post(Answer<T> answer, T body) {
        Object event;
        try {
            event = answer.toEvent(body);
        } catch (Exception e) {
            event = new ApiErrorEvent(e, ctx.getString(R.string.err_load_data_failed));
        }
        bus.post(event);
    }

    @Subscribe
    public void onLoadDashboard(LoadDashboardEvent event) {
        // A constructor reference serves as the Answer whenever the result event takes just the
        // body.
        load(api.getDashboard(version), DashboardLoadResponseEvent::new);
    }

    // ---- gastro

    @Subscribe
    public void onLoadGastroCategories(LoadGastroCategoriesEvent event) {
        load(api.getGastroCategories(version), GastroCategoryList::new);
    }

    @Subscribe
    public void onLoadGastroList(LoadGastroListEvent event) {
        // With no uid, the full gastro list is loaded. The event carries the uid, possibly null,
        // so subscribers can tell which list arrived: uid "x" gives getGastroList(version, "x")
        // and GastroListLoadedEvent(items, "x").
        final String uid = event.getUid();
        load(uid == null ? api.getAllGastroList(version) : api.getGastroList(version, uid),
                items -> new GastroListLoadedEvent(items, uid));
    }

    @Subscribe
    public void onLoadGastroMenu(LoadGastroMenuEvent event) {
        load(api.getGastroMenu(version, event.getUid()), GastroMenuLoadedEvent::new);
    }

    @Subscribe
    public void onLoadGastroDetails(LoadGastroDetailsEvent event) {
        loadDetails(api.getGastroDetails(version, event.getUid()), event.getUid(), GastroDetailsHolder::new);
    }

    // ---- events

    @Subscribe
    public void onLoadEventCategories(EventCategoriesRequest event) {
        // These two independent requests post two separate events, and their order of arrival is
        // not fixed.
        load(api.getEventCategories(version), EventCategoriesLoadedEvent::new);
        load(api.getEventLocationCategories(version), EventLocationsLoadedEvent::new);
    }

    @Subscribe
    public void onLoadEvents(EventQuery query) {
        // Category, location and the from/to range are passed through from the query unchanged.
        load(api.getEventListItems(version, query.getCategoryUid(), query.getLocationUid(), query.getFrom(), query.getTo()),
                EventsLoadedEvent::new);
    }

    @Subscribe
    public void onLoadEventDetails(EventDetailsRequest event) {
        loadDetails(api.getEventDetails(version, event.getUid()), event.getUid(), EventDetailsLoadedEvent::new);
    }

    // ---- jobs

    @Subscribe
    public void onLoadJobCategories(LoadJobCategoriesEvent event) {
        // the job list screen's other answer: the categories to filter by
        load(api.getJobCategories(version), JobCategoriesLoadedEvent::new);
    }

    @Subscribe
    public void onLoadJobs(LoadJobsEvent event) {
        // the jobs of a category, or all recent jobs without one
        final String uid = event.getUid();
        load(uid == null ? api.getRecentJobs(version) : api.getJobItemList(version, uid),
                items -> new JobListLoadedEvent(items, uid));
    }

    @Subscribe
    public void onLoadJobDetails(LoadJobDetailsEvent event) {
        // A 404 or an empty body for this uid posts ItemNotFoundEvent instead of JobDetailsHolder.
        loadDetails(api.getJobDetails(version, event.getUid()), event.getUid(), JobDetailsHolder::new);
    }

    // ---- profiles

    @Subscribe
    public void onLoadProfileCategories(LoadProfileCategoriesEvent event) {
        load(api.getProfileCategoriesList(version), CategoriesLoadedEvent::new);
    }

    @Subscribe
    public void onLoadProfilesGrouped(LoadGroupedProfilesEvent event) {
        // The index from the request is passed straight to the grouped-profiles call.
        load(api.getProfilesGroupedByCategory(version, event.getIndex()), CategoriesWithProfilesEvent::new);
    }

    @Subscribe
    public void onLoadProfiles(LoadProfilesEvent event) {
        load(api.loadProfilesList(version, event.getCategoryUid()), ProfilesLoadedEvent::new);
    }

    @Subscribe
    public void onLoadProfileDetails(LoadProfileDetailsEvent event) {
        // Unlike the other details requests, this one goes through load, so it never posts an
        // ItemNotFoundEvent.
        load(api.getProfileDetails(version, event.getProfileUid()), ProfileDetailsEvent::new);
    }

    @Subscribe
    public void onLoadBusinessHours(LoadBusinessHoursEvent event) {
        // The entity type is sent as its key string, next to the member uid.
        load(api.getBusinessHours(version, event.getMemberUid(), event.getEntityType().getKey()), BusinessHoursLoadedEvent::new);
    }

    // ---- news and galleries

    @Subscribe
    public void onLoadNewsCategories(LoadNewsCategoryListEvent event) {
        load(api.getNewsCategoryList(version), NewsCategoryListLoadedEvent::new);
    }

    @Subscribe
    public void onLoadNews(LoadNewsListItemsEvent event) {
        final String cat = event.getCategory();
        // A null category loads the most recent news. The event carries the category and the app
        // widget id so a subscriber can match the answer to the widget or screen that asked.
        load(cat == null ? api.getMostRecentNews(version) : api.getNewsItemsByCategory(version, cat),
                items -> new NewsItemsLoadedEvent(items, cat, event.getAppWidgetId()));
    }

    @Subscribe
    public void onLoadNextNewsPage(LoadNextNewsPageItemsEvent event) {
        NewsCategory cat = event.getCategory();
        // Both branches use the same from/to range. Of the category object, only its uid is sent.
        load(cat == null ? api.getMostRecentNewsPaged(version, event.getFrom(), event.getTo())
                        : api.getNewsPaged(version, cat.getUid(), event.getFrom(), event.getTo()),
                NextNewsPageLoadedEvent::new);
    }

    @Subscribe
    public void onLoadNewsDetails(LoadNewsDetailsEvent event) {
        // The request's value is used both as the uid for the call and as the uid in any
        // ItemNotFoundEvent.
        loadDetails(api.getNewsDetails(version, event.getValue()), event.getValue(), NewsDetailsEvent::new);
    }

    @Subscribe
    public void onLoadGallery(LoadGalleryEvent event) {
        load(api.getGallery(version, event.getValue()), GalleryItemListEvent::new);
    }

    // ---- points of interest, map, advantages, keyword search

    @Subscribe
    public void onLoadPoiCategories(LoadPoiCategoriesEvent event) {
        load(api.getAllPOICategories(version), PoiCategoriesLoadedEvent::new);
    }

    @Subscribe
    public void onLoadPois(LoadPoisEvent event) {
        final String uid = event.getUid();
        // This follows the same null-means-all pattern as the gastro and job lists, and
        // PoiListResult carries the uid back.
        load(uid == null ? api.getAllPOIs(version) : api.getAllPoisByCategory(version, uid),
                pois -> new PoiListResult(pois, uid));
    }

    @Subscribe
    public void onLoadPoiDetails(LoadPoiDetailsEvent event) {
        loadDetails(api.getPOIDetails(version, event.getUid()), event.getUid(), PoiDetailsHolder::new);
    }

    @Subscribe
    public void onLoadMapLocations(MapEvent event) {
        // A MapEvent is the request for all map locations, answered with MapLocationsLoadedEvent.
        load(api.getMapLocations(version), MapLocationsLoadedEvent::new);
    }

    @Subscribe
    public void onLoadAdvantages(LoadAdvantagesEvent event) {
        load(api.getAllAdvantages(version), AdvantageListHolder::new);
    }

    @Subscribe
    public void onLoadKeywords(LoadKeywordsEvent event) {
        load(api.getKeywords(version), KeywordsLoadedEvent::new);
    }

    // ---- imprint, partner request, parking

    @Subscribe
    public void onLoadImprint(LoadImprintEvent event) {
        // the imprint screen tells a failed load by a holder without imprint
        api.getImprint(version).enqueue(new SimpleCallback<Imprint>(ctx, bus) {
            @Override
            public void onResponse(Call<Imprint> call, Response<Imprint> response) {
                // The base handling runs first. A non-successful response then adds a holder
                // without an imprint, so the screen gets a holder on every outcome.
                super.onResponse(call, response);
                if (!response.isSuccessful()) {
                    bus.post(new ImprintHolder(null));
                }
            }

            @Override
            protected void onResponseSuccessful(Imprint body) {
                // Only this path posts a holder that has content.
                bus.post(new ImprintHolder(body));
            }

            @Override
            public void onFailure(Call<Imprint> call, Throwable t) {
                super.onFailure(call, t);
                // Transport failures also end with a null holder, after the base class's own
                // failure handling.
                bus.post(new ImprintHolder(null));
            }
        });
    }

    @Subscribe
    public void onBecomePartner(BecomePartnerRequestEvent event) {
        // The partner request fields and checksum are sent exactly as the event gives them.
        load(api.postBecomePartnerRequest(version, event.getCompanyName(), event.getName(), event.getEmail(),
                event.getPhone(), event.getChecksum()), BecomePartnerResponseEvent::new);
    }

    @Subscribe
    public void onLoadParkingLots(LoadParkingLotInfosEvent event) {
        // The parking data is a file fetched from a URL in resources rather than from the API
        // host, and it takes no version. Reading the body as text and parsing the CSV both happen
        // inside the Answer, so an I/O or parse error becomes an ApiErrorEvent.
        load(api.getFileFromUrl(ctx.getString(R.string.parking_feed_url)),
                body -> new ParkingInfosLoadedEvent(ParkingDataImporter.fromCSVString(body.string())));
    }

    /** The weather job: the repository fetches when its forecast is missing or older than its limit and stores it. */
    @Subscribe
    public void onLoadWeatherInfos(LoadWeatherInfosEvent event) {
        // A new repository is created for each request.
        final LiveData<Resource<WeatherInformation>> weather = WeatherModule.INSTANCE.createRepository(ctx).loadWeatherInfo(null);
        // observeForever needs no lifecycle owner, which this class lacks. An observer is needed
        // at all so the LiveData becomes active and the load runs.
        weather.observeForever(new Observer<Resource<WeatherInformation>>() {
            @Override
            public void onChanged(Resource<WeatherInformation> resource) {
                // The observer detaches at the first status other than LOADING. For example, after
                // LOADING then SUCCESS it is removed on SUCCESS, so it does not stay attached
                // after the result.
                if (resource.getStatus() != Status.LOADING) {
                    weather.removeObserver(this);
                }
            }
        });
    }

    // ---- push messages

    @Subscribe
    public void onRegisterDevice(final TokenHolder event) {
        // Registration sends the OS type, the Android release, the app version and the push token.
        load(api.registerDevice(version, OS_TYPE, Build.VERSION.RELEASE, appVersion(), event.getToken()), settings -> {
            // The prefs are written before the event is returned and posted, so subscribers that
            // read MessagingPrefs see the new token and settings.
            MessagingPrefs.saveAppToken(ctx, event.getToken());
            MessagingPrefs.saveSubscriptionSettings(ctx, settings);
            return new SubscriptionChange(SubscriptionChange.ChangeType.Subscribed, settings);
        });
    }

    /** A refreshed push token: the change's settings carry the old token, the prefs the new one. */
    @Subscribe
    public void onTokenRefreshed(SubscriptionChange event) {
        // This filter matters because the Subscribed change posted by onRegisterDevice also
        // reaches this handler, and it must not trigger a token update.
        if (event.getType() == SubscriptionChange.ChangeType.TokenRefreshed) {
            // The response body itself is posted as the event.
            load(api.updateNotificationsToken(version, OS_TYPE, Build.VERSION.RELEASE, appVersion(),
                    event.getSettings().getToken(), MessagingPrefs.getAppToken(ctx)), response -> response);
        }
    }

    @Subscribe
    public void onSetFeedSubscription(SubscriptionHolder event) {
        // The subscription's token, feed uid and allowed flag make up the request.
        load(api.setFeedSubscription(version, OS_TYPE, event.getSubscription().getToken(),
                event.getSubscription().getFeedUid(), event.getSubscription().isAllowed()), FeedSubscriptionSetEvent::new);
    }

    private String appVersion() {
        // The version name is read from this app's own package info.
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, an empty version string is sent.
            return "";
        }
    }
}
