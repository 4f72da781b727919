/*
 * Room DAO implementation for the weather_informations table. Writes run inside a transaction:
 * insert binds each field of a WeatherInformation and turns its forecast into JSON, while
 * deleteAll reuses one shared prepared statement. getWeatherInfo returns LiveData that re-runs a
 * single-row query whenever the invalidation tracker reports a change to the table. It turns the
 * JSON back into a forecast.
 */
package de.zendefen.app.weather.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import de.zendefen.app.model.weather.WeatherForecast;
import de.zendefen.app.model.weather.WeatherForecastConverter;
import de.zendefen.app.model.weather.WeatherInformation;

import java.util.concurrent.Callable;

public final class WeatherDao_Impl implements WeatherDao {
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<WeatherInformation> __insertionAdapterOfWeatherInformation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Converts between the forecast object and the JSON text stored in the forecast column, in both
   * directions.
   */
  private final WeatherForecastConverter __weatherForecastConverter = new WeatherForecastConverter();

  public WeatherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherInformation = new androidx.room.EntityInsertionAdapter<WeatherInformation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a record whose uid already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `weather_informations` (`uid`,`locationName`,`distance`,`forecast`,`dtFetchDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherInformation value) {
        // Placeholder indexes 1 to 5 follow the column order of the insert statement, and null
        // fields are bound as SQL NULL.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationName());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistance());
        }
        final String _tmp;
        _tmp = __weatherForecastConverter.toJson(value.getForecast());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDtFetchDate() == null) {
          stmt.bindNull(5);
        } else {
          // Stored as an integer of milliseconds and read back with getLong in getWeatherInfo.
          stmt.bindLong(5, value.getDtFetchDate());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from weather_informations";
        return _query;
      }
    };
  }

  @Override
  public void insert(WeatherInformation weatherInfo) {
    // Room rejects this blocking call while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherInformation.insert(weatherInfo);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is shared and reused. Releasing it in the finally block returns it to the pool
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<WeatherInformation> getWeatherInfo() {
    // LIMIT 1 returns at most one row. With several rows stored, the result is whichever row
    // SQLite yields first.
    final String _sql = "SELECT * from weather_informations LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The LiveData re-runs the Callable
    // each time weather_informations is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"weather_informations"}, false, new Callable<WeatherInformation>() {
      @Override
      public WeatherInformation call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLocationName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfDistance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfForecast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "forecast");
          final int _cursorIndexOfDtFetchDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dtFetchDate");
          final WeatherInformation _result;
          // An empty table yields null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpLocationName;
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            final String _tmpDistance;
            _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
            final WeatherForecast _tmpForecast;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfForecast);
            _tmpForecast = __weatherForecastConverter.fromJson(_tmp);
            final Long _tmpDtFetchDate;
            // A NULL timestamp is checked first, because getLong's result for NULL is
            // implementation-defined.
            if (_cursor.isNull(_cursorIndexOfDtFetchDate)) {
              _tmpDtFetchDate = null;
            } else {
              _tmpDtFetchDate = _cursor.getLong(_cursorIndexOfDtFetchDate);
            }
            _result = new WeatherInformation(_tmpUid,_tmpLocationName,_tmpDistance,_tmpForecast,_tmpDtFetchDate);
          } else {
            _result = null;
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
}
