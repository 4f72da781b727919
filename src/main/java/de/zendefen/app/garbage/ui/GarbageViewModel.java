/*
 * Keeps the state for setting up a garbage collection calendar: it loads title-sorted regions and
 * the chosen region's streets from the repository, holds the calendar being edited with its alarm,
 * and saves it. The alarmCalendar field links the steps. loadAlarmCalendar or createEmptyCalendar
 * set it, and the two setters change its first alarm in place. loadStreets and loadCollectDays
 * read ids from its current value, and saveCalendar adds a title and passes it to the repository.
 * Searches filter the lists already loaded, on one background thread.
 */
package de.zendefen.app.garbage.ui;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.Resource;
import de.zendefen.app.dal.Status;
import de.zendefen.app.garbage.repository.GarbageDataRepository;
import de.zendefen.app.model.garbage.CalendarWithAlarmDays;
import de.zendefen.app.model.garbage.GarbageAlarm;
import de.zendefen.app.model.garbage.GarbageCalendar;
import de.zendefen.app.model.garbage.GarbageCollectDay;
import de.zendefen.app.model.garbage.GarbageRegion;
import de.zendefen.app.model.garbage.GarbageRegionStreet;
import de.zendefen.app.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * View model for the garbage module.
 *
 */
public final class GarbageViewModel extends ViewModel {
  private final GarbageDataRepository repository;
  private final String tag;
  /**
   * A single worker thread runs the searches one at a time, in the order they were submitted.
   */
  private final ExecutorService executor;
  /**
   * Created by the first loadRegions call and read by searchRegions, so loadRegions has to be
   * called first.
   */
  private LiveData<Resource<List<GarbageRegion>>> regions;
  private LiveData<Resource<List<GarbageRegionStreet>>> streets;
  /**
   * loadAlarmCalendar and createEmptyCalendar replace this whole object, so observers must observe
   * the instance those methods return.
   */
  private LiveData<CalendarWithAlarmDays> alarmCalendar;

  public GarbageViewModel(final GarbageDataRepository garbageRepository) {
    super();
    this.repository = garbageRepository;
    this.tag = AppLogger.truncateTag(GarbageViewModel.class.getSimpleName());
    this.alarmCalendar = new MutableLiveData<>();
    this.executor = Executors.newSingleThreadExecutor();
  }

  /**
   * After shutdown, searches already queued still finish, but the executor rejects new ones.
   */
  @Override
  protected void onCleared() {
    // The search thread ends with the view model.
    this.executor.shutdown();
  }

  /**
   * Tests each loaded region with its own matches method and posts the hits with postValue,
   * because this runs on the worker thread. If no regions are loaded yet, it posts an empty list.
   */
  public LiveData<List<GarbageRegion>> searchRegions(String query) {
    MutableLiveData<List<GarbageRegion>> result = new MutableLiveData<>();
    this.executor.execute(() -> {
      List<GarbageRegion> matches = new ArrayList<>();
      Resource<List<GarbageRegion>> all = regions.getValue();
      if (all != null) {
        List<GarbageRegion> allRegions = all.getData();
        if (allRegions != null) {
          for (GarbageRegion region : allRegions) {
            if (region.matches(query)) {
              matches.add(region);
            }
          }
        }
      }
      result.postValue(matches);
    });
    return result;
  }

  /**
   * Works like searchRegions, but over the streets from the last loadStreets call.
   */
  public LiveData<List<GarbageRegionStreet>> searchStreets(String query) {
    MutableLiveData<List<GarbageRegionStreet>> result = new MutableLiveData<>();
    this.executor.execute(() -> {
      List<GarbageRegionStreet> matches = new ArrayList<>();
      Resource<List<GarbageRegionStreet>> all = streets.getValue();
      if (all != null) {
        List<GarbageRegionStreet> allStreets = all.getData();
        if (allStreets != null) {
          for (GarbageRegionStreet street : allStreets) {
            if (street.matches(query)) {
              matches.add(street);
            }
          }
        }
      }
      result.postValue(matches);
    });
    return result;
  }

  public LiveData<CalendarWithAlarmDays> getAlarmCalendar() {
    return alarmCalendar;
  }

  /**
   * Replaces the shared calendar with the repository's live data. The ids used by loadStreets and
   * loadCollectDays exist only after that data has a value.
   */
  public LiveData<CalendarWithAlarmDays> loadAlarmCalendar(long id) {
    alarmCalendar = repository.loadCalendar(id);
    return alarmCalendar;
  }

  /**
   * Follows the calendar to its street id. If any step is null, it returns a new LiveData that
   * never emits, so call this only after a calendar with a street has loaded.
   */
  public LiveData<Resource<List<GarbageCollectDay>>> loadCollectDays(int year) {
    if (alarmCalendar != null) {
      CalendarWithAlarmDays cd = alarmCalendar.getValue();
      if (cd != null) {
        GarbageCalendar c = cd.getCalendar();
        if (c != null) {
          Long id = c.getStreetId();
          if (id != null) {
            return repository.loadCollectDays(id, year);
          }
        }
      }
    }
    return new MutableLiveData<>();
  }

  /**
   * Sorts a region resource by title. The resource keeps its status but gets a sorted copy of its
   * data, so "Nord", "Altstadt" becomes "Altstadt", "Nord". One shared instance is enough because
   * the sorter holds no state.
   */
  static final class RegionSorter implements Function<Resource<List<GarbageRegion>>, Resource<List<GarbageRegion>>> {

    static final RegionSorter instance = new RegionSorter();

    @Override
    public Resource<List<GarbageRegion>> apply(Resource<List<GarbageRegion>> input) {
      List<GarbageRegion> data = input.getData();
      input.setData(data != null ? CollectionsKt.sortedWith(data, new TitleComparator()) : null);
      return input;
    }

    private static final class TitleComparator implements java.util.Comparator<GarbageRegion> {
      @Override
      public int compare(GarbageRegion t1, GarbageRegion t2) {
        // compareValues puts a null title before any title that is not null.
        return ComparisonsKt.compareValues(t1.getTitle(), t2.getTitle());
      }
    }
  }

  /**
   * Reuses the cached region data unless there is none yet or its latest value has status ERROR.
   * Only then does it map a new repository load through RegionSorter. A retry after an error
   * therefore returns a different LiveData, which the caller must observe.
   */
  public LiveData<Resource<List<GarbageRegion>>> loadRegions() {
    LiveData<Resource<List<GarbageRegion>>> newRegions;
    if (regions == null) {
      newRegions = Transformations.map(repository.loadRegions(), RegionSorter.instance);
      regions = newRegions;
    } else {
      Resource<List<GarbageRegion>> current = regions.getValue();
      if (current != null && current.getStatus() == Status.ERROR) {
        newRegions = Transformations.map(repository.loadRegions(), RegionSorter.instance);
        regions = newRegions;
      }
    }
    return regions;
  }

  /**
   * Loads the streets of the calendar's region. If there is no calendar value or no region id, the
   * result is an empty LiveData that never emits.
   */
  public LiveData<Resource<List<GarbageRegionStreet>>> loadStreets() {
    CalendarWithAlarmDays cd = alarmCalendar.getValue();
    if (cd != null) {
      GarbageCalendar c = cd.getCalendar();
      if (c != null) {
        Long rid = c.getRegionId();
        if (rid != null) {
          repository.loadRegionStreets(rid);
        }
      }
    }
    Long rid = null;
    CalendarWithAlarmDays latest = alarmCalendar.getValue();
    if (latest != null) {
      GarbageCalendar c = latest.getCalendar();
      if (c != null) {
        rid = c.getRegionId();
      }
    }
    streets = rid != null ? repository.loadRegionStreets(alarmCalendar.getValue().getCalendar().getRegionId()) : new MutableLiveData<>();
    return streets;
  }

  /**
   * Creates a calendar with no ids, an empty title and exactly one default alarm; the two setters
   * change that alarm. setValue runs synchronously, so call this on the main thread.
   */
  public CalendarWithAlarmDays createEmptyCalendar() {
    MutableLiveData<CalendarWithAlarmDays> calendarData = new MutableLiveData<>();
    CalendarWithAlarmDays value = new CalendarWithAlarmDays();
    GarbageCalendar calendar = new GarbageCalendar(null, null, null, null, null, "");
    value.setCalendar(calendar);
    List<GarbageAlarm> alarms = new ArrayList<>();
    GarbageAlarm garbageAlarm = new GarbageAlarm();
    alarms.add(garbageAlarm);
    value.setAlarms(alarms);
    calendarData.setValue(value);
    alarmCalendar = calendarData;
    return value;
  }

  /**
   * Builds the title from the region and street names, for example "Mitte, Hauptstr."; a null name
   * is printed as "null". The same LiveData is sent to the repository and returned.
   */
  public LiveData<CalendarWithAlarmDays> saveCalendar() {
    CalendarWithAlarmDays calendar = alarmCalendar.getValue();
    if (calendar != null) {
      final GarbageCalendar garbageCalendar = calendar.getCalendar();
      if (garbageCalendar != null) {
        String title = String.format("%s, %s", garbageCalendar.getRegionName(), garbageCalendar.getStreetName());
        garbageCalendar.setTitle(title);
      }
    }
    repository.saveCalendar(alarmCalendar);
    return alarmCalendar;
  }


  /**
   * Changes only the first alarm, in place, and sets no new value, so observers are not notified.
   */
  public void setNotificationTime(int hour, int minute) {
    CalendarWithAlarmDays calendar = alarmCalendar.getValue();
    if (calendar != null) {
      List<GarbageAlarm> alarms = calendar.getAlarms();
      if (alarms != null && !alarms.isEmpty()) {
        GarbageAlarm alarm = alarms.get(0);
        if (alarm != null) {
          alarm.setNotificationHour(hour);
          alarm.setNotificationMinute(minute);
        }
      }
    }
  }

  /**
   * id is a radio button view id that picks the waste type to switch on the first alarm. Any other
   * id is only logged.
   */
  public void setAlarmEnabled(int id, boolean isChecked) {
    CalendarWithAlarmDays calendar = alarmCalendar.getValue();
    if (calendar != null) {
      List<GarbageAlarm> alarms = calendar.getAlarms();
      if (alarms != null && !alarms.isEmpty()) {
        GarbageAlarm alarm = alarms.get(0);
        if (alarm != null) {
          switch (id) {
            case R.id.rbBio:
              alarm.setBioEnabled(isChecked);
              break;
            case R.id.rbRestmull:
              alarm.setRestmullEnabled(isChecked);
              break;
            case R.id.rbGelber:
              alarm.setGelberEnabled(isChecked);
              break;
            case R.id.rbAltpapier:
              alarm.setAltpapierEnabled(isChecked);
              break;
            default: AppLogger.log(tag, "unknown notificaiton type");
          }
        }
      }
    }

  }
}
