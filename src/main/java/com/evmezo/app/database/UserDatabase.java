package com.evmezo.app.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserDaily;
import com.evmezo.app.models.UserMetrics;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Raising version needs a Migration that reaches the new number. An installed database that no
 * registered chain covers, here anything other than 5 or 10, makes Room throw on open, since no
 * destructive fallback is set.
 */
@Database(
        entities =
                {
                        UserMetrics.class,
                        UserDaily.class,
                        FortyYearActualTimes.class
                },
        version = 11,
        exportSchema = false
)
@TypeConverters({MapConverter.class})
public abstract class UserDatabase extends RoomDatabase {

    public abstract UserDao mDao();
    // Shared instance, read and written only inside the synchronized getDatabase.
    private static UserDatabase  mDB;

    // get a thread safe instance of the database
    public static synchronized UserDatabase getDatabase(Context context){

        // Built once, with the context of the first caller.
        if(mDB == null){
            mDB = buildDatabase(context);
        }

        return mDB;
    }


    private static UserDatabase buildDatabase(final Context context) {
        // MIGRATIONS
        // Define the logic needed to migrate from one version to another.
        // Each migration has a start and end versions and a migrate method that
        // contains the logic to migrate the old schema to the new schema.
        final Migration MIGRATION_5_10 = new Migration(5, 10) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
                // SQLite cannot add a primary key to an existing table, so metrics are copied into
                // a new table, the old one is dropped and the new one renamed. The copy fails and
                // aborts the upgrade if any old row has a null or duplicate birthDate.
                db.execSQL("CREATE TABLE metrics_new (birthDate TEXT NOT NULL, birthTime TEXT, birthTimezone TEXT, lastPeriodDate TEXT, averageCycle REAL, averagePeriod REAL, PRIMARY KEY(birthDate))");
                // Copy the data
                db.execSQL("INSERT INTO metrics_new (birthDate, birthTime, birthTimezone, lastPeriodDate, averageCycle, averagePeriod) SELECT birthDate, birthTime, birthTimezone, lastPeriodDate, averageCycle, averagePeriod FROM metrics_table");
                // Add the input counters
                db.execSQL("ALTER TABLE metrics_new ADD COLUMN numPeriodInputs INTEGER NOT NULL DEFAULT 1");
                // Existing rows get 1 for both counters. SQLite only allows ADD COLUMN with NOT
                // NULL when a non-null default is given.
                db.execSQL("ALTER TABLE metrics_new ADD COLUMN numCycleInputs INTEGER NOT NULL DEFAULT 1");
                // Remove the old table
                db.execSQL("DROP TABLE metrics_table");
                // Change the table name to the correct one
                db.execSQL("ALTER TABLE metrics_new RENAME TO metrics_table");
            }
        };

        // Converts the per-year rows of actuals_table into a single row holding all days
        final Migration MIGRATION_10_11 = new Migration(10, 11) {
            // The old table holds one row per year, with a year column and a digit string in days.
            // All those rows are merged into a single days array indexed by absolute day.
            @Override
            public void migrate(SupportSQLiteDatabase db) {
                // Get the class initialized
                FortyYearActualTimes tempFYAT = new FortyYearActualTimes();
                // Get the default array
                int[] buffer = tempFYAT.getDays();
                // Days no old row covers get 1 (no flags); a 0 would read as divisible by every prime.
                Arrays.fill(buffer, 1);

                String startYear,
                        actualList;


                Cursor queryCursor = db.query("SELECT * FROM actuals_table");
                while(queryCursor.moveToNext()){
                    // We start by checking the ints from the db
                    startYear = queryCursor.getString(queryCursor.getColumnIndex("year"));
                    actualList = queryCursor.getString(queryCursor.getColumnIndex("days"));
                    // There is one array entry per character. getNumericValue gives -1 for a
                    // non-digit, and any value outside 0 to 5 falls to the default case below.
                    int[] yearList = new int[actualList.length()];

                    for (int i = 0; i < actualList.length(); i++){

                        yearList[i] = Character.getNumericValue(actualList.charAt(i));

                    }

                    Calendar cal = Calendar.getInstance();
                    // Midnight; getAbsoluteDayFromDate reads only the date.
                    cal.clear();
                    // The year is set before DAY_OF_YEAR. When getTime resolves the date, the
                    // day-of-year set last overrides the current month and day.
                    cal.set(Calendar.YEAR, Integer.parseInt(startYear));
                    // Days start at 1, not 0
                    for(int i = 1; i < yearList.length; i++){
                        // Character i is day i of that year, so the first character is never read.
                        // For example "0123" writes days 1 to 3 with codes 1, 2 and 3.
                        cal.set(Calendar.DAY_OF_YEAR, i);
                        // Old codes 0 to 5 map to 1, 7, 3, 21, 5 and 35, and any other code
                        // becomes 1, as 0 does. A date whose index falls outside buffer throws and
                        // aborts the upgrade.
                        switch(yearList[i]){
                            case 0:
                                buffer[FortyYearActualTimes.getAbsoluteDayFromDate(cal.getTime())] = 1;
                                break;
                            case 1:
                                buffer[FortyYearActualTimes.getAbsoluteDayFromDate(cal.getTime())] = 7;
                                break;
                            case 2:
                                buffer[FortyYearActualTimes.getAbsoluteDayFromDate(cal.getTime())] = 3;
                                break;
                            case 3:
                                buffer[FortyYearActualTimes.getAbsoluteDayFromDate(cal.getTime())] = 21;
                                break;
                            case 4:
                                buffer[FortyYearActualTimes.getAbsoluteDayFromDate(cal.getTime())] = 5;
                                break;
                            case 5:
                                buffer[FortyYearActualTimes.getAbsoluteDayFromDate(cal.getTime())] = 35;
                                break;
                            default:
                                buffer[FortyYearActualTimes.getAbsoluteDayFromDate(cal.getTime())] = 1;
                                break;
                        }
                    }
                }
                queryCursor.close();

                // Store the converted days in the new single-row table
                String bufferString = MapConverter.intArrayToString(buffer);
                // The new table is filled before the old one is dropped. Its single row gets id 1,
                // and that is the row getFortyTimes reads.
                db.execSQL("CREATE TABLE actuals_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, days TEXT)");
                // Copy the data
                db.execSQL("INSERT INTO actuals_new (days) Values ('" + bufferString + "');");
                // Remove the old table
                db.execSQL("DROP TABLE actuals_table");
                // Change the table name to the correct one
                db.execSQL("ALTER TABLE actuals_new RENAME TO actuals_table");
            }
        };


        // At the end, we should build and return the database.
        return Room.databaseBuilder(context, UserDatabase.class, "user")
                .addMigrations(MIGRATION_5_10, MIGRATION_10_11)
                .build();
    }

}
