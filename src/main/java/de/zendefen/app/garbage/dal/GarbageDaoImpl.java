/*
 * Stores garbage regions, region streets and collection days in three SQLite tables through Room
 * helpers. Writes use EntityInsertionAdapters with INSERT OR REPLACE, so a row whose primary key
 * already exists is overwritten instead of failing. Two shared DELETE statements remove rows.
 * Every write runs in its own transaction. Reads return LiveData from the database's
 * InvalidationTracker, which reruns the query whenever the observed table changes and maps each
 * cursor row back into a model object. Dates and garbage types pass through one Converters
 * instance in both directions.
 */
package de.zendefen.app.garbage.dal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.zendefen.app.dal.database.Converters;
import de.zendefen.app.model.garbage.GarbageCollectDay;
import de.zendefen.app.model.garbage.GarbageRegion;
import de.zendefen.app.model.garbage.GarbageRegionStreet;
import de.zendefen.app.model.garbage.GarbageType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class GarbageDaoImpl implements GarbageRegionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GarbageRegion> regionInsertionAdapter;
    private final EntityInsertionAdapter<GarbageRegionStreet> streetInsertionAdapter;
    private final EntityInsertionAdapter<GarbageCollectDay> dayInsertionAdapter;
    /**
     * Used both when binding and when reading collect days, so each stored value must convert back
     * to what was written.
     */
    private final Converters converters = new Converters();
    /**
     * Compiled once and reused; every acquire is paired with a release in a finally block so the
     * statement is handed back even when the delete throws.
     */
    private final SharedSQLiteStatement deleteCollectDaysStatement;
    private final SharedSQLiteStatement deleteStreetsStatement;

    public GarbageDaoImpl(RoomDatabase database) {
        this.database = database;
        // The bind indexes follow the column order in createQuery: id at 1, title at 2. A null
        // title is stored as NULL.
        this.regionInsertionAdapter = new EntityInsertionAdapter<GarbageRegion>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GarbageRegion value) {
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `garbage_regions` (`id`,`title`) VALUES (?,?)";
            }
        };
        // A null regionId is stored as NULL. Such a row never matches region_id = ? in
        // observeRegionStreets or deleteStreetsByRegion, because a comparison with NULL is never
        // true in SQL.
        this.streetInsertionAdapter = new EntityInsertionAdapter<GarbageRegionStreet>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GarbageRegionStreet value) {
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getRegionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getRegionId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `region_streets` (`id`,`title`,`region_id`) VALUES (?,?,?)";
            }
        };
        // Id, street id and raw date are nullable and are each bound as NULL when missing.
        this.dayInsertionAdapter = new EntityInsertionAdapter<GarbageCollectDay>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GarbageCollectDay value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().longValue());
                }
                if (value.getStreetId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getStreetId().longValue());
                }
                if (value.getRawDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRawDate());
                }
                statement.bindLong(4, value.getYear());
                // The removal date is stored as the number dateTimeToTimestamp returns.
                // observeCollectDays converts it back with timeStampToDateTime, and its ORDER BY
                // removalDate sorts by this number.
                statement.bindLong(5, GarbageDaoImpl.this.converters.dateTimeToTimestamp(value.getRemovalDate()));
                // The type is stored as the raw id string from the converter; a null result
                // becomes NULL.
                String _tmp = GarbageDaoImpl.this.converters.garbageTypeToRawId(value.getType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `garbage_removal_days` (`id`,`street_id`,`rawDate`,`year`,`removalDate`,`type`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Placeholder 1 is the street id and placeholder 2 is the year. deleteCollectDays binds
        // them in that order, although its own parameters come year first.
        this.deleteCollectDaysStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM garbage_removal_days WHERE street_id = ? and year = ?";
            }
        };
        this.deleteStreetsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM region_streets WHERE region_id = ?";
            }
        };
    }

    @Override
    public LiveData<List<GarbageRegionStreet>> observeRegionStreets(long regionId) {
        // The region id is bound once, when the LiveData is created. Every later rerun of the
        // query uses the same id, so observing another region needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from region_streets WHERE region_id = ? ORDER BY title", 1);
        _statement.bindLong(1, regionId);
        // Only the region_streets table is watched, so changes to other tables do not rerun the
        // query. The flag false means the query does not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"region_streets"}, false, new Callable<List<GarbageRegionStreet>>() {
            @Override
            public List<GarbageRegionStreet> call() throws Exception {
                Cursor _cursor = DBUtil.query(GarbageDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
                    List<GarbageRegionStreet> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        // Read as a nullable Long, mirroring the NULL binding used on insert.
                        Long _tmpRegionId = _cursor.isNull(_cursorIndexOfRegionId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRegionId));
                        _result.add(new GarbageRegionStreet(_tmpId, _tmpTitle, _tmpRegionId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteStreetsByRegion(long id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteStreetsStatement.acquire();
        _stmt.bindLong(1, id);
        // The id is bound before the transaction starts. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStreetsStatement.release(_stmt);
        }
    }

    // Removes the stored collect days of the street for the given year.
    @Override
    public void deleteCollectDays(int year, long streetId) {
        // Deleting and inserting run in separate transactions. A caller that replaces a year's
        // days by calling this and then insertCollectDays lets observers see the empty state in
        // between.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteCollectDaysStatement.acquire();
        _stmt.bindLong(1, streetId);
        _stmt.bindLong(2, year);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteCollectDaysStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<GarbageRegion>> observeRegions() {
        // Takes no arguments and returns every region sorted by title.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM garbage_regions ORDER BY title", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"garbage_regions"}, false, new Callable<List<GarbageRegion>>() {
            @Override
            public List<GarbageRegion> call() throws Exception {
                Cursor _cursor = DBUtil.query(GarbageDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    List<GarbageRegion> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _result.add(new GarbageRegion(_tmpId, _tmpTitle));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<GarbageCollectDay>> observeCollectDays(long streetId, int year) {
        // Both values stay fixed for the life of the returned LiveData. Rows come back in
        // ascending stored removalDate.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM garbage_removal_days WHERE street_id = ? AND year = ? ORDER BY removalDate", 2);
        _statement.bindLong(1, streetId);
        _statement.bindLong(2, year);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"garbage_removal_days"}, false, new Callable<List<GarbageCollectDay>>() {
            @Override
            public List<GarbageCollectDay> call() throws Exception {
                Cursor _cursor = DBUtil.query(GarbageDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfStreetId = CursorUtil.getColumnIndexOrThrow(_cursor, "street_id");
                    int _cursorIndexOfRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rawDate");
                    int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    int _cursorIndexOfRemovalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "removalDate");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    List<GarbageCollectDay> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                        Long _tmpStreetId = _cursor.isNull(_cursorIndexOfStreetId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStreetId));
                        String _tmpRawDate = _cursor.getString(_cursorIndexOfRawDate);
                        int _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        // The timestamp column is turned back into a DateTime with the same
                        // Converters instance used on insert.
                        DateTime _tmpRemovalDate = GarbageDaoImpl.this.converters.timeStampToDateTime(_cursor.getLong(_cursorIndexOfRemovalDate));
                        String _tmpType = _cursor.getString(_cursorIndexOfType);
                        // The stored raw id is turned back into a GarbageType by the converter.
                        GarbageType _result_type = GarbageDaoImpl.this.converters.rawIdToGarbageType(_tmpType);
                        _result.add(new GarbageCollectDay(_tmpId, _tmpStreetId, _tmpRawDate, _tmpYear, _tmpRemovalDate, _result_type));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertRegionStreets(List<GarbageRegionStreet> streets) {
        // The whole list is inserted in one transaction. If any row throws, no row of the list is
        // kept; an empty list commits nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.streetInsertionAdapter.insert(streets);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertRegions(List<GarbageRegion> regions) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.regionInsertionAdapter.insert(regions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertCollectDays(List<GarbageCollectDay> collectDays) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.dayInsertionAdapter.insert(collectDays);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
