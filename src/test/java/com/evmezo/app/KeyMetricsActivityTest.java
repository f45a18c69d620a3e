/*
 * Robolectric tests drive the key metrics screen as a user would: a row is clicked, its dialog is
 * filled and confirmed, and the main looper is drained so the activity's callbacks run. A save is
 * then checked on screen, in default shared preferences and through UserRepository, whose calls
 * run on a separate thread that onWorker joins. Each test builds a fresh activity after the test
 * database is reset.
 */
package com.evmezo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evmezo.app.database.UserRepository;
import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserMetrics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class KeyMetricsActivityTest {
    private KeyMetricsActivity activity;

    @Before
    public void setUp() throws Exception {
        // Reset runs before the activity is built, so the screen opens against the state reset
        // leaves.
        TestDatabase.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyMetricsActivity.class);
        activity = Robolectric.buildActivity(KeyMetricsActivity.class, intent).setup().get();
    }

    private Dialog openField(int id) {
        activity.findViewById(id).performClick();
        // A click only posts work; idling runs it, so the dialog exists before getLatestDialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only for android.app.AlertDialog dialogs such as the date and time pickers; the number
     * picker dialog is an androidx AlertDialog and is confirmed in pickNumber instead.
     */
    private static void ok(Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickDate(int field, int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) openField(field);
        // Month is zero-based: (1990, 4, 17) shows as 05/17/1990 and (2024, 1, 3) as 02/03/2024.
        dialog.updateDate(year, month, day);
        ok(dialog);
    }

    private void pickNumber(int field, int value) {
        AlertDialog dialog = (AlertDialog) openField(field);
        ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves row six unset, which the refusal test relies on; the save test sets it afterwards.
     */
    private void fillFirstFive() {
        pickDate(R.id.metrics_field_one, 1990, 4, 17);
        TimePickerDialog time = (TimePickerDialog) openField(R.id.metrics_field_two);
        time.updateTime(14, 5);
        ok(time);
        pickNumber(R.id.metrics_field_three, 4);
        pickDate(R.id.metrics_field_four, 2024, 1, 3);
        pickNumber(R.id.metrics_field_five, 30);
    }

    private String rowText(int field) {
        // Each row reuses the metrics_field_text ID, so the lookup is scoped to the row; an
        // activity-wide lookup would return the first row's text.
        return ((TextView) activity.findViewById(field).findViewById(R.id.metrics_field_text))
                .getText().toString();
    }

    /**
     * Runs call on a new thread and waits with join, which also makes the stored result visible
     * here; if call throws, the worker ends and null is returned.
     */
    private static <T> T onWorker(final java.util.concurrent.Callable<T> call) throws Exception {
        final AtomicReference<T> result = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        thread.join();
        return result.get();
    }

    @Test
    public void saveStoresMetricsAndPredictedDays() throws Exception {
        fillFirstFive();
        pickNumber(R.id.metrics_field_six, 4);

        assertEquals("Birth date 05/17/1990", rowText(R.id.metrics_field_one));
        assertEquals("Birth time 14:05", rowText(R.id.metrics_field_two));
        assertEquals("Birth timezone Pacific Time/GMT-08:00", rowText(R.id.metrics_field_three));
        assertEquals("Last period start 02/03/2024", rowText(R.id.metrics_field_four));
        assertEquals("Average cycle 30 days", rowText(R.id.metrics_field_five));
        assertEquals("Average period 4 days", rowText(R.id.metrics_field_six));
        Spanned shown = (Spanned) ((TextView) activity.findViewById(R.id.metrics_field_six)
                .findViewById(R.id.metrics_field_text)).getText();
        StyleSpan[] spans = shown.getSpans(0, shown.length(), StyleSpan.class);
        // Only the label is bold: the first StyleSpan covers exactly "Average period", not "4
        // days".
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("Average period", shown.subSequence(
                shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());

        activity.findViewById(R.id.metrics_save_button).performClick();
        // The toast and the splash start come from two threads, in either order.
        for (int i = 0; i < 200 && (shadowOf(activity).peekNextStartedActivity() == null
                || ShadowToast.getTextOfLatestToast() == null); i++) {
            // At most 200 rounds of 25 ms, about five seconds, each draining the main looper; the
            // asserts below fail if either result is still missing.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(prefs.getBoolean(Constants.COMPLETED_METRICS_PREF_NAME, false));
        // The stored birth date is the same string the repository lookup below is given.
        assertEquals("05/17/1990", prefs.getString(Constants.USER_BIRTHDAY, null));

        final UserRepository repository = new UserRepository(activity.getApplication());
        UserMetrics metrics = onWorker(() -> repository.getUserMetrics("05/17/1990"));
        assertEquals("14:05", metrics.getBirthTime());
        assertEquals("Pacific Time/GMT-08:00", metrics.getBirthTimezone());
        assertEquals("02/03/2024", metrics.getLastPeriodDate());
        assertEquals(30.0, metrics.getAverageCycle(), 0);
        assertEquals(4.0, metrics.getAveragePeriod(), 0);

        int[] days = onWorker(() -> repository.getFortyTimes(null)).getDays();
        // start is the absolute day of 02/03/2024; going by the arrays below, index start + k is
        // cycle day k + 1.
        int start = FortyYearActualTimes.getAbsoluteDayFromDate(
                new SimpleDateFormat("MM/dd/yyyy").parse("02/03/2024"));
        // Period on cycle days 1-4, ovulation window on cycle days 15-21 (cycle 30).
        int[] expected = {1, 3, 3, 3, 3, 1};
        int[] actual = new int[6];
        // Indexes start-1 to start+4: the day before (1), cycle days 1-4 (3), then day 5 back to
        // 1.
        System.arraycopy(days, start - 1, actual, 0, 6);
        assertArrayEquals(expected, actual);
        // start+13 is cycle day 14 (1); start+14 to start+18 are days 15-19, the first five window
        // days (5).
        System.arraycopy(days, start + 13, actual, 0, 6);
        assertArrayEquals(new int[] {1, 5, 5, 5, 5, 5}, actual);
        // Days 20 and 21 close the window; day 22 onwards is 1 again.
        System.arraycopy(days, start + 19, actual, 0, 6);
        assertArrayEquals(new int[] {5, 5, 1, 1, 1, 1}, actual);
        // start+29 is cycle day 30, the last of a 30-day cycle; start+30 begins the next period,
        // so the first pattern repeats.
        System.arraycopy(days, start + 29, actual, 0, 6);
        assertArrayEquals(new int[] {1, 3, 3, 3, 3, 1}, actual);
    }

    @Test
    public void saveWithAFieldUnsetIsRefused() throws Exception {
        fillFirstFive();

        activity.findViewById(R.id.metrics_save_button).performClick();
        // A fixed wait, since nothing should appear; background work gets 200 ms to post before
        // the main looper is drained.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.metrics_save_incomplete), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(Constants.COMPLETED_METRICS_PREF_NAME, false));
        final UserRepository repository = new UserRepository(activity.getApplication());
        assertNull(onWorker(() -> repository.getUserMetrics("05/17/1990")));
    }

    @Test
    @Config(qualifiers = "h700dp")
    public void tallScreenLayoutRowsOpenTheirPickers() throws Exception {
        pickNumber(R.id.metrics_field_six, 7);
        assertEquals("Average period 7 days", rowText(R.id.metrics_field_six));
    }

    @Test
    public void zonePickerListsEveryZoneOfTheJson() throws Exception {
        AlertDialog dialog = (AlertDialog) openField(R.id.metrics_field_three);
        String[] shown = ((NumberPicker) dialog.findViewById(R.id.number_picker)).getDisplayedValues();

        JsonArray zones = JsonParser.parseReader(
                new InputStreamReader(activity.getAssets().open("timezones.json"))).getAsJsonArray();
        assertEquals(31, zones.size());
        assertEquals(zones.size(), shown.length);
        for (int i = 0; i < zones.size(); i++) {
            JsonObject zone = zones.get(i).getAsJsonObject();
            String description = zone.get("description").getAsString();
            assertTrue(description.endsWith(" zone"));
            // A shown value is the description minus " zone", a slash, then the offset; "Pacific
            // Time/GMT-08:00" in the save test fits this pattern.
            assertEquals(description.substring(0, description.length() - " zone".length())
                    + "/" + zone.get("relativeToGMT").getAsString(), shown[i]);
        }
    }
}
