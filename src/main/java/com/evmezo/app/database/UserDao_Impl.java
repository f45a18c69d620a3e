/*
 * Stores and loads user metrics, daily inputs and a single array of days in three SQLite tables
 * through one shared RoomDatabase handle. The constructor builds five statement adapters once, and
 * each pairs an SQL text with a bind method that copies an entity's getters into numbered
 * placeholders. Each insert and update method wraps one adapter call in its own transaction. Each
 * read method binds its key into a pooled query, copies the first row, if any, into a new entity,
 * and returns null when no row comes back. The map and array fields are written as text by
 * MapConverter and parsed back by it on read, so the two directions must agree on one string
 * format.
 */
package com.evmezo.app.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserDaily;
import com.evmezo.app.models.UserMetrics;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Shared by every adapter and every method, so all statements run on the same database and
   * inside its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every call, so the SQL text is prepared from the
   * same string each time.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserMetrics;

  private final EntityInsertionAdapter __insertionAdapterOfUserDaily;

  private final EntityInsertionAdapter __insertionAdapterOfFortyYearActualTimes;

  /**
   * Update adapters differ from the insert ones by an extra placeholder at the end that binds the
   * key for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserMetrics;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserDaily;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMetrics = new EntityInsertionAdapter<UserMetrics>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order follows this column list, so bind must use indices 1 to 8 in the same
        // order; with OR REPLACE, a row whose key clashes is removed and the new one takes its
        // place.
        return "INSERT OR REPLACE INTO `metrics_table`(`birthDate`,`birthTime`,`birthTimezone`,`lastPeriodDate`,`averageCycle`,`averagePeriod`,`numPeriodInputs`,`numCycleInputs`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMetrics value) {
        // Each nullable field goes through bindNull rather than bindString, because the bind calls
        // take a value and a null reference cannot be passed through them.
        if (value.getBirthDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBirthDate());
        }
        if (value.getBirthTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBirthTime());
        }
        if (value.getBirthTimezone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBirthTimezone());
        }
        if (value.getLastPeriodDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastPeriodDate());
        }
        // Averages are boxed Doubles and bound as REAL, while the input counts are bound as
        // INTEGER through bindLong; a null in either becomes SQL NULL.
        if (value.getAverageCycle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAverageCycle());
        }
        if (value.getAveragePeriod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAveragePeriod());
        }
        if (value.getNumPeriodInputs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNumPeriodInputs());
        }
        if (value.getNumCycleInputs() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getNumCycleInputs());
        }
      }
    };
    this.__insertionAdapterOfUserDaily = new EntityInsertionAdapter<UserDaily>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `daily_table`(`date`,`inputMap`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDaily value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        final String _tmp;
        // The whole input map is stored as one text cell; if the converter gives null, the column
        // is written as NULL.
        _tmp = MapConverter.dailyMapToString(value.getInputMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfFortyYearActualTimes = new EntityInsertionAdapter<FortyYearActualTimes>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks a new row id: an entity with id 0
        // adds a row, while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `actuals_table`(`id`,`days`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FortyYearActualTimes value) {
        // The id is bound with no null check, since it is read back as a plain int.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = MapConverter.intArrayToString(value.getDays());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__updateAdapterOfUserMetrics = new EntityDeletionOrUpdateAdapter<UserMetrics>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by birthDate, and the same birthDate is also written into SET, so
        // this statement can change every column except the key.
        return "UPDATE OR REPLACE `metrics_table` SET `birthDate` = ?,`birthTime` = ?,`birthTimezone` = ?,`lastPeriodDate` = ?,`averageCycle` = ?,`averagePeriod` = ?,`numPeriodInputs` = ?,`numCycleInputs` = ? WHERE `birthDate` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMetrics value) {
        if (value.getBirthDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBirthDate());
        }
        if (value.getBirthTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBirthTime());
        }
        if (value.getBirthTimezone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBirthTimezone());
        }
        if (value.getLastPeriodDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastPeriodDate());
        }
        if (value.getAverageCycle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAverageCycle());
        }
        if (value.getAveragePeriod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAveragePeriod());
        }
        if (value.getNumPeriodInputs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNumPeriodInputs());
        }
        if (value.getNumCycleInputs() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getNumCycleInputs());
        }
        // Slot 9 reuses the current birthDate as the match value; if it is null, `birthDate =
        // NULL` is never true in SQL, so no row is updated.
        if (value.getBirthDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthDate());
        }
      }
    };
    this.__updateAdapterOfUserDaily = new EntityDeletionOrUpdateAdapter<UserDaily>(__db) {
      @Override
      public String createQuery() {
        // Like the metrics update, the row is matched on its own date, and the map is rewritten in
        // full, not merged.
        return "UPDATE OR REPLACE `daily_table` SET `date` = ?,`inputMap` = ? WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDaily value) {
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        final String _tmp;
        _tmp = MapConverter.dailyMapToString(value.getInputMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
      }
    };
  }

  @Override
  public long insertUserMetrics(final UserMetrics um) {
    // setTransactionSuccessful is reached only when the insert returns; if it throws,
    // endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the row id of the written row, which is how a caller learns the id SQLite chose
      // when nullif gave it NULL.
      long _result = __insertionAdapterOfUserMetrics.insertAndReturnId(um);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertUserDaily(final UserDaily daily) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserDaily.insertAndReturnId(daily);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertFortyTimes(final FortyYearActualTimes fyat) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFortyYearActualTimes.insertAndReturnId(fyat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserMetrics(final UserMetrics um) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so an update that matches no row passes
      // silently.
      __updateAdapterOfUserMetrics.handle(um);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserDaily(final UserDaily daily) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUserDaily.handle(daily);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserMetrics getUserMetrics(final String date) {
    // LIMIT 1 stops after the first match; the result is the same either way, since only the first
    // row is read.
    final String _sql = "SELECT * FROM metrics_table WHERE birthDate = ? LIMIT 1";
    // The statement comes from a shared pool and must go back through release in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Fails with an exception when a column is missing, so the table must match these names, as
      // the migrations ensure.
      final int _cursorIndexOfBirthDate = _cursor.getColumnIndexOrThrow("birthDate");
      final int _cursorIndexOfBirthTime = _cursor.getColumnIndexOrThrow("birthTime");
      final int _cursorIndexOfBirthTimezone = _cursor.getColumnIndexOrThrow("birthTimezone");
      final int _cursorIndexOfLastPeriodDate = _cursor.getColumnIndexOrThrow("lastPeriodDate");
      final int _cursorIndexOfAverageCycle = _cursor.getColumnIndexOrThrow("averageCycle");
      final int _cursorIndexOfAveragePeriod = _cursor.getColumnIndexOrThrow("averagePeriod");
      final int _cursorIndexOfNumPeriodInputs = _cursor.getColumnIndexOrThrow("numPeriodInputs");
      final int _cursorIndexOfNumCycleInputs = _cursor.getColumnIndexOrThrow("numCycleInputs");
      final UserMetrics _result;
      // An empty result skips the whole copy and falls through to a null return.
      if(_cursor.moveToFirst()) {
        _result = new UserMetrics();
        _result.setBirthDate(_cursor.getString(_cursorIndexOfBirthDate));
        _result.setBirthTime(_cursor.getString(_cursorIndexOfBirthTime));
        _result.setBirthTimezone(_cursor.getString(_cursorIndexOfBirthTimezone));
        _result.setLastPeriodDate(_cursor.getString(_cursorIndexOfLastPeriodDate));
        final Double _tmpAverageCycle;
        // isNull is checked first because getDouble gives 0.0 for a NULL cell, which would turn
        // "not set yet" into a real zero average.
        if (_cursor.isNull(_cursorIndexOfAverageCycle)) {
          _tmpAverageCycle = null;
        } else {
          _tmpAverageCycle = _cursor.getDouble(_cursorIndexOfAverageCycle);
        }
        _result.setAverageCycle(_tmpAverageCycle);
        final Double _tmpAveragePeriod;
        if (_cursor.isNull(_cursorIndexOfAveragePeriod)) {
          _tmpAveragePeriod = null;
        } else {
          _tmpAveragePeriod = _cursor.getDouble(_cursorIndexOfAveragePeriod);
        }
        _result.setAveragePeriod(_tmpAveragePeriod);
        final Integer _tmpNumPeriodInputs;
        if (_cursor.isNull(_cursorIndexOfNumPeriodInputs)) {
          _tmpNumPeriodInputs = null;
        } else {
          // getInt truncates the stored integer to 32 bits, matching the Integer field.
          _tmpNumPeriodInputs = _cursor.getInt(_cursorIndexOfNumPeriodInputs);
        }
        _result.setNumPeriodInputs(_tmpNumPeriodInputs);
        final Integer _tmpNumCycleInputs;
        if (_cursor.isNull(_cursorIndexOfNumCycleInputs)) {
          _tmpNumCycleInputs = null;
        } else {
          _tmpNumCycleInputs = _cursor.getInt(_cursorIndexOfNumCycleInputs);
        }
        _result.setNumCycleInputs(_tmpNumCycleInputs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserDaily getUserDaily(final String date) {
    final String _sql = "SELECT * FROM daily_table WHERE date = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfInputMap = _cursor.getColumnIndexOrThrow("inputMap");
      final UserDaily _result;
      if(_cursor.moveToFirst()) {
        _result = new UserDaily();
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
        // The text cell goes back through the converter, so a malformed string fails or misreads
        // here rather than at write time.
        _result.setInputMap(MapConverter.stringToDailyMap(_cursor.getString(_cursorIndexOfInputMap)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FortyYearActualTimes getFortyTimes() {
    // The query has no filter and no limit, because the table is meant to hold one row; only the
    // first row is read even if more exist.
    final String _sql = "SELECT * FROM actuals_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("days");
      final FortyYearActualTimes _result;
      if(_cursor.moveToFirst()) {
        _result = new FortyYearActualTimes();
        // The id is read with getInt and no NULL check, since an INTEGER PRIMARY KEY row always
        // has an id.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final int[] _tmpDays;
        // The days text is parsed back into the int array by the same converter that wrote it in
        // the insert adapter.
        _tmpDays = MapConverter.stringToIntArray(_cursor.getString(_cursorIndexOfDays));
        _result.setDays(_tmpDays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
