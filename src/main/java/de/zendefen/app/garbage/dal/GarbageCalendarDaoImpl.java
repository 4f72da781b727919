/*
 * Stores and reads garbage calendars with Room, attaching to each calendar its alarms, matched by
 * calendar id, and its collect days, matched by street id. Writes go through insert adapters and a
 * shared DELETE statement, each wrapped in its own transaction. Reads work in three steps inside
 * one transaction. First they scan the calendar rows and put each calendar id and street id as a
 * key of a LongSparseArray mapped to an empty list. Then fillAlarms and fillCollectDays run IN
 * queries over those keys and append the matching child rows to the lists. Finally they rebuild
 * the first calendar row and give it the lists for its keys.
 */
package de.zendefen.app.garbage.dal;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.zendefen.app.dal.database.Converters;
import de.zendefen.app.model.garbage.CalendarWithAlarmDays;
import de.zendefen.app.model.garbage.GarbageAlarm;
import de.zendefen.app.model.garbage.GarbageCalendar;
import de.zendefen.app.model.garbage.GarbageCollectDay;
import de.zendefen.app.model.garbage.GarbageType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GarbageCalendarDaoImpl implements GarbageCalendarDao {
    // Every adapter, shared statement, query and transaction below runs against this one database
    // instance.
    private final RoomDatabase __db;
    // Turns a GarbageCalendar into one row of garbage_calendars; insertCalendar uses it through
    // insertAndReturnId.
    private final EntityInsertionAdapter<GarbageCalendar> __insertionAdapterOfGarbageCalendar;
    // Writes alarms for insertAlarms; it binds the same nine columns, in the same order, that
    // fillAlarms reads back.
    private final EntityInsertionAdapter<GarbageAlarm> __insertionAdapterOfGarbageAlarm;
    // Rewrites an alarm row found by its id. It binds the id twice: once as a SET value and once
    // for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<GarbageAlarm> __updateAdapterOfGarbageAlarm;
    // A single compiled DELETE statement. deleteCalendars acquires it for each call and must
    // release it afterwards so it can be reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteCalendars;

    // Turns the stored removal timestamp into a DateTime and the stored type text into a
    // GarbageType when collect days are read.
    private final Converters __converters = new Converters();

    // Builds all the adapters against the given database. The position of each column in the SQL
    // strings must match the index passed to each bind call.
    public GarbageCalendarDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGarbageCalendar = new EntityInsertionAdapter<GarbageCalendar>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint, such as an existing
                // id, is replaced instead of the insert failing.
                return "INSERT OR REPLACE INTO `garbage_calendars` (`id`,`region_name`,`region_id`,`street_name`,`street_id`,`title`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GarbageCalendar value) {
                // Nullable boxed getters are checked first so that a null becomes SQL NULL instead
                // of throwing NullPointerException on unboxing. The region, street and title
                // fields below follow the same pattern.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getRegionName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegionName());
                }
                if (value.getRegionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getRegionId());
                }
                if (value.getStreetName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStreetName());
                }
                if (value.getStreetId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getStreetId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTitle());
                }
            }
        };
        this.__insertionAdapterOfGarbageAlarm = new EntityInsertionAdapter<GarbageAlarm>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `garbage_alarms` (`id`,`calendar_id`,`notificationDayType`,`notificationHour`,`notificationMinute`,`restmullEnabled`,`bioEnabled`,`altpapierEnabled`,`gelberEnabled`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GarbageAlarm value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getCalendarId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getCalendarId());
                }
                // Day type, hour and minute are primitive ints, so they are bound directly without
                // a null check.
                stmt.bindLong(3, value.getNotificationDayType());
                stmt.bindLong(4, value.getNotificationHour());
                stmt.bindLong(5, value.getNotificationMinute());
                // SQLite has no boolean type, so each flag is stored as 1 or 0. fillAlarms reads
                // any non-zero value back as true.
                final int _tmp = value.getRestmullEnabled() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1 = value.getBioEnabled() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2 = value.getAltpapierEnabled() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                final int _tmp_3 = value.getGelberEnabled() ? 1 : 0;
                stmt.bindLong(9, _tmp_3);
            }
        };
        this.__updateAdapterOfGarbageAlarm = new EntityDeletionOrUpdateAdapter<GarbageAlarm>(__db) {
            @Override
            public String createQuery() {
                // The tenth placeholder is the WHERE id. OR REPLACE lets the update overwrite
                // another row that would otherwise clash on a constraint.
                return "UPDATE OR REPLACE `garbage_alarms` SET `id` = ?,`calendar_id` = ?,`notificationDayType` = ?,`notificationHour` = ?,`notificationMinute` = ?,`restmullEnabled` = ?,`bioEnabled` = ?,`altpapierEnabled` = ?,`gelberEnabled` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GarbageAlarm value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getCalendarId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getCalendarId());
                }
                stmt.bindLong(3, value.getNotificationDayType());
                stmt.bindLong(4, value.getNotificationHour());
                stmt.bindLong(5, value.getNotificationMinute());
                stmt.bindLong(6, value.getRestmullEnabled() ? 1 : 0);
                stmt.bindLong(7, value.getBioEnabled() ? 1 : 0);
                stmt.bindLong(8, value.getAltpapierEnabled() ? 1 : 0);
                stmt.bindLong(9, value.getGelberEnabled() ? 1 : 0);
                // Index 10 matches the WHERE clause. A null id binds NULL, and since `id = NULL`
                // is never true in SQL, no row is updated.
                if (value.getId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteCalendars = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every calendar row is removed. The statement itself
                // names only garbage_calendars.
                return "DELETE FROM garbage_calendars";
            }
        };
    }

    // Receives a map from calendar id to a list and appends each garbage_alarms row whose
    // calendar_id is one of the keys to that key's list. Nothing is returned; the caller reads the
    // lists it already holds. Rows whose calendar_id is not a key are not loaded.
    private void fillAlarms(final LongSparseArray<ArrayList<GarbageAlarm>> _map) {
        // An empty map means there are no ids to look up, so the method returns without building
        // or running a query.
        if (_map.isEmpty()) {
            return;
        }
        // SQLite's long-standing default limit on bound parameters per statement is 999, so larger
        // key sets are split. For example, 2500 keys run as 999, 999 and 502. The sub-maps hold
        // the same list objects as the caller's map, so rows appended during the recursive calls
        // reach the caller.
        if (_map.size() > 999) {
            // recursively fetch batch
            LongSparseArray<ArrayList<GarbageAlarm>> _tmpInnerMap = new LongSparseArray<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When a chunk is full it is queried at once and a fresh map is started, so no
                // chunk ever passes 999 keys.
                if (_tmpIndex == 999) {
                    fillAlarms(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            // Queries the last, partly filled chunk. With exactly 1998 keys `_tmpIndex` is 0 here
            // and no extra call is made.
            if (_tmpIndex > 0) {
                fillAlarms(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`calendar_id`,`notificationDayType`,`notificationHour`,`notificationMinute`,`restmullEnabled`,`bioEnabled`,`altpapierEnabled`,`gelberEnabled` FROM `garbage_alarms` WHERE `calendar_id` IN (");
        final int _inputSize = _map.size();
        // Writes one "?" per key, comma-separated. Three keys give `IN (?,?,?)`, which must match
        // `_argCount`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // LongSparseArray keeps its keys sorted, so they are bound in ascending order. The order
        // has no effect on an IN filter.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Runs on the caller's thread. Every shown caller has already begun a transaction, so this
        // read sees the same data as the calendar rows.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the key column is missing from the result, no row can be matched to a list, so
            // nothing is added.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "calendar_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndex(_cursor, "calendar_id");
            final int _cursorIndexOfNotificationDayType = CursorUtil.getColumnIndex(_cursor, "notificationDayType");
            final int _cursorIndexOfNotificationHour = CursorUtil.getColumnIndex(_cursor, "notificationHour");
            final int _cursorIndexOfNotificationMinute = CursorUtil.getColumnIndex(_cursor, "notificationMinute");
            final int _cursorIndexOfRestmullEnabled = CursorUtil.getColumnIndex(_cursor, "restmullEnabled");
            final int _cursorIndexOfBioEnabled = CursorUtil.getColumnIndex(_cursor, "bioEnabled");
            final int _cursorIndexOfAltpapierEnabled = CursorUtil.getColumnIndex(_cursor, "altpapierEnabled");
            final int _cursorIndexOfGelberEnabled = CursorUtil.getColumnIndex(_cursor, "gelberEnabled");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // The list is found through the row's own calendar_id. A null calendar_id or a
                    // key that is not in the map skips the row.
                    final ArrayList<GarbageAlarm> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final GarbageAlarm _item_1;
                        final Long _tmpId;
                        // An index of -1 means the column is absent. Nullable fields then become
                        // null, ints 0 and flags false, instead of reading a bad column.
                        if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final Long _tmpCalendarId;
                        if (_cursorIndexOfCalendarId == -1 || _cursor.isNull(_cursorIndexOfCalendarId)) {
                            _tmpCalendarId = null;
                        } else {
                            _tmpCalendarId = _cursor.getLong(_cursorIndexOfCalendarId);
                        }
                        final int _tmpNotificationDayType;
                        if (_cursorIndexOfNotificationDayType == -1) {
                            _tmpNotificationDayType = 0;
                        } else {
                            _tmpNotificationDayType = _cursor.getInt(_cursorIndexOfNotificationDayType);
                        }
                        final int _tmpNotificationHour;
                        if (_cursorIndexOfNotificationHour == -1) {
                            _tmpNotificationHour = 0;
                        } else {
                            _tmpNotificationHour = _cursor.getInt(_cursorIndexOfNotificationHour);
                        }
                        final int _tmpNotificationMinute;
                        if (_cursorIndexOfNotificationMinute == -1) {
                            _tmpNotificationMinute = 0;
                        } else {
                            _tmpNotificationMinute = _cursor.getInt(_cursorIndexOfNotificationMinute);
                        }
                        final boolean _tmpRestmullEnabled;
                        if (_cursorIndexOfRestmullEnabled == -1) {
                            _tmpRestmullEnabled = false;
                        } else {
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfRestmullEnabled);
                            // Any non-zero stored value counts as enabled, matching the 1/0
                            // written by the adapters.
                            _tmpRestmullEnabled = _tmp != 0;
                        }
                        final boolean _tmpBioEnabled;
                        if (_cursorIndexOfBioEnabled == -1) {
                            _tmpBioEnabled = false;
                        } else {
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfBioEnabled);
                            _tmpBioEnabled = _tmp_1 != 0;
                        }
                        final boolean _tmpAltpapierEnabled;
                        if (_cursorIndexOfAltpapierEnabled == -1) {
                            _tmpAltpapierEnabled = false;
                        } else {
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfAltpapierEnabled);
                            _tmpAltpapierEnabled = _tmp_2 != 0;
                        }
                        final boolean _tmpGelberEnabled;
                        if (_cursorIndexOfGelberEnabled == -1) {
                            _tmpGelberEnabled = false;
                        } else {
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfGelberEnabled);
                            _tmpGelberEnabled = _tmp_3 != 0;
                        }
                        // The constructor arguments follow the column order of the SELECT. Adding
                        // a column means changing the SQL, the index lookups and this call
                        // together.
                        _item_1 = new GarbageAlarm(_tmpId,_tmpCalendarId,_tmpNotificationDayType,_tmpNotificationHour,_tmpNotificationMinute,_tmpRestmullEnabled,_tmpBioEnabled,_tmpAltpapierEnabled,_tmpGelberEnabled);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Works like fillAlarms, but the keys are street ids and the rows come from
    // garbage_removal_days. Each collect day whose street_id is a key is appended to that street's
    // list. The same 999-key batching and in-place filling apply.
    private void fillCollectDays(final LongSparseArray<ArrayList<GarbageCollectDay>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // recursively fetch batch
            LongSparseArray<ArrayList<GarbageCollectDay>> _tmpInnerMap = new LongSparseArray<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fillCollectDays(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillCollectDays(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The filter uses street_id, not a calendar id. Every calendar that shares a street is
        // therefore given the same set of collect days.
        _stringBuilder.append("SELECT `id`,`street_id`,`rawDate`,`year`,`removalDate`,`type` FROM `garbage_removal_days` WHERE `street_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "street_id");
            // Without a street_id column no row can be matched to a list, so the lists stay as
            // they were.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfStreetId = CursorUtil.getColumnIndex(_cursor, "street_id");
            final int _cursorIndexOfRawDate = CursorUtil.getColumnIndex(_cursor, "rawDate");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
            final int _cursorIndexOfRemovalDate = CursorUtil.getColumnIndex(_cursor, "removalDate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<GarbageCollectDay> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final GarbageCollectDay _item_1;
                        final Long _tmpId;
                        if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final Long _tmpStreetId;
                        if (_cursorIndexOfStreetId == -1 || _cursor.isNull(_cursorIndexOfStreetId)) {
                            _tmpStreetId = null;
                        } else {
                            _tmpStreetId = _cursor.getLong(_cursorIndexOfStreetId);
                        }
                        // rawDate is a String, so a NULL column yields null directly and needs no
                        // isNull check.
                        final String _tmpRawDate;
                        if (_cursorIndexOfRawDate == -1) {
                            _tmpRawDate = null;
                        } else {
                            _tmpRawDate = _cursor.getString(_cursorIndexOfRawDate);
                        }
                        final int _tmpYear;
                        if (_cursorIndexOfYear == -1) {
                            _tmpYear = 0;
                        } else {
                            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        }
                        final DateTime _tmpRemovalDate;
                        if (_cursorIndexOfRemovalDate == -1) {
                            _tmpRemovalDate = null;
                        } else {
                            // The removal date is stored as a long timestamp and converted by
                            // Converters; an absent column gives a null date.
                            final long _tmp;
                            _tmp = _cursor.getLong(_cursorIndexOfRemovalDate);
                            _tmpRemovalDate = __converters.timeStampToDateTime(_tmp);
                        }
                        final GarbageType _tmpType;
                        if (_cursorIndexOfType == -1) {
                            _tmpType = null;
                        } else {
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfType);
                            // The type is stored as text, and Converters.rawIdToGarbageType maps
                            // it to a GarbageType.
                            _tmpType = __converters.rawIdToGarbageType(_tmp_1);
                        }
                        _item_1 = new GarbageCollectDay(_tmpId,_tmpStreetId,_tmpRawDate,_tmpYear,_tmpRemovalDate,_tmpType);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Returns the row id that the insert adapter reports for the new or replacing row.
    @Override
    public long insertCalendar(final GarbageCalendar calendar) {
        // Room check that this blocking DAO call is not made while a suspending transaction is
        // open on another thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The insert is committed only when setTransactionSuccessful runs. If an exception is
            // thrown first, endTransaction rolls it back.
            long _result = __insertionAdapterOfGarbageCalendar.insertAndReturnId(calendar);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // All alarms go in one transaction, so a failure on any element rolls back the whole list. An
    // empty list commits nothing.
    @Override
    public void insertAlarms(final List<GarbageAlarm> alarms) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each alarm runs through the insert adapter's INSERT OR REPLACE, so an alarm with an
            // existing id replaces the stored row.
            __insertionAdapterOfGarbageAlarm.insert(alarms);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every calendar in one transaction and returns nothing. The number of deleted rows
    // from executeUpdateDelete is discarded.
    @Override
    public void deleteCalendars() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released in finally,
        // after endTransaction, so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendars.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCalendars.release(_stmt);
        }
    }

    // Returns the calendar from the first row of garbage_calendars with its alarms and collect
    // days, or null when the table is empty. The query has no ORDER BY, so with several rows the
    // one chosen is whichever SQLite returns first.
    @Override
    public CalendarWithAlarmDays getCalendarWithAlarmDays() {
        final String _sql = "SELECT * FROM garbage_calendars LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The calendar query and the two relation queries share this transaction, so all three
        // read the same database state.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
                final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
                final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
                final int _cursorIndexOfStreetId = CursorUtil.getColumnIndexOrThrow(_cursor, "street_id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                // Keys are calendar ids for alarms and street ids for collect days. Each value is
                // the list that fillAlarms or fillCollectDays fills.
                final LongSparseArray<ArrayList<GarbageAlarm>> _collectionAlarms = new LongSparseArray<ArrayList<GarbageAlarm>>();
                final LongSparseArray<ArrayList<GarbageCollectDay>> _collectionCollectDays = new LongSparseArray<ArrayList<GarbageCollectDay>>();
                while (_cursor.moveToNext()) {
                    long _tmpKey;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        // A key that is already present keeps its existing list, so duplicate ids
                        // share one list instead of replacing it.
                        if (_collectionAlarms.get(_tmpKey) == null) {
                            _collectionAlarms.put(_tmpKey, new ArrayList<GarbageAlarm>());
                        }
                    }
                    // A calendar with a null street_id gets no key here, and later receives an
                    // empty collect-day list.
                    if (!_cursor.isNull(_cursorIndexOfStreetId)) {
                        _tmpKey = _cursor.getLong(_cursorIndexOfStreetId);
                        if (_collectionCollectDays.get(_tmpKey) == null) {
                            _collectionCollectDays.put(_tmpKey, new ArrayList<GarbageCollectDay>());
                        }
                    }
                }
                // Rewinds the cursor after the key scan so the same rows can be read again when
                // the result is built.
                _cursor.moveToPosition(-1);
                // The lists must be filled before the result is assembled, because the result
                // takes these same list objects from the maps.
                fillAlarms(_collectionAlarms);
                fillCollectDays(_collectionCollectDays);
                final CalendarWithAlarmDays _result;
                if (_cursor.moveToFirst()) {
                    final GarbageCalendar _tmpCalendar;
                    // If every column is NULL, the calendar is null. A result object is still
                    // returned, holding empty lists.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegionName) && _cursor.isNull(_cursorIndexOfRegionId) && _cursor.isNull(_cursorIndexOfStreetName) && _cursor.isNull(_cursorIndexOfStreetId) && _cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpCalendar = null;
                    } else {
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpRegionName;
                        // String columns need no isNull check, because getString returns null for
                        // a NULL column.
                        _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                        final Long _tmpRegionId;
                        if (_cursor.isNull(_cursorIndexOfRegionId)) {
                            _tmpRegionId = null;
                        } else {
                            _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
                        }
                        final String _tmpStreetName;
                        _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                        final Long _tmpStreetId;
                        if (_cursor.isNull(_cursorIndexOfStreetId)) {
                            _tmpStreetId = null;
                        } else {
                            _tmpStreetId = _cursor.getLong(_cursorIndexOfStreetId);
                        }
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _tmpCalendar = new GarbageCalendar(_tmpId,_tmpRegionName,_tmpRegionId,_tmpStreetName,_tmpStreetId,_tmpTitle);
                    }
                    final ArrayList<GarbageAlarm> _collectAlarmsArrayList;
                    final Long _tmpKey_1;
                    // The alarms are looked up by the calendar's own id. A null id, or an id with
                    // no list, gives a new empty list instead of null.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        _collectAlarmsArrayList = _collectionAlarms.get(_tmpKey_1);
                    } else {
                        _collectAlarmsArrayList = null;
                    }
                    final ArrayList<GarbageAlarm> _tmpAlarmsCollection;
                    if (_collectAlarmsArrayList == null) {
                        _tmpAlarmsCollection = new ArrayList<GarbageAlarm>();
                    } else {
                        _tmpAlarmsCollection = _collectAlarmsArrayList;
                    }
                    final ArrayList<GarbageCollectDay> _collectCollectDaysArrayList;
                    final Long _tmpKey_2;
                    // The collect days are looked up by street id. A calendar without a street, or
                    // whose street had no rows, gets an empty list.
                    if (!_cursor.isNull(_cursorIndexOfStreetId)) {
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfStreetId);
                        _collectCollectDaysArrayList = _collectionCollectDays.get(_tmpKey_2);
                    } else {
                        _collectCollectDaysArrayList = null;
                    }
                    final ArrayList<GarbageCollectDay> _tmpCollectDaysCollection;
                    if (_collectCollectDaysArrayList == null) {
                        _tmpCollectDaysCollection = new ArrayList<GarbageCollectDay>();
                    } else {
                        _tmpCollectDaysCollection = _collectCollectDaysArrayList;
                    }
                    // calendar is assigned as a field, while the two lists go through setters.
                    _result = new CalendarWithAlarmDays();
                    _result.calendar = _tmpCalendar;
                    _result.setAlarms(_tmpAlarmsCollection);
                    _result.setCollectDays(_tmpCollectDaysCollection);
                } else {
                    _result = null;
                }
                // The transaction is marked successful only after the result is fully built. An
                // exception before this point leaves it unmarked.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // The query object goes back to Room's pool once it has been read, because this
                // method runs it only once.
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // Returns LiveData that reruns the same one-row read as getCalendarWithAlarmDays whenever
    // garbage_alarms, garbage_removal_days or garbage_calendars changes. The query object is kept
    // across reruns.
    @Override
    public LiveData<CalendarWithAlarmDays> observeCalendarWithAlarmDays() {
        final String _sql = "SELECT * FROM garbage_calendars LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Listing all three tables makes a change to alarms or collect days alone trigger a new
        // result, not only changes to calendars. The true flag tells Room the callable runs in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"garbage_alarms",
            "garbage_removal_days","garbage_calendars"}, true, new Callable<CalendarWithAlarmDays>() {
            @Override
            public CalendarWithAlarmDays call() throws Exception {
                // The calendar read and both relation reads run in one transaction, as in
                // getCalendarWithAlarmDays.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
                        final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
                        final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
                        final int _cursorIndexOfStreetId = CursorUtil.getColumnIndexOrThrow(_cursor, "street_id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final LongSparseArray<ArrayList<GarbageAlarm>> _collectionAlarms = new LongSparseArray<ArrayList<GarbageAlarm>>();
                        final LongSparseArray<ArrayList<GarbageCollectDay>> _collectionCollectDays = new LongSparseArray<ArrayList<GarbageCollectDay>>();
                        while (_cursor.moveToNext()) {
                            long _tmpKey;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                if (_collectionAlarms.get(_tmpKey) == null) {
                                    _collectionAlarms.put(_tmpKey, new ArrayList<GarbageAlarm>());
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfStreetId)) {
                                _tmpKey = _cursor.getLong(_cursorIndexOfStreetId);
                                if (_collectionCollectDays.get(_tmpKey) == null) {
                                    _collectionCollectDays.put(_tmpKey, new ArrayList<GarbageCollectDay>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        fillAlarms(_collectionAlarms);
                        fillCollectDays(_collectionCollectDays);
                        final CalendarWithAlarmDays _result;
                        if (_cursor.moveToFirst()) {
                            final GarbageCalendar _tmpCalendar;
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegionName) && _cursor.isNull(_cursorIndexOfRegionId) && _cursor.isNull(_cursorIndexOfStreetName) && _cursor.isNull(_cursorIndexOfStreetId) && _cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpCalendar = null;
                            } else {
                                final Long _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                final String _tmpRegionName;
                                _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                                final Long _tmpRegionId;
                                if (_cursor.isNull(_cursorIndexOfRegionId)) {
                                    _tmpRegionId = null;
                                } else {
                                    _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
                                }
                                final String _tmpStreetName;
                                _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                                final Long _tmpStreetId;
                                if (_cursor.isNull(_cursorIndexOfStreetId)) {
                                    _tmpStreetId = null;
                                } else {
                                    _tmpStreetId = _cursor.getLong(_cursorIndexOfStreetId);
                                }
                                final String _tmpTitle;
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                _tmpCalendar = new GarbageCalendar(_tmpId,_tmpRegionName,_tmpRegionId,_tmpStreetName,_tmpStreetId,_tmpTitle);
                            }
                            final ArrayList<GarbageAlarm> _collectAlarmsArrayList;
                            final Long _tmpKey_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                _collectAlarmsArrayList = _collectionAlarms.get(_tmpKey_1);
                            } else {
                                _collectAlarmsArrayList = null;
                            }
                            final ArrayList<GarbageAlarm> _tmpAlarmsCollection;
                            if (_collectAlarmsArrayList == null) {
                                _tmpAlarmsCollection = new ArrayList<GarbageAlarm>();
                            } else {
                                _tmpAlarmsCollection = _collectAlarmsArrayList;
                            }
                            final ArrayList<GarbageCollectDay> _collectCollectDaysArrayList;
                            final Long _tmpKey_2;
                            if (!_cursor.isNull(_cursorIndexOfStreetId)) {
                                _tmpKey_2 = _cursor.getLong(_cursorIndexOfStreetId);
                                _collectCollectDaysArrayList = _collectionCollectDays.get(_tmpKey_2);
                            } else {
                                _collectCollectDaysArrayList = null;
                            }
                            final ArrayList<GarbageCollectDay> _tmpCollectDaysCollection;
                            if (_collectCollectDaysArrayList == null) {
                                _tmpCollectDaysCollection = new ArrayList<GarbageCollectDay>();
                            } else {
                                _tmpCollectDaysCollection = _collectCollectDaysArrayList;
                            }
                            _result = new CalendarWithAlarmDays();
                            _result.calendar = _tmpCalendar;
                            _result.setAlarms(_tmpAlarmsCollection);
                            _result.setCollectDays(_tmpCollectDaysCollection);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here. The query object must stay usable for
                        // the next rerun after an invalidation.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the kept query object once the callable is garbage collected, since no
            // single run can tell when the LiveData is finished with it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns LiveData for the calendar with the given id, refreshed when any of the three tables
    // changes. It emits null when no row matches.
    @Override
    public LiveData<CalendarWithAlarmDays> getCalendarWithAlarmDaysById(long calendarId) {
        final String _sql = "SELECT * FROM garbage_calendars where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once, when the LiveData is created. Every rerun queries that same
        // calendar.
        _statement.bindLong(_argIndex, calendarId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"garbage_alarms",
            "garbage_removal_days","garbage_calendars"}, true, new Callable<CalendarWithAlarmDays>() {
            @Override
            public CalendarWithAlarmDays call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
                        final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
                        final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "street_name");
                        final int _cursorIndexOfStreetId = CursorUtil.getColumnIndexOrThrow(_cursor, "street_id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final LongSparseArray<ArrayList<GarbageAlarm>> _collectionAlarms = new LongSparseArray<ArrayList<GarbageAlarm>>();
                        final LongSparseArray<ArrayList<GarbageCollectDay>> _collectionCollectDays = new LongSparseArray<ArrayList<GarbageCollectDay>>();
                        // There is no LIMIT here, so the key scan collects ids and street ids from
                        // every matching row and fills lists for all of them. Only the first row
                        // becomes the result.
                        while (_cursor.moveToNext()) {
                            long _tmpKey;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                if (_collectionAlarms.get(_tmpKey) == null) {
                                    _collectionAlarms.put(_tmpKey, new ArrayList<GarbageAlarm>());
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfStreetId)) {
                                _tmpKey = _cursor.getLong(_cursorIndexOfStreetId);
                                if (_collectionCollectDays.get(_tmpKey) == null) {
                                    _collectionCollectDays.put(_tmpKey, new ArrayList<GarbageCollectDay>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        fillAlarms(_collectionAlarms);
                        fillCollectDays(_collectionCollectDays);
                        final CalendarWithAlarmDays _result;
                        // moveToFirst returns false when no calendar has the id, and the emitted
                        // value is then null.
                        if (_cursor.moveToFirst()) {
                            final GarbageCalendar _tmpCalendar;
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRegionName) && _cursor.isNull(_cursorIndexOfRegionId) && _cursor.isNull(_cursorIndexOfStreetName) && _cursor.isNull(_cursorIndexOfStreetId) && _cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpCalendar = null;
                            } else {
                                final Long _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                final String _tmpRegionName;
                                _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
                                final Long _tmpRegionId;
                                if (_cursor.isNull(_cursorIndexOfRegionId)) {
                                    _tmpRegionId = null;
                                } else {
                                    _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
                                }
                                final String _tmpStreetName;
                                _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                                final Long _tmpStreetId;
                                if (_cursor.isNull(_cursorIndexOfStreetId)) {
                                    _tmpStreetId = null;
                                } else {
                                    _tmpStreetId = _cursor.getLong(_cursorIndexOfStreetId);
                                }
                                final String _tmpTitle;
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                _tmpCalendar = new GarbageCalendar(_tmpId,_tmpRegionName,_tmpRegionId,_tmpStreetName,_tmpStreetId,_tmpTitle);
                            }
                            final ArrayList<GarbageAlarm> _collectAlarmsArrayList;
                            final Long _tmpKey_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                _collectAlarmsArrayList = _collectionAlarms.get(_tmpKey_1);
                            } else {
                                _collectAlarmsArrayList = null;
                            }
                            final ArrayList<GarbageAlarm> _tmpAlarmsCollection;
                            if (_collectAlarmsArrayList == null) {
                                _tmpAlarmsCollection = new ArrayList<GarbageAlarm>();
                            } else {
                                _tmpAlarmsCollection = _collectAlarmsArrayList;
                            }
                            final ArrayList<GarbageCollectDay> _collectCollectDaysArrayList;
                            final Long _tmpKey_2;
                            if (!_cursor.isNull(_cursorIndexOfStreetId)) {
                                _tmpKey_2 = _cursor.getLong(_cursorIndexOfStreetId);
                                _collectCollectDaysArrayList = _collectionCollectDays.get(_tmpKey_2);
                            } else {
                                _collectCollectDaysArrayList = null;
                            }
                            final ArrayList<GarbageCollectDay> _tmpCollectDaysCollection;
                            if (_collectCollectDaysArrayList == null) {
                                _tmpCollectDaysCollection = new ArrayList<GarbageCollectDay>();
                            } else {
                                _tmpCollectDaysCollection = _collectCollectDaysArrayList;
                            }
                            _result = new CalendarWithAlarmDays();
                            _result.calendar = _tmpCalendar;
                            _result.setAlarms(_tmpAlarmsCollection);
                            _result.setCollectDays(_tmpCollectDaysCollection);
                        } else {
                            _result = null;
                        }
                        // Commits the read-only transaction and hands the result to the LiveData;
                        // the finally blocks still run in order.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The bound query is kept for the life of the callable and released only when the
            // callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
