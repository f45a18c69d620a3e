/*
 * Builds the SQLite layer behind UserDatabase. The open helper creates three tables: metrics keyed
 * by birth date, an autoincrement actuals table, and daily entries keyed by date. It also checks
 * their shape after a migration and stores a schema hash in room_master_table. createOpenHelper
 * plugs a RoomOpenHelper delegate into the configured SQLite helper factory, and
 * createInvalidationTracker names the same three tables so that change observers cover them.
 * clearAllTables empties all three inside one transaction and then compacts the file, while mDao
 * hands out one lazily created UserDao_Impl shared by every caller.
 */
package com.evmezo.app.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Volatile so that a DAO written under the lock in mDao is visible to threads that read the
   * field without taking the lock.
   */
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 11 is the schema version given to the delegate, and RoomOpenHelper pairs it with the two
    // hash strings passed after the delegate when it decides whether to create, migrate or only
    // validate on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeated run harmless; birthDate is the primary key, so there is
        // one metrics row per birth date, and only the two count columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `metrics_table` (`birthDate` TEXT NOT NULL, `birthTime` TEXT, `birthTimezone` TEXT, `lastPeriodDate` TEXT, `averageCycle` REAL, `averagePeriod` REAL, `numPeriodInputs` INTEGER NOT NULL, `numCycleInputs` INTEGER NOT NULL, PRIMARY KEY(`birthDate`))");
        // SQLite assigns the id, and AUTOINCREMENT keeps ids of deleted rows from being handed out
        // again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `actuals_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `days` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_table` (`date` TEXT NOT NULL, `inputMap` TEXT, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row in room_master_table,
        // overwritten with the schema hash each time the tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9972efef851f985c2cc84cfc40c8fe79\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `metrics_table`");
        _db.execSQL("DROP TABLE IF EXISTS `actuals_table`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks run after the tables exist; a null list means no callbacks were
        // registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before user callbacks run,
        // so those callbacks already see a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds.
        // Column arguments are name, type, not-null and primary-key position, so birthDate
        // ("TEXT", true, 1) is the first and only key column and averageCycle ("REAL", false, 0)
        // is a nullable non-key column.
        final HashMap<String, TableInfo.Column> _columnsMetricsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsMetricsTable.put("birthDate", new TableInfo.Column("birthDate", "TEXT", true, 1));
        _columnsMetricsTable.put("birthTime", new TableInfo.Column("birthTime", "TEXT", false, 0));
        _columnsMetricsTable.put("birthTimezone", new TableInfo.Column("birthTimezone", "TEXT", false, 0));
        _columnsMetricsTable.put("lastPeriodDate", new TableInfo.Column("lastPeriodDate", "TEXT", false, 0));
        _columnsMetricsTable.put("averageCycle", new TableInfo.Column("averageCycle", "REAL", false, 0));
        _columnsMetricsTable.put("averagePeriod", new TableInfo.Column("averagePeriod", "REAL", false, 0));
        _columnsMetricsTable.put("numPeriodInputs", new TableInfo.Column("numPeriodInputs", "INTEGER", true, 0));
        _columnsMetricsTable.put("numCycleInputs", new TableInfo.Column("numCycleInputs", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetricsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetricsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetricsTable = new TableInfo("metrics_table", _columnsMetricsTable, _foreignKeysMetricsTable, _indicesMetricsTable);
        final TableInfo _existingMetricsTable = TableInfo.read(_db, "metrics_table");
        // Any difference in columns, foreign keys or indices throws with both shapes in the
        // message, so the open fails instead of running on a mismatched table.
        if (! _infoMetricsTable.equals(_existingMetricsTable)) {
          throw new IllegalStateException("Migration didn't properly handle metrics_table(com.evmezo.app.models.UserMetrics).\n"
                  + " Expected:\n" + _infoMetricsTable + "\n"
                  + " Found:\n" + _existingMetricsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsActualsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsActualsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsActualsTable.put("days", new TableInfo.Column("days", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActualsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActualsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActualsTable = new TableInfo("actuals_table", _columnsActualsTable, _foreignKeysActualsTable, _indicesActualsTable);
        final TableInfo _existingActualsTable = TableInfo.read(_db, "actuals_table");
        if (! _infoActualsTable.equals(_existingActualsTable)) {
          throw new IllegalStateException("Migration didn't properly handle actuals_table(com.evmezo.app.models.FortyYearActualTimes).\n"
                  + " Expected:\n" + _infoActualsTable + "\n"
                  + " Found:\n" + _existingActualsTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDailyTable.put("date", new TableInfo.Column("date", "TEXT", true, 1));
        _columnsDailyTable.put("inputMap", new TableInfo.Column("inputMap", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyTable = new TableInfo("daily_table", _columnsDailyTable, _foreignKeysDailyTable, _indicesDailyTable);
        final TableInfo _existingDailyTable = TableInfo.read(_db, "daily_table");
        if (! _infoDailyTable.equals(_existingDailyTable)) {
          throw new IllegalStateException("Migration didn't properly handle daily_table(com.evmezo.app.models.UserDaily).\n"
                  + " Expected:\n" + _infoDailyTable + "\n"
                  + " Found:\n" + _existingDailyTable);
        }
      }
    }, "9972efef851f985c2cc84cfc40c8fe79", "02279aba2e482f80bed4d149659c6dc1");
    // The configuration's name selects the database file, and the callback built above is what
    // runs on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these three tables notify observers registered with the tracker.
    return new InvalidationTracker(this, "metrics_table","actuals_table","daily_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If a DELETE throws, setTransactionSuccessful is skipped and all three deletes roll back;
      // the finally block still ends the transaction and compacts the file, and the exception
      // propagates.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `metrics_table`");
      _db.execSQL("DELETE FROM `actuals_table`");
      _db.execSQL("DELETE FROM `daily_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves the write-ahead log into the main file; the cursor is closed at
      // once because no rows are read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao mDao() {
    // Fast path without the lock; the second null check inside the lock stops two first callers
    // from each creating a DAO.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
