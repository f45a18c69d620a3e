/*
 * Drives the daily screen under Robolectric by opening it with an intent that carries a source and
 * a date in milliseconds, then checking its views. Each test first resets the shared database so
 * the fresh data folder gets its own instance. The screen loads and saves on new plain threads, so
 * each action is wrapped between a snapshot of live threads and finishWork, which joins the new
 * ones and idles the main looper so results reach the views. Direct repository calls run on a
 * helper thread. Recycler rows are found by adapter position: row 1 holds the journal and row 2
 * the mood spinner.
 */
package com.evmezo.app.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmezo.app.ArchetypeDialog;
import com.evmezo.app.Constants;
import com.evmezo.app.MainActivity;
import com.evmezo.app.R;
import com.evmezo.app.TestDatabase;
import com.evmezo.app.database.UserRepository;
import com.evmezo.app.genericUtils.DateProvider;
import com.evmezo.app.models.UserDaily;
import com.evmezo.app.monthly.MonthlyViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class DailyViewActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fixed test day, set once per test in setUp and used both to open the screen and as the
     * stored row's date key.
     */
    private Date day;

    @Before
    public void setUp() throws Exception {
        // Without this, the instance left by an earlier test would point at a data folder that no
        // longer exists.
        TestDatabase.reset();
        Calendar c = Calendar.getInstance();
        // Noon keeps day plus 86400000 ms on the next calendar date even if an hour's clock shift
        // fell between them.
        c.set(2020, Calendar.JUNE, 15, 12, 0, 0);
        day = c.getTime();
    }

    @Test
    public void savedChoicesAndJournalComeBackForThatDay() throws Exception {
        DailyViewActivity activity = open(Constants.MONTHLY_SOURCE_VALUE_MAIN, day);
        assertEquals(DateProvider.getFullDate(day), text(activity, R.id.daily_date_text));
        journal(activity).setText("Slept well");
        // Spinner index 3 is stored as "Sad", as the read-back below checks.
        mood(activity).setSelection(3);
        RecyclerView recycler = activity.findViewById(R.id.daily_items_recycler);
        // Brings row 12 into the layout before saving; the assertions below check that its
        // untouched value is still saved.
        recycler.scrollToPosition(12);
        // Taken before idling and clicking, so the save's thread counts as new and is joined by
        // finishWork.
        Set<Thread> before = threads();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.daily_save_button).performClick();
        finishWork(before);
        assertEquals(context.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast());

        // Read back by the full-date string, the same key the screen saves under.
        Map<String, String> saved = offMain(() -> new UserRepository(context)
                .getUserDaily(DateProvider.getFullDate(day))).getInputMap();
        assertEquals("Slept well", saved.get("Journal"));
        assertEquals("Sad", saved.get("Mood"));
        // Row 12 is not touched, so it keeps the adapter's default, option 8.
        assertEquals("8 hours", saved.get("Hours of sleep"));

        // A second, fresh activity instance must load the stored values from the database, not
        // from the first activity's views.
        DailyViewActivity reopened = open(Constants.MONTHLY_SOURCE_VALUE_MAIN, day);
        assertEquals("Slept well", journal(reopened).getText().toString());
        assertEquals("Sad", mood(reopened).getSelectedItem());
    }

    @Test
    public void nextAndPreviousLoadTheirOwnDay() throws Exception {
        // Stored before the screen opens, so the first load finds it.
        UserDaily daily = new UserDaily(context);
        daily.getInputMap().put("Journal", "Long walk");
        daily.getInputMap().put("Mood", "Calm");
        daily.setDate(DateProvider.getFullDate(day));
        offMain(() -> new UserRepository(context).insertUserDaily(daily));
        DailyViewActivity activity = open(Constants.MONTHLY_SOURCE_VALUE_MAIN, day);
        assertEquals("Long walk", journal(activity).getText().toString());

        move(activity, R.id.daily_next_button);
        // 86400000 ms is one day, so the header must show June 16.
        assertEquals(DateProvider.getFullDate(new Date(day.getTime() + 86400000L)),
                text(activity, R.id.daily_date_text));
        // June 16 has no stored row, so the journal is empty and the mood spinner shows its
        // default, "Happy".
        assertEquals("", journal(activity).getText().toString());
        assertEquals("Happy", mood(activity).getSelectedItem());

        // Going back must reload June 15 from storage rather than keep June 16's blank inputs.
        move(activity, R.id.daily_previous_button);
        assertEquals(DateProvider.getFullDate(day), text(activity, R.id.daily_date_text));
        assertEquals("Long walk", journal(activity).getText().toString());
        assertEquals("Calm", mood(activity).getSelectedItem());
    }

    @Test
    public void backReturnsToTheScreenItCameFrom() throws Exception {
        // Opened as the monthly view opens it, so the back label names the monthly view.
        DailyViewActivity fromMonthly = open(Constants.MONTHLY_SOURCE_VALUE_MONTHLY, day);
        assertEquals(context.getString(R.string.monthly_view), text(fromMonthly, R.id.daily_activity_back_text));
        fromMonthly.findViewById(R.id.daily_activity_back_button).performClick();
        Intent intent = shadowOf(fromMonthly).getNextStartedActivity();
        assertEquals(MonthlyViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constants.MONTHLY_SOURCE_VALUE_DAILY, intent.getStringExtra(Constants.MONTHLY_SOURCE_KEY));
        // The -1 default makes a missing extra fail the check instead of matching by accident.
        assertEquals(day.getTime(), intent.getLongExtra(Constants.FROM_DAILY_DATE_KEY, -1));

        DailyViewActivity fromMain = open(Constants.MONTHLY_SOURCE_VALUE_MAIN, day);
        fromMain.findViewById(R.id.daily_activity_back_button).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(fromMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpOpensTheSupportText() throws Exception {
        DailyViewActivity activity = open(Constants.MONTHLY_SOURCE_VALUE_MAIN, day);
        activity.findViewById(R.id.daily_subsctiption_help_button).performClick();
        // Idling lets the fragment transaction commit so the dialog can be found by its "help"
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        ArchetypeDialog dialog = (ArchetypeDialog) activity.getSupportFragmentManager().findFragmentByTag("help");
        TextView text = dialog.getDialog().findViewById(R.id.info_dialog_text);
        // Compared as plain text after compact HTML parsing, the same form the dialog's TextView
        // holds.
        assertEquals(Html.fromHtml(context.getString(R.string.subscription_support), Html.FROM_HTML_MODE_COMPACT).toString(),
                text.getText().toString());
    }

    // Opens the screen as main and monthly do and waits for its first load.
    private DailyViewActivity open(String source, Date date) throws Exception {
        Intent intent = new Intent(context, DailyViewActivity.class)
                .putExtra(Constants.MONTHLY_SOURCE_KEY, source)
                .putExtra(Constants.TO_DAILY_DATE_KEY, date.getTime());
        Set<Thread> before = threads();
        // setup() takes the activity through create, start and resume, which starts the first
        // load.
        DailyViewActivity activity = Robolectric.buildActivity(DailyViewActivity.class, intent).setup().get();
        finishWork(before);
        return activity;
    }

    // Clicks an arrow, lets the slide animation end and waits for the day's load.
    private void move(DailyViewActivity activity, int arrow) throws Exception {
        Set<Thread> before = threads();
        activity.findViewById(arrow).performClick();
        // One simulated second covers the slide animation before the new day's load is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finishWork(before);
    }

    // Room refuses the main thread.
    private static <T> T offMain(Callable<T> work) throws Exception {
        // get() blocks until the call ends and rethrows its failure wrapped in an
        // ExecutionException.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    private static Set<Thread> threads() {
        // Copied into a new set so the snapshot does not change as threads start and stop.
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    // The screen loads and saves on plain threads; Room's own pool threads are left alone.
    private static void finishWork(Set<Thread> before) throws InterruptedException {
        for (Thread thread : threads()) {
            // Only threads with the default "Thread-" name are joined, each for up to 5 seconds;
            // differently named pool threads would never end.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        // After the joins, 100 ms of looper time runs the callbacks those threads posted, such as
        // view updates and the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(DailyViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(DailyViewActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.daily_items_recycler);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // need the row on screen.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static EditText journal(DailyViewActivity activity) {
        return row(activity, 1).findViewById(R.id.daily_item_large_edit);
    }

    // Row 2 is the first feel label, Mood.
    private static Spinner mood(DailyViewActivity activity) {
        return row(activity, 2).findViewById(R.id.daily_item_spinner_spinner);
    }
}
