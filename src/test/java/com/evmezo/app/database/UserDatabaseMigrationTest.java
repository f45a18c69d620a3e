/*
 * Writes a database file by hand in the version 5 or version 10 layout, sets its version number,
 * then opens it through UserRepository so Room migrates it. Reads then check metrics, daily
 * entries and the merged per-day array. In the old file the actuals table holds one digit per day
 * of each year. After migration, a single int array indexed by days since Jan 1 2000 holds these,
 * and index recomputes that offset with java.time. Repository calls run on a single-thread
 * executor with a 30-second limit.
 */
package com.evmezo.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evmezo.app.TestDatabase;
import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Old files written with plain SQLite, in the schemas MIGRATION_5_10 and MIGRATION_10_11 start
 * from, then opened through UserDatabase as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDatabaseMigrationTest {
    /**
     * The version 5 metrics table has no primary key and no input counters.
     */
    private static final String METRICS_5 = "CREATE TABLE metrics_table (birthDate TEXT, birthTime TEXT, birthTimezone TEXT, lastPeriodDate TEXT, averageCycle REAL, averagePeriod REAL)";
    /**
     * Version 10 adds a NOT NULL birthDate primary key and the two NOT NULL counters.
     */
    private static final String METRICS_10 = "CREATE TABLE metrics_table (birthDate TEXT NOT NULL, birthTime TEXT, birthTimezone TEXT, lastPeriodDate TEXT, averageCycle REAL, averagePeriod REAL, numPeriodInputs INTEGER NOT NULL, numCycleInputs INTEGER NOT NULL, PRIMARY KEY(birthDate))";
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Drops any instance left open by an earlier test so the file written below is the one
        // opened.
        TestDatabase.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void version10FileKeepsMetricsAndMergesYearRows() throws Exception {
        SQLiteDatabase db = writeOldFile(10, METRICS_10);
        db.execSQL("INSERT INTO metrics_table VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{"04/12/1990", "08:30", "Europe/Budapest", "02/20/2020", 29.5, 4.0, 3, 2});
        db.execSQL("INSERT INTO daily_table VALUES (?,?)",
                new Object[]{"Wednesday, January 02, 2019", "Journal:slept well-,-,-,Mood:calm-,-,-"});
        // Closed before the repository opens the same file.
        db.close();

        // Building the repository opens the file as the app does, running the migration from
        // version 10.
        UserRepository repository = new UserRepository(context);
        UserMetrics metrics = off(() -> repository.getUserMetrics("04/12/1990"));
        assertEquals("02/20/2020", metrics.getLastPeriodDate());
        assertEquals(29.5, metrics.getAverageCycle(), 0);
        assertEquals(3, (int) metrics.getNumPeriodInputs());
        assertEquals(2, (int) metrics.getNumCycleInputs());
        assertEquals("slept well", off(() -> repository.getUserDaily("Wednesday, January 02, 2019")).getInputMap().get("Journal"));

        int[] days = off(() -> repository.getFortyTimes("04/12/1990")).getDays();
        // The merged array keeps the length of a newly built FortyYearActualTimes.
        assertEquals(new FortyYearActualTimes().getDays().length, days.length);
        // Old codes 1..5 become 7, 3, 21, 5, 35, at the index getDateFromAbsoluteDay maps back to
        // that date; every other day, the unread first digit and the digits 0 and 9, give 1.
        int[][] expected = {{2019, 1, 7}, {2019, 2, 3}, {2019, 59, 21}, {2019, 365, 5}, {2020, 1, 35}, {2020, 60, 7}};
        for (int[] day : expected) {
            assertEquals(day[0] + "/" + day[1], day[2], days[index(day[0], day[1])]);
        }
        // Counts entries other than 1. Matching the six expected cells shows that no other day
        // changed, including 2020 day 61, written as '9', and 2019's character 0, written as '5'.
        int changed = 0;
        for (int value : days) {
            changed += value == 1 ? 0 : 1;
        }
        assertEquals(expected.length, changed);
    }

    @Test
    public void version5FileGetsKeyAndCountersThenMergedDays() throws Exception {
        // Birth time and timezone are left null, as the version 5 table allows.
        SQLiteDatabase db = writeOldFile(5, METRICS_5);
        db.execSQL("INSERT INTO metrics_table VALUES (?,?,?,?,?,?)",
                new Object[]{"04/12/1990", null, null, "02/20/2020", 28.0, 5.0});
        db.close();

        UserRepository repository = new UserRepository(context);
        UserMetrics metrics = off(() -> repository.getUserMetrics("04/12/1990"));
        assertEquals(5.0, metrics.getAveragePeriod(), 0);
        // Both counters read back as 1 after the step from version 5.
        assertEquals(1, (int) metrics.getNumPeriodInputs());
        assertEquals(1, (int) metrics.getNumCycleInputs());
        // 2020 day 1 was written as '5'. It reads back as 35 after both steps, 5 to 10 and 10 to
        // 11.
        assertEquals(35, off(() -> repository.getFortyTimes("04/12/1990")).getDays()[index(2020, 1)]);
    }

    @Test
    public void freshInstallCreatesVersion11() throws Exception {
        // No file exists yet, so opening creates the schema and the metrics lookup finds no row.
        UserRepository repository = new UserRepository(context);
        assertNull(off(() -> repository.getUserMetrics("04/12/1990")));
        // Closing the shared instance releases the file before it is opened directly below.
        TestDatabase.reset();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("user").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // A newly created file must carry version 11.
        assertEquals(11, db.getVersion());
        db.close();
    }

    /** The per-year actuals rows and the days table both versions hold, left open for the rest. */
    private SQLiteDatabase writeOldFile(int version, String metricsTable) {
        File file = context.getDatabasePath("user");
        // The databases folder may not exist yet in a fresh data folder, and opening would fail
        // without it.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(metricsTable);
        db.execSQL("CREATE TABLE actuals_table (year TEXT NOT NULL, days TEXT, PRIMARY KEY(year))");
        db.execSQL("CREATE TABLE daily_table (date TEXT NOT NULL, inputMap TEXT, PRIMARY KEY(date))");
        // Character i is day i of the year; character 0 is never read.
        db.execSQL("INSERT INTO actuals_table VALUES (?,?)", new Object[]{"2019", digits(365, 1, '1', 2, '2', 59, '3', 365, '4', 0, '5')});
        // 2020 is a leap year, so 366 days; day 61's '9' must come out as 1.
        db.execSQL("INSERT INTO actuals_table VALUES (?,?)", new Object[]{"2020", digits(366, 1, '5', 60, '1', 61, '9')});
        // Sets SQLite's user_version, which Room reads to choose which migrations to run.
        db.setVersion(version);
        return db;
    }

    private static String digits(int daysInYear, Object... dayAndDigit) {
        // One slot more than the year's days, because index 0 is unused. Every unlisted day stays
        // '0'.
        char[] chars = new char[daysInYear + 1];
        java.util.Arrays.fill(chars, '0');
        for (int i = 0; i < dayAndDigit.length; i += 2) {
            chars[(Integer) dayAndDigit[i]] = (Character) dayAndDigit[i + 1];
        }
        return new String(chars);
    }

    private static int index(int year, int dayOfYear) {
        // For example, 2019 day 1 gives 19 × 365 plus 5 leap days (2000 to 2016), which is 6940.
        return (int) ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), LocalDate.ofYearDay(year, dayOfYear));
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    private static <T> T off(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The timeout makes a hung query fail the test instead of blocking it. The executor is
            // shut down after each call.
            return executor.submit(call).get(30, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }
}
