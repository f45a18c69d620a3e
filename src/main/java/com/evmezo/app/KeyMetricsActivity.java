package com.evmezo.app;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmezo.app.database.UserRepository;
import com.evmezo.app.databinding.ActivityKeyMetricsBinding;
import com.evmezo.app.models.CommonTimezone;
import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects six starting metrics: birth date, birth time, birth timezone, last period date, average
 * cycle and average period. On a successful save it also stores a forty-year day array and sets
 * prefs. It then relaunches the splash screen.
 */
public class KeyMetricsActivity extends AppCompatActivity implements
        View.OnClickListener,
        DatePickerDialog.OnDateSetListener,
        NumberPicker.OnValueChangeListener {

    // Holds UI fields fetched via data binding
    private ActivityKeyMetricsBinding mBinding;
    private SharedPreferences mPrefs;

    // For methods that use a common date or number picker for differentiated data entry
    private int mActiveLayout = 0;
    // Keeps track of which sections of the page have been completed
    private Set<Integer> mCompletionSet = new HashSet<>();
    /**
     * Filled piecemeal by the dialog callbacks. It is written to the database only when all six
     * fields are complete.
     */
    private UserMetrics mMetrics = new UserMetrics();
    private UserRepository mRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_metrics);

        // Initialize data binding via automatically generated class based on UI layout
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_key_metrics);

        mRepository = new UserRepository(getApplication());

        // Set preferences
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        setFields();
        setListeners();
    }

    private void setFields() {
        // Personalized font for headings
        Typeface poiretOne = Typeface.createFromAsset(getAssets(), "PoiretOne-Regular.ttf");
        // Muli font
        Typeface muli = Typeface.createFromAsset(getAssets(), "Muli.ttf");

        // Set header text to corresponding string resource
        mBinding.metricsPromptText.setText(getResources().getString(R.string.metrics_prompt));
        mBinding.metricsPromptText.setTypeface(poiretOne);
        // Set save button font
        mBinding.metricsSaveButton.setTypeface(muli);

        // BIRTH DATE FIELD
        // Set text to corresponding string resource
        mBinding.metricsFieldOne.metricsFieldText.setText(getResources().getString(R.string.birth_date));
        // Set text to custom font
        mBinding.metricsFieldOne.metricsFieldText.setTypeface(poiretOne);

        // BIRTH TIMES FIELD
        mBinding.metricsFieldTwo.metricsFieldText.setText(getResources().getString(R.string.birth_time));
        mBinding.metricsFieldTwo.metricsFieldText.setTypeface(poiretOne);
        mBinding.metricsFieldTwo.metricsFieldIcon.setImageDrawable(getResources().getDrawable(R.drawable.clock3));

        // BIRTH TIMEZONE FIELD
        mBinding.metricsFieldThree.metricsFieldText.setText(getResources().getString(R.string.birth_timezone));
        mBinding.metricsFieldThree.metricsFieldText.setTypeface(poiretOne);
        mBinding.metricsFieldThree.metricsFieldIcon.setImageDrawable(getResources().getDrawable(R.drawable.watch3));

        // LAST PERIOD DATE FIELD
        mBinding.metricsFieldFour.metricsFieldText.setText(getResources().getString(R.string.last_period));
        mBinding.metricsFieldFour.metricsFieldText.setTypeface(poiretOne);
        mBinding.metricsFieldFour.metricsFieldIcon.setImageDrawable(getResources().getDrawable(R.drawable.calendar3));

        // AVERAGE CYCLE FIELD
        mBinding.metricsFieldFive.metricsFieldText.setText(getResources().getString(R.string.average_cycle));
        mBinding.metricsFieldFive.metricsFieldText.setTypeface(poiretOne);
        mBinding.metricsFieldFive.metricsFieldIcon.setImageDrawable(getResources().getDrawable(R.drawable.recycling3));

        // AVERAGE PERIOD FIELD
        mBinding.metricsFieldSix.metricsFieldText.setText(getResources().getString(R.string.average_period));
        mBinding.metricsFieldSix.metricsFieldText.setTypeface(poiretOne);
        mBinding.metricsFieldSix.metricsFieldIcon.setImageDrawable(getResources().getDrawable(R.drawable.sanitary3));
    }

    private void setListeners() {
        mBinding.metricsFieldOne.metricsFieldRoot.setOnClickListener(this);
        mBinding.metricsFieldTwo.metricsFieldRoot.setOnClickListener(this);
        mBinding.metricsFieldThree.metricsFieldRoot.setOnClickListener(this);
        mBinding.metricsFieldFour.metricsFieldRoot.setOnClickListener(this);
        mBinding.metricsFieldFive.metricsFieldRoot.setOnClickListener(this);
        mBinding.metricsFieldSix.metricsFieldRoot.setOnClickListener(this);

        mBinding.metricsSaveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View item) {
        // mActiveLayout is set before any picker opens. onDateSet and the number dialog's OK
        // handler share code across fields and branch on it to know which field to fill.
        switch(item.getId()) {
            case R.id.metrics_field_one :
                mActiveLayout = 1;
                addDatePicker();
                break;
            case R.id.metrics_field_two :
                mActiveLayout = 2;
                addTimePicker();
                break;
            case R.id.metrics_field_three :
                mActiveLayout = 3;
                addZoneSpinner();
                break;
            case R.id.metrics_field_four :
                mActiveLayout = 4;
                addDatePicker();
                break;
            case R.id.metrics_field_five :
                mActiveLayout = 5;
                addNumberPicker(0);
                break;
            case R.id.metrics_field_six :
                mActiveLayout = 6;
                addNumberPicker(1);
                break;
            case R.id.metrics_save_button :
                // Field ids 1..6 are added only by their own handlers, and the set ignores
                // repeats. Size 6 therefore means every field has a value, however often each was
                // re-entered.
                if (mCompletionSet.size() == 6) {
                    // One save at a time; the button comes back only if this save fails.
                    item.setEnabled(false);
                    // Save metrics to database on a background thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Insert metrics into UserMetrics table
                            boolean response = mRepository.insertUserMetrics(mMetrics);
                            // Prepare response to user's save attempt
                            String toastText = response
                                    ? getResources().getString(R.string.save_successful)
                                    : getResources().getString(R.string.save_unsuccessful);

                            // Create forty-year array of estimated expected days & insert
                            if (response) {
                                // This runs on the save thread and only after the metrics row is
                                // inserted. It starts its own thread for the forty-year insert.
                                // The prefs below are therefore written before that insert
                                // finishes.
                                insertExpectedDates();
                                // Set "completed" flag in shared prefs
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(KeyMetricsActivity.this);
                                // The completed flag and the birthday are stored only when the
                                // metrics insert reports success. A failed save leaves both
                                // untouched, so the page can be submitted again.
                                prefs.edit().putBoolean(Constants.COMPLETED_METRICS_PREF_NAME, true).apply();
                                // Set birthday in shared prefs
                                prefs.edit().putString(Constants.USER_BIRTHDAY, mMetrics.getBirthDate()).apply();
                            }

                            final String toastMessage = toastText;
                            // Display toast on UI thread to notify user
                            runOnUiThread(new Runnable() {
                                // Toast has to be shown from the UI thread, not from the save
                                // thread.
                                @Override
                                public void run() {
                                    item.setEnabled(!response);
                                    Toast.makeText(KeyMetricsActivity.this, toastMessage, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }).start();
                } else {
                    // User has not finished all fields
                    Toast.makeText(
                            this,
                            getResources().getString(R.string.metrics_save_incomplete),
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Used by metrics_field_one & metrics_field_four; person enters date data via a DatePicker dialog
     */
    private void addDatePicker() {
        // Gets current time; the picker opens on this date
        final Calendar calendar = Calendar.getInstance();
        // The same calendar is used for the max date first and is then moved back 100 years for
        // the min date. Reversing these steps would also put the max date a century in the past.
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int month = calendar.get(Calendar.MONTH);
        final int year = calendar.get(Calendar.YEAR);

        // Only the birth date opens 20 years back. The last period date opens on today.
        int adjustedYear = year;
        if (mActiveLayout == 1) {
            // Initialize picker to arbitrary initial birthmonth (~20 yrs. prior)
            adjustedYear = year-20;
        }

        // Creates an instance of DatePickerDialog that will handle requested event
        final DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, this, adjustedYear, month, day);

        // Sets max date as current date
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

        // Backs our arbitrary minimum birthdate 100 years prior to current
        calendar.add(Calendar.YEAR, -100);

        // Sets min date as current date minus 100 years
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        // Shows Date Picker modal, which will automatically transmit entry to onDateSet()
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(
            DatePicker view,
            int year,
            int month,
            int day) {

        // Builds string for insertion into HTML formatted TextView
        String monthString = month+1 > 9 ? String.valueOf(month+1) : "0" + String.valueOf(month+1);
        String dayString = day > 9 ? String.valueOf(day) : "0" + String.valueOf(day);
        // DatePicker months are 0-based, hence the +1. Month 2, day 7, year 1999 becomes
        // "03/07/1999". This MM/dd/yyyy layout must match the pattern in getDateFromString.
        String dateString = monthString + "/" + dayString + "/" + year;

        // Any mActiveLayout other than 1 or 4 is ignored here.
        if (mActiveLayout == 1) {
            // BIRTHDATE ENTRY
            String htmlString = "<b>" + getResources().getString(R.string.birth_date) + "</b> "
                    + dateString;

            // The two-argument Html.fromHtml exists only from API 24. Older devices use the
            // deprecated one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBinding.metricsFieldOne.metricsFieldText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
            } else {
                mBinding.metricsFieldOne.metricsFieldText.setText(Html.fromHtml(htmlString));
            }

            // Trigger marquee scroll
            mBinding.metricsFieldOne.metricsFieldText.setSelected(true);
            // Set metric value
            mMetrics.setBirthDate(dateString);
            // Mark field as completed
            mCompletionSet.add(1);
        } else if (mActiveLayout == 4) {
            // LAST PERIOD ENTRY
            String htmlString = "<b>" + getResources().getString(R.string.last_period) + "</b> "
                    + dateString;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBinding.metricsFieldFour.metricsFieldText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
            } else {
                mBinding.metricsFieldFour.metricsFieldText.setText(Html.fromHtml(htmlString));
            }

            // Trigger marquee scroll
            mBinding.metricsFieldFour.metricsFieldText.setSelected(true);
            // Set metric value
            mMetrics.setLastPeriodDate(dateString);
            // Mark field as completed
            mCompletionSet.add(4);
        }
    }

    /**
     * Used by metrics_field_two; person enters a 24-hour time via a TimePicker dialog
     */
    private void addTimePicker() {
        // Creates an instance of Hour & Min Picker that will handle requested event
        final TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // 24-hour time, zero-padded to HH:mm. Hour 9 and minute 5 become "09:05".
                        String hourString = String.valueOf(hourOfDay);
                        String minuteString = String.valueOf(minute);
                        String timeString = hourOfDay < 10 ? "0" + hourString : hourString;
                        timeString += ":";
                        timeString += minute < 10 ? "0" + minuteString : minuteString;

                        String htmlString = "<b>" + getResources().getString(R.string.birth_time) + "</b> "
                                + timeString;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mBinding.metricsFieldTwo.metricsFieldText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            mBinding.metricsFieldTwo.metricsFieldText.setText(Html.fromHtml(htmlString));
                        }

                        // Set metric value
                        mMetrics.setBirthTime(timeString);
                        // Mark field as completed
                        mCompletionSet.add(2);
                    }
                },
                0,
                0,
                true);

        // Shows Hour & Minute Picker modal. Will automatically transmit entry to onTimeSet()
        timePickerDialog.show();
    }

    /**
     * Used by metrics_field_three only; when triggered, opens modal for time zone selection
     *
     * Time zones are read from the timezones.json asset and shown as the description (minus its
     * last five characters), a slash, and the offset relative to GMT.
     */
    private void addZoneSpinner() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<CommonTimezone>>() {}.getType();
        List<CommonTimezone> zoneList = null;
        try {
            InputStream in = getAssets().open("timezones.json");

            int size = in.available();

            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();

            String json = new String(buffer, StandardCharsets.UTF_8);
            // If the asset cannot be read, zoneList stays null, displayZones stays null and no
            // dialog is shown.
            zoneList = gson.fromJson(json, type);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String[] displayZones = null;
        if (zoneList != null) {
            displayZones = new String[zoneList.size()];
            CommonTimezone zone;
            for (int i = 0; i < zoneList.size(); i++) {
                zone = zoneList.get(i);
                // Each entry is the description without its last five characters, then "/", then
                // the GMT offset. A description shorter than five characters would throw here.
                displayZones[i] = zone.getDescription().substring(0, zone.getDescription().length() - 5);
                displayZones[i] += "/";
                displayZones[i] += zone.getRelativeToGMT();
            }
        }

        if (displayZones != null) {
            // Load in XML layout file
            FrameLayout layout = (FrameLayout)
                    LayoutInflater.from(this).inflate(R.layout.number_dialog, null);

            // Extract NumberPicker from layout
            final NumberPicker np = layout.findViewById(R.id.number_picker);

            // Set range of selectable values
            np.setMaxValue(30);
            // With the range fixed at 0..30, setDisplayedValues below needs at least 31 entries or
            // NumberPicker throws. Because min is 0, getValue() indexes displayZones directly in
            // the OK handler.
            np.setMinValue(0);

            // Set default value
            np.setValue(20);
            // Allow spinning
            np.setWrapSelectorWheel(true);
            // Use custom string values to display timezone options
            np.setDisplayedValues(displayZones);

            EditText editText = np.findViewById(
                    Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));

            // The anonymous OK listener can capture only a final reference. displayZones is
            // reassigned above, so it cannot be captured itself.
            final String[] finalDisplayZones = displayZones;
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Select birth timezone")
                    .setView(layout)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saves number picker choice
                            final String selectedTimezone = finalDisplayZones[np.getValue()];
                            // Displays time zone choice
                            String htmlString = "<b>" + getResources().getString(R.string.birth_timezone) + "</b> "
                                    + selectedTimezone;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mBinding.metricsFieldThree.metricsFieldText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                mBinding.metricsFieldThree.metricsFieldText.setText(Html.fromHtml(htmlString));
                            }
                            // Trigger marquee text scrolling in case of long text
                            mBinding.metricsFieldThree.metricsFieldText.setSelected(true);
                            // Set metric value
                            mMetrics.setBirthTimezone(selectedTimezone);
                            // Mark field as completed
                            mCompletionSet.add(3);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            // Create and show the AlertDialog
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Used by metrics_field_five & metrics_field_six; opens modal for number selection
     * @param spinnerType Used to define the number range, which is different for cycle vs. period
     */
    private void addNumberPicker(int spinnerType) {
        int maxNumber;
        int minNumber;
        int defaultNumber;
        // 1 selects the period range. Any other value selects the cycle range.
        if (spinnerType == 1) {
            // Period range 2-10 days, default 5
            maxNumber = 10;
            minNumber = 2;
            defaultNumber = 5;
        } else {
            // Cycle range 22-50 days, default 28
            maxNumber = 50;
            minNumber = 22;
            defaultNumber = 28;
        }

        // Load in XML layout file
        FrameLayout layout = (FrameLayout)
                LayoutInflater.from(
                        new ContextThemeWrapper(this, R.style.NumberPickerTextColorStyle))
                        .inflate(R.layout.number_dialog, null);

        // Extract NumberPicker from layout
        final NumberPicker np = layout.findViewById(R.id.number_picker);

        // Set range of selectable values (inclusive)
        np.setMaxValue(maxNumber);
        np.setMinValue(minNumber);
        // Set default value
        np.setValue(defaultNumber);
        // Disallow spinning
        np.setWrapSelectorWheel(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Select duration in days")
                .setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String days = String.valueOf(np.getValue()) + " "
                                + getResources().getString(R.string.average_days);
                        // The same dialog serves fields 5 and 6. The choice comes from
                        // mActiveLayout set in onClick, not from spinnerType.
                        if (mActiveLayout == 5) {
                            String htmlString = "<b>" + getResources().getString(R.string.average_cycle) + "</b> "
                                    + days;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mBinding.metricsFieldFive.metricsFieldText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                mBinding.metricsFieldFive.metricsFieldText.setText(Html.fromHtml(htmlString));
                            }

                            // Trigger marquee text scrolling in case of long text
                            mBinding.metricsFieldFive.metricsFieldText.setSelected(true);
                            // Set metric value & its origin
                            mMetrics.setAverageCycle((double)np.getValue());
                            // Records that the average rests on a single input, the value picked
                            // here.
                            mMetrics.setNumCycleInputs(1);
                            // Mark field as completed
                            mCompletionSet.add(5);
                        } else if (mActiveLayout == 6) {
                            String htmlString = "<b>" + getResources().getString(R.string.average_period) + "</b> "
                                    + days;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                mBinding.metricsFieldSix.metricsFieldText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                mBinding.metricsFieldSix.metricsFieldText.setText(Html.fromHtml(htmlString));
                            }

                            // Trigger marquee text scrolling in case of long text
                            mBinding.metricsFieldSix.metricsFieldText.setSelected(true);
                            // Set metric value
                            mMetrics.setAveragePeriod((double)np.getValue());
                            mMetrics.setNumPeriodInputs(1);
                            // Mark field as completed
                            mCompletionSet.add(6);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // Create and show the AlertDialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Required by OnValueChangeListener; intentionally does nothing
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {}

    /**
     * Builds the user's forty-year day array from the submitted last period date, average period
     * length and average cycle length, then stores it and restarts the splash screen.
     *
     * Each day starts at 1; days whose position in the cycle falls within the expected period are
     * multiplied by Constants.EXPECTED_PRIME, and days within the seven-day window starting
     * (average cycle - 16) days into the cycle are multiplied by Constants.OVULATION_PRIME.
     */
    private void insertExpectedDates() {
        // Sets number of expected days based on UserMetric.getAveragePeriod
        int numExpectedDays = (int)Math.round(mMetrics.getAveragePeriod());
        // Sets interval length of days elapsed between ovulations
        int averageCycle = (int)Math.round(mMetrics.getAverageCycle());

        // Date from previous user entry; first day of the last period
        Date lastPeriod = getDateFromString(mMetrics.getLastPeriodDate());
        // Creates a new forty-year days object to be filled with predictions
        FortyYearActualTimes fortyTimes = new FortyYearActualTimes();

        // Retrieve days array for initialization
        int[] daysArr = fortyTimes.getDays();
        // Establish the previous period's offset within the cycle
        int lastInModuloArr = FortyYearActualTimes.getAbsoluteDayFromDate(lastPeriod);
        // Offset of the last period's first day within a cycle. Array index i lands on cycle day 1
        // whenever i ≡ predictedPeriodIndex (mod averageCycle). For example, absolute day 1000
        // with a 28-day cycle gives 1000 % 28 = 20, so indices 20, 48, 76, … are day 1.
        int predictedPeriodIndex = lastInModuloArr % averageCycle;
        // Cycle day after which the ovulation window begins
        int ovulationStartDay = averageCycle - 16;

        // currentDay runs 1..averageCycle-1, and 0 stands for the last cycle day. floorMod keeps
        // it in that range for the days before predictedPeriodIndex too. For example, with index
        // 20 and cycle 28, i = 19 gives 0, i = 20 gives 1, i = 24 gives 5 and i = 0 gives 9.
        int currentDay;
        // Traverse the array to determine if corresponding dates meet prediction formulas
        for (int i = 0; i < daysArr.length; i++) {
            // Re-initializes day indicator to 1 before applying prediction factors
            daysArr[i] = 1;

            // Position of this day within the cycle
            currentDay = Math.floorMod((i - predictedPeriodIndex) + 1, averageCycle);
            // Tests whether currentDate meets requirements for predicted period start
            if (currentDay >= 1 && currentDay <= numExpectedDays) {
                daysArr[i] *= Constants.EXPECTED_PRIME;
            }

            // Tests whether currentDate meets requirements for predicted ovulation start
            if (currentDay > ovulationStartDay && currentDay <= ovulationStartDay + 7) {
                // A day in both windows ends up as EXPECTED_PRIME * OVULATION_PRIME, so each
                // factor can still be recovered by divisibility. With the cycle at its 22-day
                // minimum, the window is days 7..13, and a 10-day period overlaps it on days
                // 7..10. Because the cycle is at least 22, the window ends at averageCycle - 9,
                // which is always inside the cycle and never wraps past 0.
                daysArr[i] *= Constants.OVULATION_PRIME;
            }
        }

        // Place days array back to write to field in database
        fortyTimes.setDays(daysArr);

        // Run insert on background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The repository insert runs off the UI thread. Only the activity launch
                // afterwards goes back to it.
                mRepository.insertUserFortyTimes(fortyTimes);
                // Reload the app through the splash screen on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starts the app again through the splash screen after the forty-year row
                        // has been inserted.
                        Intent intent = new Intent(KeyMetricsActivity.this, SplashActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }

    // Converts a slash-separated MM/dd/yyyy string to a Date; null if it cannot be parsed
    private Date getDateFromString(String string) {
        // Sets expected string format
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        // Convert string date back to date format
        Date date = null;
        try {
            // The pattern must match the string built in onDateSet. On a ParseException the method
            // returns null.
            date = sdf.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
