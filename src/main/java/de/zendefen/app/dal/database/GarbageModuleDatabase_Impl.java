/*
 * Builds, checks and clears the SQLite schema for five tables (regions, streets, removal days,
 * alarms and calendars), and hands out lazily created data access objects over them.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the tables on a fresh database,
 * drops them on destructive migration, compares the live schema with the expected one, and turns
 * on foreign keys whenever a connection opens. createInvalidationTracker lists the same five table
 * names, so observers hear about writes to any of them. clearAllTables empties every table in one
 * transaction, then checkpoints and vacuums the file. The two DAO getters share one double-checked
 * lazy initialisation, locked on this instance.
 */
package de.zendefen.app.dal.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import de.zendefen.app.garbage.dal.GarbageCalendarDao;
import de.zendefen.app.garbage.dal.GarbageCalendarDaoImpl;
import de.zendefen.app.garbage.dal.GarbageDaoImpl;
import de.zendefen.app.garbage.dal.GarbageRegionDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GarbageModuleDatabase_Impl extends GarbageModuleDatabase {
  /**
   * Holds the region DAO once it is created. It is volatile so that the unlocked read in
   * garbageDao sees a fully built instance published by another thread.
   */
  private volatile GarbageRegionDao _garbageDao;

  /**
   * Holds the calendar DAO, published the same way as _garbageDao.
   */
  private volatile GarbageCalendarDao _garbageCalendarDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The two strings after the delegate are the
    // identity hash and the legacy hash that RoomOpenHelper checks against room_master_table when
    // it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `garbage_regions` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region_streets` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `region_id` INTEGER, PRIMARY KEY(`id`))");
        // The id column is declared without NOT NULL, so inserting a null id lets SQLite assign
        // the next AUTOINCREMENT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `garbage_removal_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `street_id` INTEGER, `rawDate` TEXT NOT NULL, `year` INTEGER NOT NULL, `removalDate` INTEGER NOT NULL, `type` TEXT NOT NULL)");
        // The ON DELETE CASCADE means deleting a calendar also deletes its alarms, but only on
        // connections where onOpen has enabled foreign keys. garbage_calendars can be created
        // after this table because SQLite resolves a foreign key target when the key is used, not
        // at CREATE time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `garbage_alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `calendar_id` INTEGER, `notificationDayType` INTEGER NOT NULL, `notificationHour` INTEGER NOT NULL, `notificationMinute` INTEGER NOT NULL, `restmullEnabled` INTEGER NOT NULL, `bioEnabled` INTEGER NOT NULL, `altpapierEnabled` INTEGER NOT NULL, `gelberEnabled` INTEGER NOT NULL, FOREIGN KEY(`calendar_id`) REFERENCES `garbage_calendars`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `garbage_calendars` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `region_name` TEXT, `region_id` INTEGER, `street_name` TEXT, `street_id` INTEGER, `title` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, and it must match the first string passed to
        // RoomOpenHelper below. INSERT OR REPLACE keeps a single row even if createAllTables runs
        // again after a destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87082d4a58a63c5f82be3ede831d32a8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `garbage_regions`");
        _db.execSQL("DROP TABLE IF EXISTS `region_streets`");
        _db.execSQL("DROP TABLE IF EXISTS `garbage_removal_days`");
        _db.execSQL("DROP TABLE IF EXISTS `garbage_alarms`");
        _db.execSQL("DROP TABLE IF EXISTS `garbage_calendars`");
        // room_master_table is not dropped here; createAllTables overwrites its row afterwards.
        // Each registered callback is told after the five tables are gone, and a null callback
        // list is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker's bookkeeping on this connection before user callbacks
        // can start reading or writing.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every table gets the same check: build the expected TableInfo, read the live one with
        // TableInfo.read, and compare them with equals. The first mismatch returns a failure that
        // names the table, its entity class and both descriptions. Column arguments are name,
        // type, notNull, primary-key position (1 means the first key column, 0 means not part of
        // the key) and default value. For example, "id" here is INTEGER, NOT NULL, key position 1.
        final HashMap<String, TableInfo.Column> _columnsGarbageRegions = new HashMap<String, TableInfo.Column>(2);
        _columnsGarbageRegions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageRegions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGarbageRegions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGarbageRegions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGarbageRegions = new TableInfo("garbage_regions", _columnsGarbageRegions, _foreignKeysGarbageRegions, _indicesGarbageRegions);
        final TableInfo _existingGarbageRegions = TableInfo.read(_db, "garbage_regions");
        if (! _infoGarbageRegions.equals(_existingGarbageRegions)) {
          return new RoomOpenHelper.ValidationResult(false, "garbage_regions(de.zendefen.app.model.garbage.GarbageRegion).\n"
                  + " Expected:\n" + _infoGarbageRegions + "\n"
                  + " Found:\n" + _existingGarbageRegions);
        }
        final HashMap<String, TableInfo.Column> _columnsRegionStreets = new HashMap<String, TableInfo.Column>(3);
        _columnsRegionStreets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionStreets.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionStreets.put("region_id", new TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionStreets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionStreets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionStreets = new TableInfo("region_streets", _columnsRegionStreets, _foreignKeysRegionStreets, _indicesRegionStreets);
        final TableInfo _existingRegionStreets = TableInfo.read(_db, "region_streets");
        if (! _infoRegionStreets.equals(_existingRegionStreets)) {
          return new RoomOpenHelper.ValidationResult(false, "region_streets(de.zendefen.app.model.garbage.GarbageRegionStreet).\n"
                  + " Expected:\n" + _infoRegionStreets + "\n"
                  + " Found:\n" + _existingRegionStreets);
        }
        final HashMap<String, TableInfo.Column> _columnsGarbageRemovalDays = new HashMap<String, TableInfo.Column>(6);
        // notNull is false here because the CREATE statement declares id as INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL. Changing one side without the other makes validation
        // fail on existing databases.
        _columnsGarbageRemovalDays.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageRemovalDays.put("street_id", new TableInfo.Column("street_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageRemovalDays.put("rawDate", new TableInfo.Column("rawDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageRemovalDays.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageRemovalDays.put("removalDate", new TableInfo.Column("removalDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageRemovalDays.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGarbageRemovalDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGarbageRemovalDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGarbageRemovalDays = new TableInfo("garbage_removal_days", _columnsGarbageRemovalDays, _foreignKeysGarbageRemovalDays, _indicesGarbageRemovalDays);
        final TableInfo _existingGarbageRemovalDays = TableInfo.read(_db, "garbage_removal_days");
        if (! _infoGarbageRemovalDays.equals(_existingGarbageRemovalDays)) {
          return new RoomOpenHelper.ValidationResult(false, "garbage_removal_days(de.zendefen.app.model.garbage.GarbageCollectDay).\n"
                  + " Expected:\n" + _infoGarbageRemovalDays + "\n"
                  + " Found:\n" + _existingGarbageRemovalDays);
        }
        final HashMap<String, TableInfo.Column> _columnsGarbageAlarms = new HashMap<String, TableInfo.Column>(9);
        _columnsGarbageAlarms.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageAlarms.put("calendar_id", new TableInfo.Column("calendar_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageAlarms.put("notificationDayType", new TableInfo.Column("notificationDayType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageAlarms.put("notificationHour", new TableInfo.Column("notificationHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageAlarms.put("notificationMinute", new TableInfo.Column("notificationMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageAlarms.put("restmullEnabled", new TableInfo.Column("restmullEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageAlarms.put("bioEnabled", new TableInfo.Column("bioEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageAlarms.put("altpapierEnabled", new TableInfo.Column("altpapierEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageAlarms.put("gelberEnabled", new TableInfo.Column("gelberEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGarbageAlarms = new HashSet<TableInfo.ForeignKey>(1);
        // The constructor takes the arguments in this order: referenced table, onDelete, onUpdate,
        // local columns, referenced columns. That is the reverse of the clause order in the CREATE
        // statement, where ON UPDATE comes first. Both must describe the same rule, or the schema
        // comparison fails.
        _foreignKeysGarbageAlarms.add(new TableInfo.ForeignKey("garbage_calendars", "CASCADE", "NO ACTION",Arrays.asList("calendar_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGarbageAlarms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGarbageAlarms = new TableInfo("garbage_alarms", _columnsGarbageAlarms, _foreignKeysGarbageAlarms, _indicesGarbageAlarms);
        final TableInfo _existingGarbageAlarms = TableInfo.read(_db, "garbage_alarms");
        if (! _infoGarbageAlarms.equals(_existingGarbageAlarms)) {
          return new RoomOpenHelper.ValidationResult(false, "garbage_alarms(de.zendefen.app.model.garbage.GarbageAlarm).\n"
                  + " Expected:\n" + _infoGarbageAlarms + "\n"
                  + " Found:\n" + _existingGarbageAlarms);
        }
        final HashMap<String, TableInfo.Column> _columnsGarbageCalendars = new HashMap<String, TableInfo.Column>(6);
        _columnsGarbageCalendars.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageCalendars.put("region_name", new TableInfo.Column("region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageCalendars.put("region_id", new TableInfo.Column("region_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageCalendars.put("street_name", new TableInfo.Column("street_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageCalendars.put("street_id", new TableInfo.Column("street_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarbageCalendars.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGarbageCalendars = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGarbageCalendars = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGarbageCalendars = new TableInfo("garbage_calendars", _columnsGarbageCalendars, _foreignKeysGarbageCalendars, _indicesGarbageCalendars);
        final TableInfo _existingGarbageCalendars = TableInfo.read(_db, "garbage_calendars");
        if (! _infoGarbageCalendars.equals(_existingGarbageCalendars)) {
          return new RoomOpenHelper.ValidationResult(false, "garbage_calendars(de.zendefen.app.model.garbage.GarbageCalendar).\n"
                  + " Expected:\n" + _infoGarbageCalendars + "\n"
                  + " Found:\n" + _existingGarbageCalendars);
        }
        // This is reached only after all five tables match, and a true result lets the open go
        // ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "87082d4a58a63c5f82be3ede831d32a8", "06f9bca61f6547fef0186345c3f7b09f");
    // A null configuration.name gives an in-memory database, because SupportSQLiteOpenHelper
    // treats a null name that way.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the SQLite implementation, and the RoomOpenHelper
    // callback built above receives its create, upgrade and open events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views. A table
    // added to the schema must also be added to the name list below, or writes to it will not
    // notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "garbage_regions","region_streets","garbage_removal_days","garbage_alarms","garbage_calendars");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the database was configured to allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // SQLite resets defer_foreign_keys by itself when the transaction commits or rolls back,
        // so it needs no matching reset.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Constraints are checked only at commit or are off entirely, so the order of the deletions
      // does not matter. Alarms are removed before calendars, which leaves the cascade nothing to
      // delete.
      _db.execSQL("DELETE FROM `garbage_regions`");
      _db.execSQL("DELETE FROM `region_streets`");
      _db.execSQL("DELETE FROM `garbage_removal_days`");
      _db.execSQL("DELETE FROM `garbage_alarms`");
      _db.execSQL("DELETE FROM `garbage_calendars`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally rolls back every deletion if any of them threw, because
      // setTransactionSuccessful is then never reached.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint moves write-ahead log pages into the main file so VACUUM can shrink it.
      // The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GarbageRegionDao garbageDao() {
    // After the first creation this check returns without locking. The re-check inside the lock
    // makes sure that two racing threads build only one instance.
    if (_garbageDao != null) {
      return _garbageDao;
    } else {
      synchronized(this) {
        if(_garbageDao == null) {
          // The field type is GarbageRegionDao, but the instance stored is GarbageDaoImpl built on
          // this database.
          _garbageDao = new GarbageDaoImpl(this);
        }
        return _garbageDao;
      }
    }
  }

  @Override
  public GarbageCalendarDao garbageCalendarDao() {
    // This getter locks on the same monitor as garbageDao, so a first call here can briefly wait
    // behind the creation of the region DAO.
    if (_garbageCalendarDAO != null) {
      return _garbageCalendarDAO;
    } else {
      synchronized(this) {
        if(_garbageCalendarDAO == null) {
          _garbageCalendarDAO = new GarbageCalendarDaoImpl(this);
        }
        return _garbageCalendarDAO;
      }
    }
  }
}
