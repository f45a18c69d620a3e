/*
 * Robolectric tests open the home screen after setUp saves one user's metrics, then check the
 * shown day, moving forward and back with the next button and with flings, the archetype dialogs,
 * and the intents sent to the daily and monthly screens. Background loads and animations are
 * driven by hand: waitForText polls while draining the main looper, finishAnimation advances its
 * clock two seconds, and one test holds the metrics load by swapping the AsyncTask executor. Dates
 * come from day(offset) under the UTC zone that setUp installs and tearDown restores.
 */
package com.evmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evmezo.app.daily.DailyViewActivity;
import com.evmezo.app.database.UserRepository;
import com.evmezo.app.genericUtils.DateProvider;
import com.evmezo.app.models.UserMetrics;
import com.evmezo.app.monthly.MonthlyViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The home screen for a user whose last period began nine days ago (28-day cycle, 5-day period):
 * today is cycle day 10, a maiden day, and the next flow is 19 days away.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same string goes into preferences and onto the saved metrics row.
     */
    private static final String BIRTHDAY = "03/04/1990";

    private Context context;
    private TimeZone savedZone;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // No daylight-saving shift between the period start and today.
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TestDatabase.reset();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Constants.USER_BIRTHDAY, BIRTHDAY).commit();
        UserMetrics metrics = new UserMetrics();
        metrics.setBirthDate(BIRTHDAY);
        // Nine days back makes today cycle day 10 (today minus start, plus one), which setUp then
        // waits for.
        metrics.setLastPeriodDate(DateProvider.getStandardDate(day(-9)));
        metrics.setAverageCycle(28.0);
        metrics.setAveragePeriod(5.0);
        // Inserted on another thread and joined before the activity is built, so the row exists
        // when the activity starts.
        Thread insert = new Thread(() -> new UserRepository(context).insertUserMetrics(metrics));
        insert.start();
        insert.join();

        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class)).setup().get();
        waitForText(R.id.main_cycle_day_number, "10");
    }

    @After
    public void tearDown() {
        // The default zone is JVM-wide; restoring it keeps UTC from carrying into other tests.
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void showsTheDayForTheSavedMetrics() {
        assertEquals(DateProvider.getFullDate(day(0)), text(R.id.main_date_text));
        // The period began on day -9 with a 28-day cycle, so the next flow starts on -9 + 28 = day
        // 19.
        assertEquals(DateProvider.getDayMonthString(day(19)), text(R.id.main_flow_date_date));
        // Day 10 is a maiden day; the message is the one for the moon phase shown.
        String[] phases = activity.getResources().getStringArray(R.array.moon_phase_names);
        // indexOf gives -1 when the shown phase is not in the array; Math.max turns that into 0,
        // so the first maiden message is expected then.
        int phase = Math.max(0, Arrays.asList(phases).indexOf(text(R.id.main_moon_phase_text)));
        assertEquals(activity.getResources().getStringArray(R.array.maiden_messages)[phase],
                text(R.id.main_affirmation_text));
        for (int id : new int[]{R.id.main_moon_phase_image, R.id.main_archetype_top,
                R.id.main_archetype_bottom, R.id.main_ovulation_pearl}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void nextMovesOneDayAndDailyAndMonthlyOpenIt() {
        activity.findViewById(R.id.main_next_button).performClick();
        finishAnimation();
        // Days 10 and 11 fall in the same cycle, so the flow date below still points to day 19.
        assertEquals("11", text(R.id.main_cycle_day_number));
        assertEquals(DateProvider.getFullDate(day(1)), text(R.id.main_date_text));
        assertEquals(DateProvider.getDayMonthString(day(19)), text(R.id.main_flow_date_date));

        activity.findViewById(R.id.main_daily_button).performClick();
        assertOpened(DailyViewActivity.class);
        activity.findViewById(R.id.main_monthly_button).performClick();
        assertOpened(MonthlyViewActivity.class);
    }

    @Test
    public void flingsLeftAndRightMoveForwardAndBack() {
        View swipeLayout = activity.findViewById(R.id.main_swipe_layout);
        // From x=600 to x=100 the finger moves right to left, which goes forward a day; the
        // reverse fling below goes back.
        fling(swipeLayout, 600, 100);
        finishAnimation();
        assertEquals("11", text(R.id.main_cycle_day_number));
        fling(swipeLayout, 100, 600);
        finishAnimation();
        assertEquals("10", text(R.id.main_cycle_day_number));
        assertEquals(DateProvider.getFullDate(day(0)), text(R.id.main_date_text));
    }

    @Test
    public void archetypesOpenTheirTextsAndCloseDismisses() {
        activity.findViewById(R.id.main_archetype_bottom).performClick();
        assertEquals(html(R.string.user_maiden_text), dialogText());
        // Close is a view inside the dialog; after the looper drains, the fragment is gone and the
        // lookup by tag returns null.
        dialog().getView().findViewById(R.id.info_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog());

        // The top archetype follows the moon: enchantress from day 22.5 to 28.5, then sage again.
        // Step past an enchantress day to the next day from 28.5 on.
        Calendar shown = Calendar.getInstance();
        // shown mirrors the day on screen: it starts at today and moves one day per next click, so
        // getMoonDate(shown) is the displayed moon day.
        boolean enchantressShown = false;
        while (!enchantressShown || DateProvider.getMoonDate(shown) < 28.5) {
            double moonDay = DateProvider.getMoonDate(shown);
            enchantressShown |= moonDay >= 22.5 && moonDay < 28.5;
            activity.findViewById(R.id.main_next_button).performClick();
            finishAnimation();
            shown.add(Calendar.DATE, 1);
        }
        activity.findViewById(R.id.main_archetype_top).performClick();
        assertEquals(html(R.string.moon_sage_text), dialogText());
    }

    @Test
    public void nextBeforeTheMetricsLoadKeepsTheDayMovedTo() throws Exception {
        // The metrics load waits until the day has moved.
        List<Runnable> loads = new ArrayList<>();
        // Queued tasks are kept in loads instead of running, so the new activity's metrics load
        // cannot finish before next is clicked.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class)).setup().get();
        activity.findViewById(R.id.main_next_button).performClick();
        finishAnimation();

        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The first task queued after the override is taken as the metrics load and run on its own
        // thread, with the default executor already restored.
        Thread load = new Thread(loads.get(0));
        load.start();
        load.join();
        // The load finishes after the move, yet the screen must stay on day 11 rather than return
        // to today.
        waitForText(R.id.main_cycle_day_number, "11");
        assertEquals(DateProvider.getFullDate(day(1)), text(R.id.main_date_text));
    }

    private Date day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return calendar.getTime();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForText(int id, String expected) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 seconds; the final assert reports the last text if
        // it never matched.
        for (int i = 0; i < 2000 && !expected.equals(text(id)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, text(id));
    }

    private void finishAnimation() {
        // Moves the paused main looper's clock two seconds ahead, running any delayed steps of the
        // day-change animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Feeds events straight to the view's OnTouchListener: a DOWN at fromX, then four MOVEs and an
     * UP 10 ms apart at y=300; from 600 to 100 the x steps are 500, 400, 300, 200, 100.
     */
    private void fling(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        listener.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        for (int step = 1; step <= 5; step++) {
            float x = fromX + (toX - fromX) * step / 5;
            int action = step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            listener.onTouch(view, MotionEvent.obtain(down, down + step * 10, action, x, 300, 0));
        }
    }

    private void assertOpened(Class<?> screen) {
        // Consumes the next started intent, so two calls in a row check two separate launches.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(Constants.MONTHLY_SOURCE_VALUE_MAIN,
                started.getStringExtra(Constants.MONTHLY_SOURCE_KEY));
        // Compared as standard date strings, so the time of day in the extra does not matter; -1
        // is the fallback when the extra is missing.
        assertEquals(DateProvider.getStandardDate(day(1)), DateProvider.getStandardDate(
                new Date(started.getLongExtra(Constants.TO_DAILY_DATE_KEY, -1))));
    }

    private DialogFragment dialog() {
        // Idles first so a pending show or dismiss has been applied before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("archetype");
    }

    private String dialogText() {
        return ((TextView) dialog().getView().findViewById(R.id.info_dialog_text)).getText().toString();
    }

    private String html(int id) {
        // Turns the HTML string resource into plain text so it can be compared with the dialog's
        // text.
        return Html.fromHtml(activity.getString(id), Html.FROM_HTML_MODE_COMPACT).toString();
    }
}
