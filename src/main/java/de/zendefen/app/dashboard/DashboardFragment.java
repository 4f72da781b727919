/*
 * Shows a dashboard screen that requests its data over an Otto event bus and builds one horizontal
 * list section for each module in the response. On resume it registers with the bus. When it holds
 * no data, it checks the network and posts a LoadDashboardEvent. The load response, API errors and
 * item clicks come back through the @Subscribe methods. showDashboard maps each module key to an
 * adapter and a header, and adds only sections whose adapter has items. Tabs, "show all" buttons
 * and item clicks open screens through showModule or NavigationHelper. Location fixes are
 * forwarded to the advantages adapter once one exists.
 */
package de.zendefen.app.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import com.google.android.material.snackbar.Snackbar;

import de.bds.bielefeldapp.R;
import de.zendefen.app.advantages.AdvantagesActivity;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.dal.events.DashboardLoadResponseEvent;
import de.zendefen.app.dal.events.LoadDashboardEvent;
import de.zendefen.app.dashboard.event.DashboardInformationHolder;
import de.zendefen.app.dashboard.event.KeywordSearchEvent;
import de.zendefen.app.events.EventsActivity;
import de.zendefen.app.favorites.FavoritesActivity;
import de.zendefen.app.gastro.GastroActivity;
import de.zendefen.app.gastro.GastroMenuFragment;
import de.zendefen.app.jobs.JobsActivity;
import de.zendefen.app.util.LocationPermissions;
import de.zendefen.app.util.NetworkUtils;
import de.zendefen.app.model.BaseDataObject;
import de.zendefen.app.model.contracts.DashboardInformation;
import de.zendefen.app.model.dashboard.AdvantageInformation;
import de.zendefen.app.model.dashboard.DashboardData;
import de.zendefen.app.model.dashboard.DashboardSubmodule;
import de.zendefen.app.model.dashboard.EventInformation;
import de.zendefen.app.model.dashboard.GastroInformation;
import de.zendefen.app.model.dashboard.GastroMenuInformation;
import de.zendefen.app.model.dashboard.JobDashboardInformation;
import de.zendefen.app.model.dashboard.NewsInformation;
import de.zendefen.app.model.dashboard.SimpleDashboardUrlInformation;
import de.zendefen.app.navigation.NavigationHelper;
import de.zendefen.app.news.NewsActivity;
import de.zendefen.app.notifications.LPFirebaseMessagingIDService;
import de.zendefen.app.notifications.NotificationData;
import de.zendefen.app.poi.POIActivity;
import de.zendefen.app.profiles.ProfilesActivity;
import de.zendefen.app.profiles.ProfilesGroupedActivity;
import de.zendefen.app.profiles.SearchSubmitListener;
import de.zendefen.app.ui.BaseFragment;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

/**
 * Relies on BaseFragment for getEventBus; every bus subscriber here receives events only between
 * onResume and onPause.
 */
public class DashboardFragment extends BaseFragment {

  /**
   * Tag for the Log calls in showModule and onApiError.
   */
  public static final String logTag = DashboardFragment.class.getSimpleName();

  /**
   * Starts transparent at 0.7 scale (set in onCreateView) and is animated to full size by
   * loadDashboard or showDashboard.
   */
  @BindView(R.id.imageView)
  View logoView;

  @BindView(R.id.scrollViewContainer)
  ViewGroup scrollViewContainer;

  /**
   * Emptied and refilled on every showDashboard call; each section is inflated against
   * scrollViewContainer for layout params but added here.
   */
  @BindView(R.id.sectionContainer)
  ViewGroup sectionContainer;

  /**
   * Made visible while a load request is pending and hidden again on a response, an API error, or
   * a resume that already has data.
   */
  @BindView(R.id.progress)
  View progressView;

  @BindView(R.id.root)
  View root;

  @BindView(R.id.txtSearch)
  EditText txtSearch;

  @BindView(R.id.tabCompanies)
  TextView tabCompanies;

  /**
   * Null until a load response arrives; onDestroyView resets it so that a recreated view triggers
   * a fresh load in onResume.
   */
  private DashboardData dashboardData;

  /**
   * Obtained from the host activity in onCreate.
   */
  private LocationManager locationManager;

  /**
   * Assigned only when an advantages section is built, so the location listener has no target
   * until then.
   */
  private DashboardAdvantagesRecyclerAdapter advantagesAdapter;

  /**
   * Read from resources in onCreateView; it decides which module key the companies tab opens.
   */
  private boolean groupedProfilesEnabled;

  /**
   * Forwards new fixes to the advantages adapter; the provider and status callbacks are left
   * empty.
   */
  private LocationListener locationListener = new LocationListener() {

    @Override
    public void onLocationChanged(Location location) {
      // Fixes that arrive before any advantages section exists are dropped.
      if(advantagesAdapter != null) {
        advantagesAdapter.updateLocation(location);
      }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
      // empty
    }

    @Override
    public void onProviderEnabled(String s) {
      // empty
    }

    @Override
    public void onProviderDisabled(String s) {
      // empty
    }

  };

  /**
   * Only posts the query on the bus; this fragment has no subscriber for KeywordSearchEvent.
   */
  private void search(String query) {
    getEventBus().post(new KeywordSearchEvent(query));
  }

  /**
   * True whenever LocationPermissions reports that the permission is missing.
   */
  private boolean isLocationUnavailable() {
    return !LocationPermissions.hasLocationPermission(getActivity());
  }

  /**
   * Without location permission this does nothing, both for enabling and for disabling.
   */
  public void setLocationUpdatesEnabled(boolean enabled) {
    if(!isLocationUnavailable()) {
      if(enabled) {
        // With an empty Criteria and enabledOnly true, the best provider is chosen among the
        // enabled ones. It is null when none is enabled, and then no updates are requested.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if(provider != null) {
          // Asks for updates no more often than every 5000 ms and only after a move of at least 10
          // m.
          locationManager.requestLocationUpdates(provider, 5000, 10, locationListener);
        }
      } else {
        locationManager.removeUpdates(locationListener);
      }
    }
  }

  /**
   * Builds a fixed NotificationData and hands it, with the host activity, to a new
   * LPFirebaseMessagingIDService instance to display.
   */
  @OnClick(R.id.btnTestNotification)
  public void testNotification() {

    NotificationData testData = new NotificationData("Profile",
        "m1d20056be01b25b6dcd268c9daaac199",
        "Starting in Android 7.0 (API level 24), users can respond directly to text messages or update task lists from within the notification dialog. On a handheld, the inline reply action appears as an additional button displayed in the notification. When a user replies via keyboard, the system attaches the text response to the intent you had specified for the notification action and sends the intent to your handheld app.",
        "Testtitel", "testFrom",
        "https://www.city-portal.example/media/processed/Serviceadressen-vorteilsfeld-original-m78.jpg");

    new LPFirebaseMessagingIDService().sendNotification(getActivity(), testData);

  }

  /**
   * Example: with grouped profiles enabled, the companies tab maps to "profiles_grouped", which
   * showModule opens as ProfilesGroupedActivity. Any other view id does nothing.
   */
  @OnClick({R.id.tabCompanies, R.id.tabNews, R.id.tabEvents, R.id.tabFavorites})
  public void onTabClick(View view) {
    switch (view.getId()) {
      case R.id.tabCompanies:
        showModule(groupedProfilesEnabled ? "profiles_grouped" : "profile");
        break;
      case R.id.tabEvents:
        showModule("event");
        break;
      case R.id.tabNews:
        showModule("news");
        break;
      case R.id.tabFavorites:
        showModule("favorites");
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getActivity is used here, so the fragment must already be attached.
    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the
    // container.
    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.dashboard_content, container, false);
    // Fills the @BindView fields; it must run before setupSearch and the logo setup below use
    // them.
    ButterKnife.bind(this, layout);
    setupSearch(txtSearch);

    // Starting state for the fade and scale-in that loadDashboard or showDashboard runs later.
    logoView.setAlpha(0f);
    logoView.setScaleX(0.7f);
    logoView.setScaleY(0.7f);

    // When grouped profiles are enabled, the companies tab is relabelled and opens the grouped
    // profiles.
    groupedProfilesEnabled = getResources().getBoolean(R.bool.grouped_profiles_enabled);

    if (groupedProfilesEnabled) {
      tabCompanies.setText(getString(R.string.orte_und_regionen));
    }

    return layout;
  }

  /**
   * SearchSubmitListener calls onQuerySubmitted when the keyboard action submits a query, and the
   * query is then posted through search.
   */
  private void setupSearch(EditText editText) {
    editText.setOnEditorActionListener(new SearchSubmitListener(getActivity()) {

      @Override
      protected void onQuerySubmitted(String query) {
        search(query);
      }

    });
  }

  /**
   * Without a network, a Snackbar is shown and no request is posted, so the progress view keeps
   * its current state. The logo animation runs in both cases.
   */
  private void loadDashboard() {
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      getEventBus().post(new LoadDashboardEvent());
      progressView.setVisibility(View.VISIBLE);
    } else {
      Snackbar.make(getView(), R.string.err_no_network_connection, Snackbar.LENGTH_LONG).show();
    }

    // The animator starts by itself on the next frame: 500 ms delay, then 500 ms to full opacity
    // and scale, slowing toward the end.
    logoView.animate()
        .alpha(1f)
        .scaleX(1f)
        .scaleY(1f)
        .setStartDelay(500)
        .setDuration(500)
        .setInterpolator(new DecelerateInterpolator(0.7f));
  }

  /**
   * Lint's permission warning is suppressed because getLastKnownLocation is reached only after the
   * isLocationUnavailable check. Callers must make sure dashboardData is non-null.
   */
  @SuppressLint("MissingPermission")
  private void showDashboard() {

    // The fade-in is started only while the logo is still fully transparent.
    if (logoView.getAlpha() == 0) {
      logoView.animate()
          .alpha(1f)
          .scaleX(1f)
          .scaleY(1f)
          .setStartDelay(500)
          .setDuration(500)
          .setInterpolator(new DecelerateInterpolator(0.7f));
    }

    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    progressView.setVisibility(View.GONE);

    // Clearing first keeps a second response from stacking duplicate sections.
    sectionContainer.removeAllViews();
    // Section order follows getSortedModules.
    for (DashboardSubmodule submodule : dashboardData.getSortedModules()) {
      View sectionLayout = inflater.inflate(R.layout.dashboard_section_view, scrollViewContainer, false);
      RecyclerView recyclerView = sectionLayout.findViewById(android.R.id.list);
      View btnShowAll = sectionLayout.findViewById(R.id.btnShowAll);
      // The module key is stored in the button's tag further down, and the click reads it back to
      // choose the screen.
      btnShowAll.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showModule(String.valueOf(view.getTag()));
        }
      });

      TextView txtHeader = sectionLayout.findViewById(R.id.txtHeader);

      BaseRecyclerAdapter adapter;

      // The partner, premium and sponsor sections clear this flag below, so their button stays
      // hidden; showModule has no case for those keys.
      boolean showButton = true;
      switch (submodule.getModule()) {
        case "banner-advantagebox":
          // Kept in the field as well so that the location listener can push later fixes into it.
          adapter = advantagesAdapter = new DashboardAdvantagesRecyclerAdapter(getActivity(), getEventBus(), dashboardData.getAdvantages().getInformation());
          if (!isLocationUnavailable()) {
            // Seeds the adapter with the passive provider's last fix, which is null when no fix is
            // cached.
            advantagesAdapter.updateLocation(locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER));
          }
          txtHeader.setText(R.string.dashboard_advantages_header);
          break;
        case "banner-partnerbox":
          DashboardPartnerRecyclerAdapter partnerAdapter = new DashboardPartnerRecyclerAdapter(getActivity(), getEventBus(), dashboardData.getPartners().getInformation(), R.layout.dashboard_partner_item);
          adapter = partnerAdapter;
          partnerAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Partner item views carry their SimpleDashboardUrlInformation as the view tag, and
              // its URL is opened.
              SimpleDashboardUrlInformation info = (SimpleDashboardUrlInformation) view.getTag();
              NavigationHelper.openUrl(getActivity(), info.getUrl());
            }
          });
          txtHeader.setText(R.string.partners);
          showButton = false;
          break;
        case "banner-premiumbox":
          DashboardPartnerRecyclerAdapter premiumAdapter = new DashboardPartnerRecyclerAdapter(getActivity(), getEventBus(), dashboardData.getPremiumPartners().getInformation(), R.layout.dashboard_premium_partner_item);
          adapter = premiumAdapter;
          premiumAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SimpleDashboardUrlInformation info = (SimpleDashboardUrlInformation) view.getTag();
              NavigationHelper.openUrl(getActivity(), info.getUrl());
            }
          });
          txtHeader.setText(R.string.our_premium_partners);
          showButton = false;
          break;
        case "banner-sponsoredbox":
          adapter = new DashboardSponsorsRecyclerAdapter(getActivity(), getEventBus(), dashboardData.getSponsors().getInformation());
          txtHeader.setText(R.string.our_sponsors);
          showButton = false;
          break;
        case "profile":
          DashboardPartnerRecyclerAdapter profileAdapter = new DashboardPartnerRecyclerAdapter(getActivity(), getEventBus(), dashboardData.getProfiles().getInformation(), R.layout.dashboard_profile_item);
          profileAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              DashboardInformation info = (DashboardInformation) view.getTag();
              NavigationHelper.openProfile(getActivity(), info.getUid());
            }
          });
          adapter = profileAdapter;
          txtHeader.setText(R.string.companies_short);
          break;
        case "poi":
          adapter = new DashboardPOiRecyclerAdapter(getActivity(), dashboardData.getPois().getInformation());
          txtHeader.setText(R.string.pois);
          break;
        case "news":
          adapter = new DashboardNewsRecyclerAdapter(getActivity(), getEventBus(), dashboardData.getNews().getInformation());
          txtHeader.setText(R.string.news);
          break;
        case "job":
          adapter = new DashboardJobsAdapter(getActivity(), getEventBus(), dashboardData.getJobs().getInformation());
          txtHeader.setText(R.string.jobs);
          break;
        case "event":
          adapter = new DashboardEventsRecyclerAdapter(getActivity(), getEventBus(), dashboardData.getEvents().getInformation());
          txtHeader.setText(R.string.events);
          break;
        case "gastro-menu":
          adapter = new DashboardGastroAdapter(getActivity(), getEventBus(), dashboardData.getGastros().getInformation());
          txtHeader.setText(R.string.mittagstisch);
          break;
        // Unknown module keys get no adapter, so no section is added for them.
        default:
          adapter = null;
          break;
      }

      // Sections without items are skipped. For example, a "news" module whose list is empty adds
      // nothing to sectionContainer.
      if (adapter != null && adapter.getItemCount() > 0) {
        btnShowAll.setTag(submodule.getModule());
        btnShowAll.setVisibility(showButton ? View.VISIBLE : View.GONE);
        // Each section scrolls horizontally, left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        sectionContainer.addView(sectionLayout);
      }
    }
  }

  /**
   * Maps a module key to an activity class. An unknown key, such as "banner-partnerbox", is logged
   * together with an IllegalArgumentException that is never thrown, and nothing opens.
   */
  private void showModule(String module) {
    Class activityClass = null;
    switch (module) {
      case "banner-advantagebox":
        activityClass = AdvantagesActivity.class;
        break;
      case "favorites":
        activityClass = FavoritesActivity.class;
        break;
      case "news":
        activityClass = NewsActivity.class;
        break;
      case "poi":
        activityClass = POIActivity.class;
        break;
      case "profile":
        activityClass = ProfilesActivity.class;
        break;
      case "job":
        activityClass = JobsActivity.class;
        break;
      case "event":
        activityClass = EventsActivity.class;
        break;
      case "gastro-menu":
        activityClass = GastroActivity.class;
        break;
      case "profiles_grouped":
        activityClass = ProfilesGroupedActivity.class;
        break;
      default:
        IllegalArgumentException exception = new IllegalArgumentException("unknown submodule " + module);
        Log.e(logTag, "error in DashboardFragment#showModule", exception);
    }

    if (activityClass != null) {
      NavigationHelper.openActivity(getActivity(), activityClass);
    }
  }

  /**
   * Dispatches on the runtime type of the wrapped information, and any type not listed is ignored.
   * A GastroMenuInformation opens a dialog instead of an activity, and only while a fragment
   * manager is available.
   */
  @Subscribe
  public void onDashboardItemClick(DashboardInformationHolder holder) {
    BaseDataObject information = holder.getInformation();
    if (information instanceof NewsInformation) {
      NavigationHelper.openNews(getActivity(), information.getUid());
    } else if (information instanceof EventInformation) {
      NavigationHelper.openEvent(getActivity(), information.getUid());
    } else if (information instanceof AdvantageInformation) {
      NavigationHelper.openProfile(getActivity(), information.getUid());
    } else if (information instanceof JobDashboardInformation) {
      NavigationHelper.openJob(getActivity(), information.getUid());
    } else if (information instanceof GastroInformation) {
      NavigationHelper.openGastro(getActivity(), information.getUid());
    } else if (information instanceof GastroMenuInformation) {
      DialogFragment dialog = GastroMenuFragment.newInstance(information.getUid());
      if (getFragmentManager() != null) {
        dialog.show(getFragmentManager(), GastroMenuFragment.TAG);
      }
    }
  }

  /**
   * A null payload shows an error Snackbar on root and hides the progress view without touching
   * the sections.
   */
  @Subscribe
  public void onDashboardLoadResponseEvent(DashboardLoadResponseEvent event) {
    dashboardData = event.getDashboardData();

    if (dashboardData != null) {
      showDashboard();
    } else {
      Snackbar.make(root, R.string.err_no_dashboard, Snackbar.LENGTH_LONG).show();
      progressView.setVisibility(View.GONE);
    }
  }

  /**
   * dashboardData is left unchanged, so if it is still null the next onResume retries the load.
   */
  @Subscribe
  public void onApiError(ApiErrorEvent event) {

    Log.d(logTag, String.format("onApiError: %s", event.getMessage()));
    Snackbar.make(getView(), event.getMessage(), Snackbar.LENGTH_SHORT).show();
    progressView.setVisibility(View.GONE);
  }

  @Override
  public void onDestroyView() {
    // The section views die with the view, so the data is dropped as well and the next onResume
    // requests it again.
    dashboardData = null;
    super.onDestroyView();
  }

  /**
   * Unregistering stops all bus events while paused, and location updates are switched off.
   */
  @Override
  public void onPause() {
    getEventBus().unregister(this);
    setLocationUpdatesEnabled(false);
    super.onPause();
  }

  /**
   * Registers before loadDashboard posts its request, so the response event can reach this
   * fragment.
   */
  @Override
  public void onResume() {
    super.onResume();
    getEventBus().register(this);
    if (dashboardData == null) {
      loadDashboard();
    } else {
      progressView.setVisibility(View.GONE);
    }
  }
}
