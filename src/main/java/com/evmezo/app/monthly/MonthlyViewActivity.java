/*
 * Shows one month as a calendar grid with the tracked start and end days for that month, and lets
 * the user move between months and edit those days. Each entry of the per-day int array in
 * mFortyTimes is a product of primes: a day has a mark when its value divides by that mark's
 * prime, multiplying adds the mark and dividing removes it. onCreate starts two chained background
 * loads (day array, then metrics), and actualDatesCallback then finds the month's range, fills the
 * two fields and builds the grid. Picking a date goes through submitNewDates to overwriteDays,
 * askForOverwrite or writeNewValues, which re-projects future marks and saves them before running
 * actualDatesCallback again. Most methods share the static mCalendar, and setUpCalendarGrid leaves
 * it on day 1 of the month it shows.
 */
package com.evmezo.app.monthly;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.evmezo.app.ArchetypeDialog;
import com.evmezo.app.Constants;
import com.evmezo.app.MainActivity;
import com.evmezo.app.R;
import com.evmezo.app.daily.DailyViewActivity;
import com.evmezo.app.daily.utils.DaySwipeListener;
import com.evmezo.app.database.UserRepository;
import com.evmezo.app.databinding.ActivityMonthlyViewBinding;
import com.evmezo.app.databinding.DialogGenericYesNoBinding;
import com.evmezo.app.genericUtils.DateProvider;
import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserDaily;
import com.evmezo.app.models.UserMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements DateChanger so the CalendarAdapter built here can report a tapped day back through
 * changeDates.
 */
public class MonthlyViewActivity extends AppCompatActivity implements View.OnClickListener, CalendarAdapter.DateChanger {

    /**
     * The month on screen; static, so every instance of this activity shares one value.
     * actualDatesCallback, addDatePicker and animateView all read or move it.
     */
    private static Calendar mCalendar;
    private static Calendar mSendableCalendar;
    /**
     * True after a month change, when no day of the new month is selected; the detail button and
     * updateDateText both branch on it. Being static, onCreate reads it without resetting it, and
     * setNewSwipe can change it from outside.
     */
    private static boolean mNewSwipe;
    private ActivityMonthlyViewBinding mBinding;

    private GridView mGridView;
    private DaySwipeListener mDaySwipeListener;
    private UserRepository mRepository;
    private SharedPreferences mPrefs;
    /**
     * Null until the first background load finishes; actualDatesCallback and submitNewDates
     * dereference it.
     */
    private FortyYearActualTimes mFortyTimes;
    private UserMetrics mMetrics;
    /**
     * Length in days given to a range when only one end is known: the other end is placed
     * mPeriodRange - 1 days away.
     */
    private int mPeriodRange = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_view);
        Log.i("HGHG", "onCreate called");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_monthly_view);
        mGridView = mBinding.calendarGrid;

        mRepository = new UserRepository(getApplication());
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        mCalendar = Calendar.getInstance();

        Intent intent = getIntent();
        String source = intent.getStringExtra(Constants.MONTHLY_SOURCE_KEY);
        // A source of MONTHLY_SOURCE_VALUE_DAILY reads the start date under FROM_DAILY_DATE_KEY;
        // any other source reads TO_DAILY_DATE_KEY. Both fall back to the current time.
        if (source.equals(Constants.MONTHLY_SOURCE_VALUE_DAILY)) {
            Date date = new Date(intent.getLongExtra(Constants.FROM_DAILY_DATE_KEY, System.currentTimeMillis()));
            mCalendar.setTime(date);
        }
        else {
            Date date = new Date(intent.getLongExtra(Constants.TO_DAILY_DATE_KEY, System.currentTimeMillis()));
            mCalendar.setTime(date);
        }
        // Runs before any grid exists, so the selected-day preview depends only on the current
        // value of the static mNewSwipe.
        updateDateText(mCalendar.getTime());

        Typeface muli = Typeface.createFromAsset(getAssets(), "Muli.ttf");
        mBinding.monthlyDetailButton.setTypeface(muli);
        mBinding.monthlyDateText.setTypeface(muli);
        mBinding.currentSelectedDateText.setTypeface(muli);
        mBinding.actualStartField.metricsFieldText.setTypeface(muli);
        mBinding.actualEndField.metricsFieldText.setTypeface(muli);
        mBinding.monthlyExpectedText.setTypeface(muli);
        mBinding.monthlyActualText.setTypeface(muli);
        mBinding.monthlyOvulationText.setTypeface(muli);
        mBinding.actualStartField.metricsFieldText.setTypeface(muli);
        mBinding.actualEndField.metricsFieldText.setTypeface(muli);

        mBinding.actualEndField.metricsFieldText.setText(R.string.actual_end);
        mBinding.actualEndField.metricsFieldText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        mBinding.actualStartField.metricsFieldText.setText(R.string.actual_start);
        mBinding.actualStartField.metricsFieldText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

        // Holds the day chosen in the grid for the detail button; until a day is chosen it holds
        // the date the screen opened on.
        mSendableCalendar = (Calendar) mCalendar.clone();
        // Only starts the background loads; listeners are attached right away, while mFortyTimes
        // and mMetrics are still null until the loads finish.
        getDatesAndCreateGrid();
        setUpListeners();
        // Must run before the first touch, because dispatchTouchEvent calls into
        // mDaySwipeListener.
        listenForSwipes();

    }

    private void setUpListeners() {
        // The next button starts disabled, but a left swipe still reaches handleAdvance.
        mBinding.monthlyNextButton.setEnabled(false);
        mBinding.monthlyNextButton.setOnClickListener(this);
        mBinding.monthlyPreviousButton.setOnClickListener(this);
        mBinding.monthlyActivityBackButton.setOnClickListener(this);
        mBinding.monthlyDetailButton.setOnClickListener(this);
        mBinding.actualStartField.metricsFieldRoot.setOnClickListener(this);
        mBinding.actualEndField.metricsFieldRoot.setOnClickListener(this);
        mBinding.monthlySubsctiptionHelpButton.setOnClickListener(this);
    }

    /**
     * Builds the adapter's cell list: a first row of seven copies of the current date, blank cells
     * up to the column of the 1st, one Date per day, then blanks to fill the last row. days is the
     * whole day array, and first and last are the absolute indices of the month's first and last
     * days.
     */
    private void setUpCalendarGrid(int[] days, int first, int last) {
        ArrayList<Date> cells = new ArrayList<>();

        // Read before mCalendar is moved to day 1 below, so the adapter gets the day the calendar
        // held on entry.
        int receivedDay = mCalendar.get(Calendar.DAY_OF_MONTH);




        //Fill the first row with the current date
        for (int i = 0; i < 7; i++){
            cells.add(mCalendar.getTime());
        }
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Columns run Monday to Sunday: Monday (DAY_OF_WEEK 2) gives 0, while Sunday (1) gives -1
        // % 7 = -1 in Java, which the next line turns into 6.
        int firstDayColumn = (mCalendar.get(Calendar.DAY_OF_WEEK) - 2) %7;
        if (firstDayColumn < 0) firstDayColumn += 7;

        for (int i = 0; i < firstDayColumn; i++) {
            cells.add(null);
        }

        // Counts the header row, the leading blanks and the month's days. A 30-day month starting
        // on a Wednesday (column 2) gives 7 + 30 + 2 = 39; 39 % 7 = 4, so roundUp = 3 and the grid
        // has 42 cells, six full rows.
        int maxDays = (7 + mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + firstDayColumn);
        int modded = maxDays % 7;
        int roundUp = 0;
        if (modded != 0){
            roundUp = 7 - modded;
        }

        // Adds exactly one Date per day of the month, so the loop leaves mCalendar on the 1st of
        // the next month.
        while (cells.size() < maxDays) {
            cells.add(mCalendar.getTime());
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (cells.size() < maxDays + roundUp) {
            cells.add(null);
        }

        // The month's slice of the day array, inclusive of last, so its length equals the number
        // of days in the month.
        int[] monthDays = Arrays.copyOfRange(days, first, last + 1);
        Log.i("HGHG", "monthFirst: " + first);
        Log.i("HGHG", "monthLast: " + last);
        Log.i("HGHG", "monthDays: " + Arrays.toString(monthDays));
        // Puts mCalendar back on day 1 of the displayed month; addDatePicker and later grid builds
        // rely on that position.
        mCalendar.add(Calendar.MONTH, -1);
        // The adapter gets this activity twice, once as its context and once as the DateChanger
        // that receives taps.
        mGridView.setAdapter(new CalendarAdapter(MonthlyViewActivity.this, cells, monthDays, MonthlyViewActivity.this, mNewSwipe, receivedDay));
    }

    /**
     * Resets both fields to their placeholder labels, then loads the day array and the metrics one
     * after the other, both keyed by the stored birthday. The UI only changes in
     * actualDatesCallback, once both loads are done.
     */
    private void getDatesAndCreateGrid() {
        Log.i("HGHG", "get dates and grid called");
        mBinding.actualEndField.metricsFieldText.setText(getResources().getString(R.string.actual_end));
        mBinding.actualStartField.metricsFieldText.setText(getResources().getString(R.string.actual_start));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string is passed to the repository when no birthday has been stored.
        final String birthday = prefs.getString(Constants.USER_BIRTHDAY, "");

        new AsyncTask<Void, Void, FortyYearActualTimes>(){

            @Override
            protected FortyYearActualTimes doInBackground(Void... voids) {
                return mRepository.getFortyTimes(birthday);
            }

            @Override
            protected void onPostExecute(FortyYearActualTimes fortyYearActualTimes) {
                mFortyTimes = fortyYearActualTimes;
                // The metrics load starts only after mFortyTimes is assigned, so
                // actualDatesCallback never runs with the day array unset.
                new AsyncTask<Void, Void, UserMetrics>(){
                    @Override
                    protected UserMetrics doInBackground(Void... voids) {
                        return mRepository.getUserMetrics(birthday);
                    }

                    @Override
                    protected void onPostExecute(UserMetrics userMetrics) {
                        mMetrics = userMetrics;
                        actualDatesCallback();
                    }
                }.execute();

            }
        }.execute();
    }

    /**
     * Finds one tracked range to show for the month in mCalendar and then rebuilds the grid. This
     * runs after the first load, after every month change and after every save, and it always ends
     * in setUpCalendarGrid, which moves mCalendar.
     */
    private void actualDatesCallback() {
        int[] dayData = mFortyTimes.getDays();
        Calendar checkCalendar = Calendar.getInstance();
        checkCalendar.setTime(mCalendar.getTime());
        checkCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Converts the month's first and last dates into indices into the day array; all range
        // logic below works on these indices.
        int firstInMonth = FortyYearActualTimes.getAbsoluteDayFromDate(checkCalendar.getTime());
        checkCalendar.set(Calendar.DAY_OF_MONTH, checkCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int lastInMonth = FortyYearActualTimes.getAbsoluteDayFromDate(checkCalendar.getTime());
        String actualStart = "";
        String actualEnd = "";

        // The 1st already has the actual mark, so the range began earlier. The code walks outward
        // with the same offset a until the first unmarked day on each side. With marks on days 95
        // to 102 and the 1st at index 100, the start is found at a = 6 (day 94 unmarked, giving
        // 95) and the end at a = 3 (day 103 unmarked, giving 102).
        if (dayData[firstInMonth]%Constants.ACTUAL_PRIME == 0) {
            int a = 1;
            while (actualStart.isEmpty() || actualEnd.isEmpty()) {
                // The start is the day after the first unmarked day below, hence firstInMonth - a
                // + 1.
                if (actualStart.isEmpty() && dayData[firstInMonth - a] % Constants.ACTUAL_PRIME != 0) {
                    Date startDate = FortyYearActualTimes.getDateFromAbsoluteDay(firstInMonth - a + 1);
                    actualStart = DateProvider.getStandardDate(startDate);
                }
                // The end is the day before the first unmarked day above; the length check stops
                // the upward look at the array's last index.
                if (actualEnd.isEmpty() && dayData.length > firstInMonth + a && dayData[firstInMonth + a] % Constants.ACTUAL_PRIME != 0) {
                    Date endDate = FortyYearActualTimes.getDateFromAbsoluteDay(firstInMonth + a - 1);
                    actualEnd = DateProvider.getStandardDate(endDate);
                }
                a++;
            }

        }
        else {
            // Otherwise the first marked day inside the month is the start. Only this first range
            // is shown, even if the month holds a second one.
            for (int i = firstInMonth; i <= lastInMonth; i++) {
                if (dayData[i]%Constants.ACTUAL_PRIME == 0) {
                    actualStart = DateProvider.getStandardDate(FortyYearActualTimes.getDateFromAbsoluteDay(i));
                    // The run is followed past lastInMonth if it continues, so the end can fall in
                    // the next month.
                    while (dayData[i]%Constants.ACTUAL_PRIME == 0) {
                        i++;
                    }
                    actualEnd = DateProvider.getStandardDate(FortyYearActualTimes.getDateFromAbsoluteDay(i - 1));
                    break;
                }
            }
        }

        // Both texts are set only as a pair; if either end is missing, both fields go back to the
        // placeholder labels that submitNewDates checks for.
        if (!actualStart.isEmpty() && !actualEnd.isEmpty()) {
            mBinding.actualStartField.metricsFieldText.setText(actualStart);
            mBinding.actualEndField.metricsFieldText.setText(actualEnd);
        }
        else {
            mBinding.actualStartField.metricsFieldText.setText(getString(R.string.actual_start));
            mBinding.actualEndField.metricsFieldText.setText(getString(R.string.actual_end));
        }

        setUpCalendarGrid(dayData, firstInMonth, lastInMonth);
    }

    /**
     * Always updates the month-year heading. The selected-day line and three preview rows depend
     * on mNewSwipe: with a day selected, the stored daily entry for that date is loaded off the UI
     * thread; after a month change, only the labels are shown.
     */
    private void updateDateText(Date date) {
        mBinding.monthlyDateText.setText(DateProvider.getMonthYearString(date));
        final String journal = getResources().getString(R.string.journal);
        // The preview labels double as keys into the daily entry's input map: mood is item 0 and
        // stress is item 2 of daily_feel_items.
        final String mood = getResources().getStringArray(R.array.daily_feel_items)[0];
        final String stress = getResources().getStringArray(R.array.daily_feel_items)[2];

        if (!mNewSwipe) {
            mBinding.currentSelectedDateText.setText(DateProvider.getFullDate(date));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The entry is looked up by the full-date string of the date, the same format
                    // shown in currentSelectedDateText, and the views are then changed back on the
                    // UI thread.
                    final UserDaily userDaily = mRepository.getUserDaily(DateProvider.getFullDate(date));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (userDaily != null) {
                                HashMap<String, String> inputMap = userDaily.getInputMap();
                                String journalText = inputMap.get(journal);
                                String moodText = inputMap.get(mood);
                                String stressText = inputMap.get(stress);

                                // Html.fromHtml with a mode flag exists only from Android N; older
                                // versions use the single-argument form. Each row shows a bold
                                // label followed by the stored value.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    mBinding.journalPreviewText.setText(Html.fromHtml("<b>" + journal + ":</b> "
                                            + journalText, Html.FROM_HTML_MODE_COMPACT));
                                    mBinding.moodPreviewText.setText(Html.fromHtml("<b>" + mood + ":</b> "
                                            + moodText, Html.FROM_HTML_MODE_COMPACT));
                                    mBinding.stressPreviewText.setText(Html.fromHtml("<b>" + stress + ":</b> "
                                            + stressText, Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    mBinding.journalPreviewText.setText(Html.fromHtml("<b>" + journal + ":</b> "
                                            + journalText));
                                    mBinding.moodPreviewText.setText(Html.fromHtml("<b>" + mood + ":</b> "
                                            + moodText));
                                    mBinding.stressPreviewText.setText(Html.fromHtml("<b>" + stress + ":</b> "
                                            + stressText));
                                }
                            } else {
                                // With no stored entry, each row shows only its bold label.
                                mBinding.journalPreviewText.setText(Html.fromHtml("<b>" + journal + ":</b> "));
                                mBinding.moodPreviewText.setText(Html.fromHtml("<b>" + mood + ":</b> "));
                                mBinding.stressPreviewText.setText(Html.fromHtml("<b>" + stress + ":</b> "));
                            }
                        }
                    });


                }
            }).start();
        }
        else {
            // The no-date text replaces the date, so the detail button's toast and this line agree
            // that no day is chosen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.currentSelectedDateText.setText(getResources().getString(R.string.no_date));
                    mBinding.journalPreviewText.setText(Html.fromHtml("<b>" + journal + ":</b> "));
                    mBinding.moodPreviewText.setText(Html.fromHtml("<b>" + mood + ":</b> "));
                    mBinding.stressPreviewText.setText(Html.fromHtml("<b>" + stress + ":</b> "));
                }
            });


        }
    }

    /**
     * Swipes anywhere on the root layout change the month: left goes forward, right goes back, the
     * same as the next and previous buttons.
     */
    private void listenForSwipes() {
        ConstraintLayout swipeLayout = mBinding.monthlyViewRoot;
        mDaySwipeListener = new DaySwipeListener(this) {
            public void onSwipeLeft() {
                handleAdvance();
            }

            public void onSwipeRight() {
                handleGoBack();
            }
        };
        swipeLayout.setOnTouchListener(mDaySwipeListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the gesture detector before normal dispatch, so swipes that start
        // over child views such as the grid are still detected.
        mDaySwipeListener.getGestureDetector().onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Slides the month content out in 250 ms, jumps it to the opposite side with no delay, then
     * slides it back to 0 in 250 ms. A multiplier of 1 exits left and enters from the right, and
     * the same value moves the month forward once the slide-in ends.
     */
    private void animateView(final View view, final int multiplier) {
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationX", -1000f * multiplier);
        slideOut.setDuration(250);
        slideOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The zero-duration step puts the view off screen on the opposite side so the
                // slide-in comes from that side.
                ObjectAnimator slideOffScreen = ObjectAnimator.ofFloat(view, "translationX", 1000f * multiplier);
                slideOffScreen.setDuration(0);
                slideOffScreen.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "translationX", 0f);
                        slideIn.setDuration(250);
                        slideIn.start();

                        slideIn.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The month changes only after the slide-in finishes. add clamps
                                // the day (January 31 plus one month becomes the last day of
                                // February), and the day is then set to 1. mNewSwipe marks that no
                                // day is selected in the new month.
                                mCalendar.add(Calendar.MONTH, multiplier);
                                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                                mNewSwipe = true;
                                // Rebuilds from the day array already in memory; nothing is
                                // reloaded for the new month.
                                actualDatesCallback();
                                updateDateText(mCalendar.getTime());
                                // Sets mSendableCalendar to the 1st of the new month and runs
                                // updateDateText again, which with mNewSwipe set shows the no-date
                                // state.
                                changeDates(mCalendar.getTime());
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                slideOffScreen.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideOut.start();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id for all controls wired in setUpListeners.
        switch (v.getId()) {
            case R.id.monthly_activity_back_button:
                // Starts MainActivity without finishing this one.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.monthly_next_button:
                handleAdvance();
                break;
            case R.id.monthly_previous_button:
                handleGoBack();
                break;
            case R.id.monthly_detail_button:
                // Blocks the daily view while no day of the shown month is selected.
                if (mNewSwipe) {
                    Toast.makeText(this, getResources().getString(R.string.no_date_toast), Toast.LENGTH_LONG).show();
                }
                else {
                    Intent i = new Intent(MonthlyViewActivity.this, DailyViewActivity.class);
                    i.putExtra(Constants.MONTHLY_SOURCE_KEY, Constants.MONTHLY_SOURCE_VALUE_MONTHLY);
                    // The date goes as epoch milliseconds under TO_DAILY_DATE_KEY, the same key
                    // onCreate reads when the source is not the daily view.
                    i.putExtra(Constants.TO_DAILY_DATE_KEY, mSendableCalendar.getTime().getTime());
                    startActivity(i);
                }

                break;
            case R.id.actual_start_field:
                // 1 marks the start field and 2 the end field; submitNewDates branches on these
                // values.
                addDatePicker(1);
                break;
            case R.id.actual_end_field:
                addDatePicker(2);
                break;
            case R.id.monthly_subsctiption_help_button:
                Bundle args = new Bundle();
                args.putInt(Constants.DIALOG_TYPE, 11);
                args.putInt(Constants.DIALOG_CATEGORY, 1);
                ArchetypeDialog.newInstance(args).show(getSupportFragmentManager(), "help");
                break;
        }

    }



    private void handleAdvance() {
        // Both handleAdvance and handleGoBack animate the same swipe layout and differ only in the
        // sign of the multiplier.
        final View view = findViewById(R.id.monthly_swipe_layout);
        animateView(view, 1);


    }

    private void handleGoBack() {
        final View view = findViewById(R.id.monthly_swipe_layout);
        animateView(view, -1);


    }

    @Override
    public void changeDates(Date date) {
        mSendableCalendar.setTime(date);
        updateDateText(date);
    }

    /**
     * Lets code outside this activity set the shared no-selection flag.
     */
    public static void setNewSwipe(boolean newSwipe) {
        mNewSwipe = newSwipe;
    }

    /**
     * Opens a date picker starting at mCalendar's date, which is the 1st of the shown month once
     * the grid has been built. The choice is allowed from the first day of the previous month to
     * the last day of the next month.
     */
    private void addDatePicker(final int type) {
        Calendar c = Calendar.getInstance();
        c.setTime(mCalendar.getTime());
        final int day = c.get(Calendar.DAY_OF_MONTH);
        final int month = c.get(Calendar.MONTH);
        final int year = c.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selectedDate = Calendar.getInstance();
                // Midnight, like the dates read back from the two fields.
                selectedDate.clear();
                selectedDate.set(year, month, dayOfMonth);
                submitNewDates(type, selectedDate);
            }
        }, year, month, day);

        // Calendar.add clamps the day. For March shown, this gives April 30 as the maximum;
        // subtracting two months gives February 28 or 29, which is then set to February 1 as the
        // minimum.
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        c.add(Calendar.MONTH, -2);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        datePickerDialog.show();

    }

    /**
     * Reads a field's text with the MM/dd/yyyy pattern and returns null when the text doesn't
     * parse.
     */
    private Date getDateFromString(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        Date date = null;

        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Completes the picked range from the other field, then decides how to store it. A range
     * holding a marked day replaces that day's run. A range with a marked day within half an
     * average cycle of either end prompts the user. Any other range is written as it is.
     */
    private void submitNewDates(int type, Calendar selectedDate) {
        // Kept from before any field changes so that cancelling the overwrite dialog can restore
        // both texts.
        String actualStartText = mBinding.actualStartField.metricsFieldText.getText().toString();
        String actualEndText = mBinding.actualEndField.metricsFieldText.getText().toString();
        Date pickedStart = null;
        Date pickedEnd = null;

        if (type == 1) {
            pickedStart = selectedDate.getTime();
            mBinding.actualStartField.metricsFieldText.setText(DateProvider.getStandardDate(pickedStart));

            if (mBinding.actualEndField.metricsFieldText.getText().toString()
                    .equals(getResources().getString(R.string.actual_end))) {
                // The end field still shows its placeholder, so the end is placed mPeriodRange - 1
                // days later: picking the 3rd with a range of 5 gives the 7th.
                selectedDate.add(Calendar.DAY_OF_MONTH, mPeriodRange - 1);

                pickedEnd = selectedDate.getTime();
                mBinding.actualEndField.metricsFieldText.setText(DateProvider.getStandardDate(pickedEnd));
            }
            else {
                pickedEnd = getDateFromString(mBinding.actualEndField.metricsFieldText.getText().toString());
                // A start on or after the shown end gives an end of start + mPeriodRange - 1; only
                // pickedEnd changes, and the end field keeps its text.
                if (!pickedStart.before(pickedEnd)) {
                    selectedDate.add(Calendar.DAY_OF_MONTH, mPeriodRange - 1);
                    pickedEnd = selectedDate.getTime();
                }
            }
        }
        else if (type == 2) {
            pickedEnd = selectedDate.getTime();
            mBinding.actualEndField.metricsFieldText.setText(DateProvider.getStandardDate(pickedEnd));

            if (mBinding.actualStartField.metricsFieldText.getText().toString()
                    .equals(getResources().getString(R.string.actual_start))) {
                // The same rule mirrored: with no start shown, the start goes mPeriodRange - 1
                // days before the picked end.
                selectedDate.add(Calendar.DAY_OF_MONTH, -1 * (mPeriodRange - 1));

                pickedStart = selectedDate.getTime();
                mBinding.actualStartField.metricsFieldText.setText(DateProvider.getStandardDate(pickedStart));
            }
            else {
                pickedStart = getDateFromString(mBinding.actualStartField.metricsFieldText.getText().toString());
                if (!pickedStart.before(pickedEnd)) {
                    selectedDate.add(Calendar.DAY_OF_MONTH, -1 * (mPeriodRange - 1));
                    pickedStart = selectedDate.getTime();
                }
            }
        }

        int[] days = mFortyTimes.getDays();
        // Both ends become indices into the day array; newLast is inclusive in every loop below.
        int newFirst = FortyYearActualTimes.getAbsoluteDayFromDate(pickedStart);
        int newLast = FortyYearActualTimes.getAbsoluteDayFromDate(pickedEnd);


        boolean newEntry = true;

        //Check if a date within the desired range has already been entered.
        for (int i = newFirst; i <= newLast; i++) {
            // An earlier entry already overlaps the new range, so its whole run is removed before
            // the new range is written, without asking.
            if (days[i] % Constants.ACTUAL_PRIME == 0) {
                newEntry = false;
                overwriteDays(i, newFirst, newLast);
                break;
            }
        }

        //If the entry is entirely new, check whether a previous entry is nearby
        if (newEntry) {
            // Half the average cycle, truncated: 28.6 gives 14. The range itself has no marked day
            // here, so the checks of newFirst + j and newLast - j can only match days past newLast
            // or before newFirst. For range 100 to 104, this covers days 105 to 114 and 90 to 99.
            int searchWindow = (int)(mMetrics.getAverageCycle()/2);
            for (int j = 1; j <= searchWindow; j++) {
                // For the same offset, the day above is tested before the day below, and the first
                // match ends the search.
                if (days[newFirst + j] % Constants.ACTUAL_PRIME == 0) {
                    newEntry = false;
                    askForOverwrite(newFirst, newLast, newFirst + j, actualStartText, actualEndText);
                    break;
                }
                else if (days[newLast - j] % Constants.ACTUAL_PRIME == 0) {
                    newEntry = false;
                    askForOverwrite(newFirst, newLast, newLast - j, actualStartText, actualEndText);
                    break;
                }
            }
        }


        //If not near a previous entry or no previous entry, write new values in the same entry
        if (newEntry) {
            writeNewValues(newFirst, newLast);
        }
    }

    /**
     * Asks whether to replace the nearby entry that contains oldDate, keep both, or cancel. The
     * fields already show the new dates, so cancelling writes them back to their earlier texts and
     * stores nothing.
     */
    private void askForOverwrite(final int newFirst, final int newLast, final int oldDate, final String previousStart, final String previousEnd) {
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogGenericYesNoBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_generic_yes_no, null, false);
        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.requestTitle.setText("Overwrite Previous Entry?");
        dialogBinding.requestText.setText("This entry is near to a previous entry. Would you like to overwrite the previous entry, keep both, or cancel?");

        dialogBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mBinding.actualStartField.metricsFieldText.setText(previousStart);
                mBinding.actualEndField.metricsFieldText.setText(previousEnd);
            }
        });

        dialogBinding.keepBoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Keeping both writes the new range and leaves the nearby run marked.
                writeNewValues(newFirst, newLast);
            }
        });

        dialogBinding.overwrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Overwriting removes the whole run containing oldDate before writing the new
                // range.
                overwriteDays(oldDate, newFirst, newLast);
            }
        });

        dialog.show();

    }

    /**
     * Strips the actual factor from oldDate, then walks outward stripping it from neighbours; each
     * side stops at its own first non-actual day. The new range is written afterwards.
     */
    private void overwriteDays(int oldDate, int newFirst, int newLast) {
        int[] dayArray = mFortyTimes.getDays();
        // Removes one factor of the actual prime, so other marks on the day stay.
        dayArray[oldDate] = dayArray[oldDate]/Constants.ACTUAL_PRIME;
        int i = 1;
        boolean up = true;
        boolean down = true;
        while (up || down) {
            // One offset i serves both sides, and each side's flag turns off independently at its
            // first unmarked day.
            if (up && dayArray[oldDate + i] % Constants.ACTUAL_PRIME == 0) {
                dayArray[oldDate + i] = dayArray[oldDate + i]/Constants.ACTUAL_PRIME;
            }
            else if (up) {
                up = false;
                Log.i("HGHG", "go up should become false at: " + FortyYearActualTimes.getDateFromAbsoluteDay(oldDate + i));
            }

            if (down && dayArray[oldDate - i] % Constants.ACTUAL_PRIME == 0) {
                dayArray[oldDate - i] = dayArray[oldDate - i]/Constants.ACTUAL_PRIME;
            }
            else if (down) {
                down = false;
                Log.i("HGHG", "go down should become false at: " + FortyYearActualTimes.getDateFromAbsoluteDay(oldDate - i));
            }
            i++;

        }
        // The changed array is stored before writeNewValues, which reads it back through getDays.
        mFortyTimes.setDays(dayArray);
        writeNewValues(newFirst, newLast);
    }

    /**
     * Marks the new range, recomputes the averages from every run up to the new range, then clears
     * and re-projects expected and ovulation marks from newFirst to the end of the array, and
     * saves.
     */
    private void writeNewValues(int newFirst, int newLast) {
        Log.i("HGHG", "writing new values");
        Log.i("HGHG", "writing new start: " + newFirst);
        Log.i("HGHG", "writing new end: " + newLast);
        int[] dayArray = mFortyTimes.getDays();



        //Make days into actual times.
        for (int i = newFirst; i <= newLast; i++) {
            // Adds the actual mark by multiplying, so existing factors on those days are kept.
            dayArray[i] = dayArray[i]*Constants.ACTUAL_PRIME;
        }

        //Calculate Average period
        List<Integer> periodList = new ArrayList<>();
        // The new range's length is counted first, so the average period always includes it.
        periodList.add(newLast - newFirst + 1);

        List<Integer> cycleList = new ArrayList<>();
        int lastPeriod = 0;
        // Scans earlier days for runs of the actual mark. For runs starting at 10 (5 days) and 38
        // (4 days) with the new range at 66 to 70, the cycles are [28, 28] and the periods [5, 5,
        // 4], which averages to about 4.67.
        for (int i = 1; i <= newFirst; i++) {
            if (dayArray[i] % Constants.ACTUAL_PRIME == 0) {
                if (lastPeriod != 0) {
                    // A cycle is measured from one run's start to the next run's start.
                    cycleList.add(i - lastPeriod);
                }

                int j = i;
                // j ends on the first unmarked day after the run, so j - i is the run's length.
                while (dayArray[j] % Constants.ACTUAL_PRIME == 0) {
                    j++;
                }
                // The run reaches the new range, which also happens when i reaches newFirst
                // itself, so the scan stops without counting it again.
                if (j >= newFirst) {
                    Date curLast = DateProvider.getStandardDateFromString(mMetrics.getLastPeriodDate());
                    // The stored last-period date moves to this run's start only when the day
                    // after the run is later than the stored date and the stored date parses.
                    if (curLast != null && FortyYearActualTimes.getDateFromAbsoluteDay(j).after(curLast)) {
                        mMetrics.setLastPeriodDate(DateProvider.getStandardDate(FortyYearActualTimes.getDateFromAbsoluteDay(i)));
                    }
                    break;
                }
                periodList.add(j - i);
                lastPeriod = i;
                // Jumps past the run; the loop's i++ then skips day j, which is known to be
                // unmarked.
                i = j;
            }
        }

        int total = 0;
        for (int l : cycleList) {
            total += l;
        }
        // With no earlier run, cycleList is empty and the stored average cycle is kept.
        if (total != 0) {
            mMetrics.setAverageCycle(((double)total)/((double)cycleList.size()));
        }

        total = 0;
        for (int l : periodList) {
            total += l;
        }
        if (total != 0) {
            mMetrics.setAveragePeriod(((double)total)/((double)periodList.size()));
        }

        Log.i("HGHG", "cycleLengths: " + cycleList.toString());
        Log.i("HGHG", "periodLengths: " + periodList.toString());
        Log.i("HGHG", "new Average cycle: " + mMetrics.getAverageCycle());
        Log.i("HGHG", "new Average period: " + mMetrics.getAveragePeriod());
        Log.i("HGHG", "new Last period: " + mMetrics.getLastPeriodDate());


        //Write fortyYearTimes array
        int period = (int)Math.round(mMetrics.getAveragePeriod());
        int cycle  = (int)Math.round(mMetrics.getAverageCycle());
        // Ovulation marks go on remainders ovulationDay + 1 to ovulationDay + 7; with a cycle of
        // 28 that is remainders 13 to 19 of each projected cycle.
        int ovulationDay = cycle - 16;
        // Only days from newFirst on are re-projected; earlier days keep all their marks.
        for (int i = newFirst; i < dayArray.length; i++) {
            if (dayArray[i] % Constants.ACTUAL_PRIME != 0) {
                // A day without the actual mark is reset to 1, clearing every factor. Actual days
                // keep their value but lose one expected and one ovulation factor below.
                dayArray[i] = 1;
            }
            if (dayArray[i] % Constants.EXPECTED_PRIME == 0) {
                dayArray[i] = dayArray[i] / Constants.EXPECTED_PRIME;
            }
            if (dayArray[i] % Constants.OVULATION_PRIME == 0) {
                dayArray[i] = dayArray[i] / Constants.OVULATION_PRIME;
            }
            // Counts cycles from the new range's start, where remainder 1 is its first day. With
            // cycle 28 and period 5, remainders 1 to 5 (the first five days of each 28-day block)
            // get the expected mark, and remainder 0 never does.
            int remainder = (i-newFirst + 1) % cycle;
            if (remainder >= 1 && remainder <= period) {
                dayArray[i] = dayArray[i] * Constants.EXPECTED_PRIME;
            }
            if (remainder > ovulationDay && remainder <= ovulationDay + 7) {
                dayArray[i] = dayArray[i] * Constants.OVULATION_PRIME;
            }
        }

        mFortyTimes.setDays(dayArray);

        // Saving runs in the background, and the screen refreshes only after both writes succeed.
        insertNewMetricsAndDates();

    }

    /**
     * Saves the day array and then the metrics, each in its own background task. The metrics are
     * written only when the first insert reports success, and the fields and grid are rebuilt from
     * memory only when both succeed.
     */
    private void insertNewMetricsAndDates() {
        new AsyncTask<Void, Void, Boolean>(){
            @Override
            protected Boolean doInBackground(Void... voids) {
                Log.i("HGHG", "inserting new times: " + Arrays.toString(Arrays.copyOfRange(mFortyTimes.getDays(), 7274, 7305)));
                return mRepository.insertUserFortyTimes(mFortyTimes);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                if (aBoolean) {
                    new AsyncTask<Void, Void, Boolean>(){
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            return mRepository.insertUserMetrics(mMetrics);
                        }

                        @Override
                        protected void onPostExecute(Boolean aBoolean) {
                            if (aBoolean) {
                                actualDatesCallback();
                            }
                        }
                    }.execute();

                }
            }
        }.execute();
    }
}
