package de.zendefen.app.garbage.dal;

import androidx.lifecycle.LiveData;

import de.zendefen.app.model.garbage.CalendarWithAlarmDays;
import de.zendefen.app.model.garbage.GarbageAlarm;
import de.zendefen.app.model.garbage.GarbageCalendar;

import java.util.List;

/**
 * Database access for garbage calendars and their alarms
 */
public interface GarbageCalendarDao {

  /**
   * Inserts a new calendar into the database and returns its generated ID.
   */
  long insertCalendar(GarbageCalendar calendar);

  /**
   * Inserts a list of alarm entries for an existing calendar into the database.
   */
  void insertAlarms(List<GarbageAlarm> alarms);

  /**
   * Observes the stored calendar together with its alarm days.
   */
  LiveData<CalendarWithAlarmDays> observeCalendarWithAlarmDays();

  /**
   * Non live-data version of {@link #observeCalendarWithAlarmDays()}
   * @see #observeCalendarWithAlarmDays()
   */
  CalendarWithAlarmDays getCalendarWithAlarmDays();

  /**
   * Deletes all currently present calendars from the database
   */
  void deleteCalendars();

  /**
   * Unlike observeCalendarWithAlarmDays, this selects a single calendar by the ID that
   * insertCalendar returns, and keeps emitting while it is observed.
   */
  LiveData<CalendarWithAlarmDays> getCalendarWithAlarmDaysById(long calendarId);
}
