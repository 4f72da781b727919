/*
 * Room database implementation holding one table of weather information. createOpenHelper supplies
 * the schema callbacks: creating the table and identity record, dropping the table on destructive
 * migration, and checking the live schema against the expected columns. It also forwards create
 * and open events to registered callbacks. weatherDao lazily hands out one shared DAO, and
 * clearAllTables empties the table and compacts the database file.
 */
package de.zendefen.app.weather;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import de.zendefen.app.weather.data.WeatherDao;
import de.zendefen.app.weather.data.WeatherDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class WeatherModuleDatabase_Impl extends WeatherModuleDatabase {
  /**
   * Volatile so that the unsynchronized first check in weatherDao sees a fully constructed
   * instance.
   */
  private volatile WeatherDao _weatherDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only weather_informations is tracked, so LiveData queries refresh only on changes to that
    // table. There are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "weather_informations");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, the checkpoint and VACUUM all block on disk
    // I/O.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `weather_informations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deleted pages back into the main database file before
      // compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so it runs only when no outer
      // transaction is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // 4 is the schema version. The two hash strings at the end of this call let the open helper
    // recognise the stored schema identity.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_informations` (`uid` TEXT NOT NULL, `locationName` TEXT NOT NULL, `distance` TEXT, `forecast` TEXT NOT NULL, `dtFetchDate` INTEGER, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in Room's master table under the fixed row id 42, so
        // later opens can compare against it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2f6c93e83d9aec8c4512018b5aab0d0')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `weather_informations`");
        // After the table is dropped, every registered callback is told that a destructive
        // migration happened.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The opened database is stored before the invalidation tracker is initialised on this
        // same connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The Column arguments are name, SQL type, not-null flag, primary key position, default
        // value and origin. uid is the only key, at position 1, and distance and dtFetchDate are
        // the only nullable columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWeatherInformations = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsWeatherInformations.put("uid", new androidx.room.util.TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsWeatherInformations.put("locationName", new androidx.room.util.TableInfo.Column("locationName", "TEXT", true, 0, null, 1));
        _columnsWeatherInformations.put("distance", new androidx.room.util.TableInfo.Column("distance", "TEXT", false, 0, null, 1));
        _columnsWeatherInformations.put("forecast", new androidx.room.util.TableInfo.Column("forecast", "TEXT", true, 0, null, 1));
        _columnsWeatherInformations.put("dtFetchDate", new androidx.room.util.TableInfo.Column("dtFetchDate", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWeatherInformations = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesWeatherInformations = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoWeatherInformations = new androidx.room.util.TableInfo("weather_informations", _columnsWeatherInformations, _foreignKeysWeatherInformations, _indicesWeatherInformations);
        // Reads the table as it actually exists on disk. Any difference in columns, foreign keys
        // or indices fails validation, and the message shows both descriptions.
        final androidx.room.util.TableInfo _existingWeatherInformations = androidx.room.util.TableInfo.read(_db, "weather_informations");
        if (! _infoWeatherInformations.equals(_existingWeatherInformations)) {
          return new RoomOpenHelper.ValidationResult(false, "weather_informations(de.zendefen.app.model.weather.WeatherInformation).\n"
                  + " Expected:\n" + _infoWeatherInformations + "\n"
                  + " Found:\n" + _existingWeatherInformations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }
    }, "d2f6c93e83d9aec8c4512018b5aab0d0", "f300842baff34bd9ede095aec071e38f");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration creates the real SQLite helper, which this
    // callback drives through creation, migration and validation.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public WeatherDao weatherDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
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
