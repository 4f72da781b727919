package de.zendefen.app.weather;

import androidx.room.g_2;
import androidx.room.j;
import androidx.room.l;

import de.zendefen.app.weather.data.WeatherDao;
import de.zendefen.app.weather.data.WeatherDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding one table, weather_informations; schema version is 4.
 */
public final class WeatherModuleDatabase_Impl extends WeatherModuleDatabase {
  private volatile WeatherDao _weatherDao;

  @Override
  protected g_2 createInvalidationTracker() {
    // No shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "weather_informations");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block on disk, so this must not run on the main thread.
    super.assertNotMainThread();
    final b.m.a.b_2 _db = super.getOpenHelper().b();
    try {
      super.beginTransaction();
      _db.p("DELETE FROM `weather_informations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, because VACUUM cannot run inside
      // a transaction; VACUUM is skipped while one is still open.
      _db.X("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.I()) {
        _db.p("VACUUM");
      }
    }
  }

  @Override
  protected b.m.a.c_2 createOpenHelper(androidx.room.a config) {
    final l _openCallback = new l(config, new l.a(4) {
      @Override
      public void createAllTables(b.m.a.b_2 _db) {
        // uid is the primary key, so inserting a row with an existing uid replaces it; forecast is
        // stored as text and must not be null.
        _db.p("CREATE TABLE IF NOT EXISTS `weather_informations` (`uid` TEXT NOT NULL, `locationName` TEXT NOT NULL, `distance` TEXT, `forecast` TEXT NOT NULL, `dtFetchDate` INTEGER, PRIMARY KEY(`uid`))");
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must match the one passed to the open callback, or Room
        // treats the schema as changed.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2f6c93e83d9aec8c4512018b5aab0d0')");
      }

      @Override
      public void dropAllTables(b.m.a.b_2 _db) {
        _db.p("DROP TABLE IF EXISTS `weather_informations`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(b.m.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(b.m.a.b_2 _db) {
        mDatabase = _db;
        // The invalidation tracker must be set up before callbacks run so that LiveData queries
        // see later table changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(b.m.a.b_2 _db) {
        androidx.room.t.c_2.a(_db);
      }

      @Override
      protected l.b_2 onValidateSchema(b.m.a.b_2 _db) {
        final HashMap<String, androidx.room.t.g_2.a> _columnsWeatherInformations = new HashMap<String, androidx.room.t.g_2.a>(5);
        // The fourth argument is the primary key position, so uid is key column 1 and the rest are
        // 0; the third marks NOT NULL.
        _columnsWeatherInformations.put("uid", new androidx.room.t.g_2.a("uid", "TEXT", true, 1, null, 1));
        _columnsWeatherInformations.put("locationName", new androidx.room.t.g_2.a("locationName", "TEXT", true, 0, null, 1));
        _columnsWeatherInformations.put("distance", new androidx.room.t.g_2.a("distance", "TEXT", false, 0, null, 1));
        _columnsWeatherInformations.put("forecast", new androidx.room.t.g_2.a("forecast", "TEXT", true, 0, null, 1));
        _columnsWeatherInformations.put("dtFetchDate", new androidx.room.t.g_2.a("dtFetchDate", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.t.g_2.b_2> _foreignKeysWeatherInformations = new HashSet<androidx.room.t.g_2.b_2>(0);
        final HashSet<androidx.room.t.g_2.d_2> _indicesWeatherInformations = new HashSet<androidx.room.t.g_2.d_2>(0);
        final androidx.room.t.g_2 _infoWeatherInformations = new androidx.room.t.g_2("weather_informations", _columnsWeatherInformations, _foreignKeysWeatherInformations, _indicesWeatherInformations);
        final androidx.room.t.g_2 _existingWeatherInformations = androidx.room.t.g_2.a(_db, "weather_informations");
        // Any difference between the expected and the on-disk table fails validation and reports
        // both layouts.
        if (! _infoWeatherInformations.equals(_existingWeatherInformations)) {
          return new l.b_2(false, "weather_informations(de.zendefen.app.model.weather.WeatherInformation).\n"
                  + " Expected:\n" + _infoWeatherInformations + "\n"
                  + " Found:\n" + _existingWeatherInformations);
        }
        return new l.b_2(true, null);
      }

      @Override
      public void onPostMigrate(b.m.a.b_2 _db) {
      }
    }, "d2f6c93e83d9aec8c4512018b5aab0d0", "f300842baff34bd9ede095aec071e38f");
    final b.m.a.c_2.b_2 _sqliteConfig = b.m.a.c_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final b.m.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public WeatherDao weatherDao() {
    // Double-checked lazy creation; the field is volatile so a DAO built under the lock is seen
    // fully by other threads.
    if (_weatherDao != null) {
      return _weatherDao;
    } else {
      synchronized(this) {
        if(_weatherDao == null) {
          _weatherDao = new WeatherDao_Impl(this);
        }
        return _weatherDao;
      }
    }
  }
}
