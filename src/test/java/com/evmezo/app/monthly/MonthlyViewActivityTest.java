/*
 * Seeds storage on a worker thread: a birthday in preferences, a per-day code array, metrics and
 * one daily entry. It then opens the monthly screen with a date and polls until its grid is
 * filled. The seeded codes are 1 for plain days, 7 for actual days, 3 for expected days and 5 for
 * the ovulation day. The assertions read 21, which is 7 × 3, as both actual and expected, and
 * treat any multiple of 7 as actual. Cell colours are read from the background's first layer and
 * mapped back to one of four colour resources. The date-field pickers and the overwrite dialog are
 * then driven, and the stored array and averages are read back.
 */
package com.evmezo.app.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evmezo.app.Constants;
import com.evmezo.app.MainActivity;
import com.evmezo.app.R;
import com.evmezo.app.TestDatabase;
import com.evmezo.app.daily.DailyViewActivity;
import com.evmezo.app.database.UserRepository;
import com.evmezo.app.genericUtils.DateProvider;
import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserDaily;
import com.evmezo.app.models.UserMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * Stored data: plain days, actual spans Jan 2-7 and Feb 1-7 2026, expected Mar 9-13 and an
 * ovulation day on Mar 24; metrics 28/5. March 2026 starts on a Sunday, so its grid has a header
 * row, six blanks and the 1st at position 13.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MonthlyViewActivityTest {
    private static final String BIRTHDAY = "05/17/1990";
    private final Context context = RuntimeEnvironment.getApplication();
    private UserRepository repository;
    /**
     * Set by open and read by the cell, field and grid helpers, so open must run first.
     */
    private MonthlyViewActivity activity;

    @Before
    public void setUp() throws Exception {
        TestDatabase.reset();
        // A static on the activity, so it is set again before every test; statics survive between
        // tests here.
        MonthlyViewActivity.setNewSwipe(false);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Constants.USER_BIRTHDAY, BIRTHDAY).commit();
        repository = new UserRepository(context);
        FortyYearActualTimes times = new FortyYearActualTimes();
        int[] days = times.getDays();
        // Every day starts plain (1); the lines below mark the seeded spans.
        Arrays.fill(days, 1);
        // Months are 0-based here, so month 0 is January: Jan 2 to 7 are actual.
        for (int d = 2; d <= 7; d++) days[index(0, d)] = 7;
        for (int d = 1; d <= 7; d++) days[index(1, d)] = 7;
        // Mar 9 to 13 are expected (3), and Mar 24 below gets 5.
        for (int d = 9; d <= 13; d++) days[index(2, d)] = 3;
        days[index(2, 24)] = 5;
        UserMetrics metrics = new UserMetrics();
        metrics.setBirthDate(BIRTHDAY);
        metrics.setLastPeriodDate("02/01/2026");
        metrics.setAverageCycle(28.0);
        metrics.setAveragePeriod(5.0);
        // Because of &&, the metrics are inserted only if the times insert returns true.
        onWorker(() -> repository.insertUserFortyTimes(times) && repository.insertUserMetrics(metrics));
        UserDaily daily = new UserDaily();
        // The daily entry is keyed by Mar 10's full-date string.
        daily.setDate(DateProvider.getFullDate(date(2, 10)));
        HashMap<String, String> input = new HashMap<>();
        input.put("Journal", "Slept well");
        input.put("Mood", "Calm");
        input.put("Stress", "Low");
        daily.setInputMap(input);
        onWorker(() -> repository.insertUserDaily(daily));
    }

    @Test
    public void monthGridShowsDaysAndTappedDayOpensDaily() throws Exception {
        // Opened at the last millisecond of the 15th: the grid follows the date, not the hour.
        open(new Date(date(2, 16).getTime() - 1));
        assertEquals("March 2026", text(activity.findViewById(R.id.monthly_date_text)));
        GridView grid = activity.findViewById(R.id.calendar_grid);
        // 7 header cells, plus 6 blanks, plus 31 days makes 44, filled out to seven rows of seven.
        assertEquals(49, grid.getAdapter().getCount());
        assertEquals("Mon", text(cell(0)));
        // Position 12 is the last blank; its adapter item is null rather than a date.
        assertEquals("", text(cell(12)));
        assertNull(grid.getAdapter().getItem(12));
        // Day d sits at position 12 + d, so 22 is Mar 10, 20 is Mar 8 and 27 is Mar 15.
        assertEquals("1", text(cell(13)));
        assertEquals(R.color.calendar_expected_base, baseColour(cell(22)));
        assertEquals(R.color.calendar_default_base, baseColour(cell(20)));
        // Position 36 is Mar 24, the day seeded with 5; its neighbour, Mar 23, shows no pearl.
        assertEquals(View.VISIBLE, cell(36, R.id.calendar_grid_cell_pearl).getVisibility());
        assertEquals(View.INVISIBLE, cell(35, R.id.calendar_grid_cell_pearl).getVisibility());
        // The day passed in (15th) is highlighted.
        assertEquals(View.VISIBLE, cell(27, R.id.calendar_grid_cell_scrim).getVisibility());
        activity.findViewById(R.id.monthly_detail_button).performClick();
        // Compared as full-date strings, because the millisecond extra need not fall at midnight.
        assertEquals(DateProvider.getFullDate(date(2, 15)), DateProvider.getFullDate(new Date(shadowOf(activity)
                .getNextStartedActivity().getLongExtra(Constants.TO_DAILY_DATE_KEY, 0))));

        // Tapping loads that day's entry in the background, so the preview text is polled.
        cell(22).performClick();
        waitFor(() -> text(activity.findViewById(R.id.journal_preview_text)).contains("Slept"));
        assertEquals(View.VISIBLE, cell(22, R.id.calendar_grid_cell_scrim).getVisibility());
        assertEquals(View.INVISIBLE, cell(27, R.id.calendar_grid_cell_scrim).getVisibility());
        assertEquals(DateProvider.getFullDate(date(2, 10)),
                text(activity.findViewById(R.id.current_selected_date_text)));
        assertEquals("Journal: Slept well", text(activity.findViewById(R.id.journal_preview_text)));
        assertEquals("Mood: Calm", text(activity.findViewById(R.id.mood_preview_text)));
        assertEquals("Stress: Low", text(activity.findViewById(R.id.stress_preview_text)));

        // After a tap, the detail button passes the tapped day, Mar 10, instead of the opening
        // date.
        activity.findViewById(R.id.monthly_detail_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Constants.MONTHLY_SOURCE_VALUE_MONTHLY, started.getStringExtra(Constants.MONTHLY_SOURCE_KEY));
        assertEquals(DateProvider.getFullDate(date(2, 10)), DateProvider.getFullDate(
                new Date(started.getLongExtra(Constants.TO_DAILY_DATE_KEY, 0))));
    }

    @Test
    public void monthChangeLeavesNoDayForDetailAndBackGoesHome() throws Exception {
        open(date(2, 15));
        activity.findViewById(R.id.monthly_previous_button).performClick();
        // February 2026 also starts on a Sunday, so its 1st is again at position 13.
        waitFor(() -> text(activity.findViewById(R.id.monthly_date_text)).equals("February 2026")
                && text(cell(13)).equals("1"));
        // 7 + 6 + 28 makes 41 cells, shown as six full rows of seven, 42.
        assertEquals(42, ((GridView) activity.findViewById(R.id.calendar_grid)).getAdapter().getCount());
        // Position 19 is Feb 7, the last seeded actual day in February.
        assertEquals(R.color.calendar_actual_base, baseColour(cell(19)));
        // Changing month clears the selected day, so the detail button shows a toast and starts
        // nothing.
        assertEquals(context.getString(R.string.no_date),
                text(activity.findViewById(R.id.current_selected_date_text)));
        activity.findViewById(R.id.monthly_detail_button).performClick();
        assertEquals(context.getString(R.string.no_date_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Opened with the main source, so back starts MainActivity.
        activity.findViewById(R.id.monthly_activity_back_button).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void actualStartPickStoresSpanAveragesAndReprojection() throws Exception {
        open(date(2, 15));
        // Month 2 is March, so the picked start is Mar 3.
        pickDate(R.id.actual_start_field, 2, 3);
        // Mar 3 becomes actual and expected again (both), drawn after both rows are saved.
        waitFor(() -> baseColour(cell(15)) == R.color.calendar_both_base);
        assertEquals("03/03/2026", fieldText(R.id.actual_start_field));
        // The end is filled in as start plus 4 days, a span of 5, the stored average period.
        assertEquals("03/07/2026", fieldText(R.id.actual_end_field));

        UserMetrics metrics = onWorker(() -> repository.getUserMetrics(BIRTHDAY));
        // Starts Jan 2, Feb 1, Mar 3: cycles 30 and 30; periods 6, 7 and 5.
        assertEquals(30.0, metrics.getAverageCycle(), 0);
        assertEquals(6.0, metrics.getAveragePeriod(), 0);
        assertEquals("03/03/2026", metrics.getLastPeriodDate());
        int[] days = onWorker(() -> repository.getFortyTimes(BIRTHDAY)).getDays();
        // The reprojected expected span runs the new average period of 6 days, Mar 3 to 8. So Mar
        // 3 to 7 are both (21), Mar 8 is expected only (3) and Mar 9, from the old projection, is
        // back to 1.
        for (int d = 3; d <= 7; d++) assertEquals(21, days[index(2, d)]);
        assertEquals(3, days[index(2, 8)]);
        assertEquals(1, days[index(2, 9)]);
        // Next projected period 30 days on: Apr 2.
        assertEquals(1, days[index(3, 1)]);
        assertEquals(3, days[index(3, 2)]);
    }

    @Test
    public void pickNearEarlierSpanAsksThenCancelOrOverwrite() throws Exception {
        open(date(1, 15));
        // Opening in February fills the fields with the stored Feb 1 to 7 span.
        assertEquals("02/01/2026", fieldText(R.id.actual_start_field));
        assertEquals("02/07/2026", fieldText(R.id.actual_end_field));

        // Feb 12-16 lies within half a cycle of Feb 1-7.
        pickDate(R.id.actual_start_field, 1, 12);
        // The dialog appears only after background work, so its button is polled for.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancel leaves both fields on the earlier span.
        assertEquals("02/01/2026", fieldText(R.id.actual_start_field));
        assertEquals("02/07/2026", fieldText(R.id.actual_end_field));

        pickDate(R.id.actual_start_field, 1, 12);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.overwrite) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.overwrite).performClick();
        // After overwrite, the new span runs from Feb 12 for 5 days, to Feb 16.
        waitFor(() -> "02/16/2026".equals(fieldText(R.id.actual_end_field)));
        assertEquals("02/12/2026", fieldText(R.id.actual_start_field));

        int[] days = onWorker(() -> repository.getFortyTimes(BIRTHDAY)).getDays();
        // Every day of the old Feb 1 to 7 span loses its actual factor, and each new day has it.
        for (int d = 1; d <= 7; d++) assertTrue(days[index(1, d)] % 7 != 0);
        for (int d = 12; d <= 16; d++) assertEquals(0, days[index(1, d)] % 7);
        UserMetrics metrics = onWorker(() -> repository.getUserMetrics(BIRTHDAY));
        // Only Jan 2 (6 days) is left before the new span: cycle 41, periods 5 and 6.
        assertEquals(41.0, metrics.getAverageCycle(), 0);
        // From Jan 2 to Feb 12 is 41 days. (6 + 5) / 2 gives 5.5.
        assertEquals(5.5, metrics.getAveragePeriod(), 0);
    }

    @Test
    public void overwriteKeepsASeparateSpanOnTheOtherSide() throws Exception {
        // Feb 1-10 is the span nearest to the new Feb 12-16; Feb 19-20 lies past the new span.
        FortyYearActualTimes times = onWorker(() -> repository.getFortyTimes(BIRTHDAY));
        int[] days = times.getDays();
        // Feb 8 to 10 extend the nearer span to Feb 1 to 10. Feb 19 and 20 form a separate span.
        for (int d : new int[] {8, 9, 10, 19, 20}) days[index(1, d)] = 7;
        onWorker(() -> repository.insertUserFortyTimes(times));
        open(date(1, 15));
        pickDate(R.id.actual_start_field, 1, 12);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.overwrite) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.overwrite).performClick();
        waitFor(() -> "02/16/2026".equals(fieldText(R.id.actual_end_field)));

        days = onWorker(() -> repository.getFortyTimes(BIRTHDAY)).getDays();
        // The whole nearer span, Feb 1 to 10, is cleared, while Feb 19 and 20 stay actual.
        for (int d = 1; d <= 10; d++) assertTrue(days[index(1, d)] % 7 != 0);
        for (int d : new int[] {12, 16, 19, 20}) assertEquals(0, days[index(1, d)] % 7);
    }

    private void open(Date date) throws Exception {
        Intent intent = new Intent(context, MonthlyViewActivity.class);
        intent.putExtra(Constants.MONTHLY_SOURCE_KEY, Constants.MONTHLY_SOURCE_VALUE_MAIN);
        intent.putExtra(Constants.TO_DAILY_DATE_KEY, date.getTime());
        activity = Robolectric.buildActivity(MonthlyViewActivity.class, intent).setup().get();
        // Position 13 holding "1" is true of both March and February 2026, so this wait fits
        // either month.
        waitFor(() -> ((GridView) activity.findViewById(R.id.calendar_grid)).getAdapter() != null
                && text(cell(13)).equals("1"));
    }

    private void pickDate(int field, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a 0-based month, like the date helper.
        dialog.updateDate(2026, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the picker's callback before the caller polls for its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Date date(int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so each date is local midnight.
        c.clear();
        c.set(2026, month, day);
        return c.getTime();
    }

    private static int index(int month, int day) {
        // Uses the class's own mapping, so the test indexes the array exactly as the stored data
        // does.
        return FortyYearActualTimes.getAbsoluteDayFromDate(date(month, day));
    }

    private View cell(int position) {
        return cell(position, R.id.calendar_grid_cell);
    }

    private View cell(int position, int id) {
        GridView grid = activity.findViewById(R.id.calendar_grid);
        // getChildAt counts only attached views, so the adapter position is shifted by the first
        // visible one.
        return grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(id);
    }

    private int baseColour(View cell) {
        Drawable background = cell.getBackground();
        // When the background has layers, the base colour is layer 0.
        if (background instanceof LayerDrawable) {
            background = ((LayerDrawable) background).getDrawable(0);
        }
        int colour = ((GradientDrawable) background).getColor().getDefaultColor();
        for (int id : new int[] {R.color.calendar_default_base, R.color.calendar_expected_base,
                R.color.calendar_actual_base, R.color.calendar_both_base}) {
            if (context.getColor(id) == colour) return id;
        }
        // 0 means the colour matched none of the four resources, which fails any colour check.
        return 0;
    }

    private String fieldText(int field) {
        return text(activity.findViewById(field).findViewById(R.id.metrics_field_text));
    }

    private static String text(View view) {
        // A view that is absent reads as empty text instead of throwing.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each sleeping 20 ms of real time for worker threads and running 100 ms
        // of looper time. The final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T> T onWorker(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }
}
