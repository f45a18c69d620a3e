package com.evmezo.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.evmezo.app.daily.DailyViewActivity;
import com.evmezo.app.daily.utils.DaySwipeListener;
import com.evmezo.app.database.UserRepository;
import com.evmezo.app.databinding.ActivityMainBinding;
import com.evmezo.app.genericUtils.DateProvider;
import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserMetrics;
import com.evmezo.app.monthly.MonthlyViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Home screen for the single day held in mCalendar. The moon phase follows the date alone. The
 * cycle day, flow date, user archetype, pearl and affirmation also need the metrics loaded in
 * getUserData.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityMainBinding mBinding;

    private UserRepository mRepository;
    private UserMetrics mMetrics;
    private FortyYearActualTimes mFortyTimes;
    private Calendar mCalendar;
    private DaySwipeListener mDaySwipeListener;

    /**
     * userArch is 1–4, moonArch 1–8 (one per phase name) and moonSimpleArch 1–4. The display
     * methods overwrite them, so until those run the dialogs and affirmation use 1.
     */
    private int userArch = 1, moonArch = 1, moonSimpleArch = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mRepository = new UserRepository(getApplication());

        // Created once, so a day picked by swiping or the arrows survives onResume, which redraws
        // for this date rather than today.
        mCalendar = Calendar.getInstance();

        setMainTextAndTypeface();
        setListeners();
        listenForSwipes();
    }

    @Override
    protected void onResume() {
        Log.i("HGHG", "onResume called");
        super.onResume();

        // The moon phase depends only on the date and can draw right away. The cycle-dependent
        // parts wait for the database load started next.
        displayMoonPhase(DateProvider.getMoonDate(mCalendar));
        getUserData();
    }

    /**
     * Sets the typeface for most text items on the main screen.
     */
    private void setMainTextAndTypeface() {
        Typeface defaultTypeFace = Typeface.createFromAsset(getAssets(), "Muli.ttf");
        Typeface boldTypeFace = Typeface.create(defaultTypeFace, Typeface.BOLD);

        mBinding.mainMonthlyButton.setTypeface(defaultTypeFace);
        mBinding.mainDailyButton.setTypeface(defaultTypeFace);
        mBinding.mainMoonPhaseText.setTypeface(defaultTypeFace);

        mBinding.mainAffirmationText.setTypeface(boldTypeFace);
        mBinding.mainFlowDateText.setTypeface(boldTypeFace);
        mBinding.mainCycleDayText.setTypeface(boldTypeFace);
    }

    private void setListeners() {
        mBinding.mainDailyButton.setOnClickListener(this);
        mBinding.mainMonthlyButton.setOnClickListener(this);
        mBinding.mainArchetypeBottom.setOnClickListener(this);
        mBinding.mainArchetypeTop.setOnClickListener(this);

        mBinding.mainNextButton.setOnClickListener(this);
        mBinding.mainPreviousButton.setOnClickListener(this);

    }

    /**
     * Responsible for listening for swipes left/right throughout the day, and changing
     * calendar days accordingly. Sets a touch listener to the entire view.
     */
    private void listenForSwipes() {
        ConstraintLayout constraintLayout = mBinding.mainSwipeLayout;

        // Instantiate our DaySwipeListener subclass to deal with left/right swipes
        mDaySwipeListener = new DaySwipeListener(this) {
            @Override
            public void onSwipeLeft() {
                // A left swipe moves forward one day and a right swipe moves back, matching the
                // next and previous buttons.
                animateView(findViewById(R.id.main_swipe_layout), 1);
            }

            @Override
            public void onSwipeRight() {
                animateView(findViewById(R.id.main_swipe_layout), -1);
            }
        };

        // Apply the swipe listener to our constraint layout
        constraintLayout.setOnTouchListener(mDaySwipeListener);
    }

    /**
     * Slides view out and back in with a new calendar day; updates calendar and adjusts moon info (static) when called
     * @param view The view to slide
     * @param direction int moving forward or back a day; example: 1 or -1
     */
    private void animateView(View view, int direction) {
        // There are three steps. The view slides 1000 px off toward the swipe, jumps instantly to
        // the opposite side, then slides back to 0, so the new day seems to enter from the other
        // edge. For direction 1 the view leaves to -1000 and comes back from +1000.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationX", (-1000 * direction));
        slideOut.setDuration(350);

        slideOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ObjectAnimator slideOffScreen = ObjectAnimator.ofFloat(view, "translationX", (1000 * direction));
                slideOffScreen.setDuration(0);

                slideOffScreen.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "translationX", 0);
                        slideIn.setDuration(250);
                        // The date changes while the view is off screen, so it slides back in with
                        // the new day. A tap during an animation starts another chain, and each
                        // chain adds its own day.
                        mCalendar.add(Calendar.DATE, direction);
                        displayMoonPhase(DateProvider.getMoonDate(mCalendar));
                        // setDayOfCycle reads mMetrics, which stays null until the first load in
                        // getUserData completes; that load then draws the day moved to here.
                        if (mMetrics != null) {
                            setDayOfCycle();
                        }
                        slideIn.start();

                        slideIn.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                slideOffScreen.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        slideOut.start();
    }

    /**
     * Responds to onClick events of buttons. Opens daily/monthly activities and archetype dialogs,
     * or moves a day forward or back.
     * @param v The view clicked
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_archetype_bottom: {
                Bundle args = new Bundle();
                // Category 0 shows the user archetype (userArch) and category 1 the moon archetype
                // (moonSimpleArch). Both dialogs share the tag "archetype".
                args.putInt(Constants.DIALOG_TYPE, userArch);
                args.putInt(Constants.DIALOG_CATEGORY, 0);

                ArchetypeDialog dialog = ArchetypeDialog.newInstance(args);
                dialog.show(getSupportFragmentManager(), "archetype");
                break;
            }
            case R.id.main_archetype_top: {
                Bundle args = new Bundle();
                args.putInt(Constants.DIALOG_TYPE, moonSimpleArch);
                args.putInt(Constants.DIALOG_CATEGORY, 1);

                ArchetypeDialog dialog = ArchetypeDialog.newInstance(args);
                dialog.show(getSupportFragmentManager(), "archetype");
                break;
            }
            case R.id.main_daily_button:
                Intent intentToDaily = new Intent(this, DailyViewActivity.class);
                intentToDaily.putExtra(Constants.MONTHLY_SOURCE_KEY, Constants.MONTHLY_SOURCE_VALUE_MAIN);
                // The day is sent as epoch milliseconds, and the monthly screen gets the same key.
                intentToDaily.putExtra(Constants.TO_DAILY_DATE_KEY, mCalendar.getTime().getTime());
                startActivity(intentToDaily);
                break;
            case R.id.main_monthly_button:
                Intent intentToMonthly = new Intent(this, MonthlyViewActivity.class);
                intentToMonthly.putExtra(Constants.MONTHLY_SOURCE_KEY, Constants.MONTHLY_SOURCE_VALUE_MAIN);
                intentToMonthly.putExtra(Constants.TO_DAILY_DATE_KEY, mCalendar.getTime().getTime());
                startActivity(intentToMonthly);
                break;
            case R.id.main_previous_button:
                animateView(findViewById(R.id.main_swipe_layout), -1);
                break;
            case R.id.main_next_button:
                animateView(findViewById(R.id.main_swipe_layout), 1);
                break;
        }
    }

    /**
     * Method will display the correct moon phase drawable, based on the given date. Will also call
     * methods to update the information text from R.array.moon_phase_names and a moon archetype
     * image based on the given date.
     * @param moonDay Double day of the moon at the given date (calculated using the moon cycle length
     *                values)
     */
    private void displayMoonPhase(double moonDay) {
        // Flooring maps a moon day such as 12.7 to slot 12, so assets Moon_0.png through
        // Moon_29.png cover the accepted range.
        String daySlot = String.valueOf((int) Math.floor(moonDay));

        if (moonDay < 30.0 && moonDay >= 0.0) {
            String imageUriString = "moonPhases/Moon_" + daySlot + ".png";
            try (InputStream stream = getAssets().open(imageUriString)) {
                Drawable drawable = Drawable.createFromStream(stream, null);
                mBinding.mainMoonPhaseImage.setImageDrawable(drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }

            setMoonText(moonDay);
            setMoonArchetype(moonDay);

        } else {
            // Out-of-range days leave the image, phase text and both moon archetype fields as they
            // were.
            Toast.makeText(this, "Uh, what", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Method will set the moon phase information text to the appropriate value.
     * @param moonDay Double day of the moon at the given date
     */
    private void setMoonText(double moonDay) {
        // Eight phases split at 3.5, 7, 11.5, 15, 18.5, 22.5, 26 and 29.5 days. moonArch 1–8 later
        // indexes the affirmation arrays, so those arrays and moon_phase_names each need at least
        // eight entries. From 29.5 up to 30 the fallback text is shown and moonArch keeps its
        // previous value.
        String[] moonPhaseNames = getResources().getStringArray(R.array.moon_phase_names);

        if (moonDay >= 0.0 && moonDay < 3.5) {
            mBinding.mainMoonPhaseText.setText(moonPhaseNames[0]);
            moonArch = 1;

        } else if (moonDay < 7.0) {
            mBinding.mainMoonPhaseText.setText(moonPhaseNames[1]);
            moonArch = 2;

        } else if (moonDay < 11.5) {
            mBinding.mainMoonPhaseText.setText(moonPhaseNames[2]);
            moonArch = 3;

        } else if (moonDay < 15.0) {
            mBinding.mainMoonPhaseText.setText(moonPhaseNames[3]);
            moonArch = 4;

        } else if (moonDay < 18.5) {
            mBinding.mainMoonPhaseText.setText(moonPhaseNames[4]);
            moonArch = 5;

        } else if (moonDay < 22.5) {
            mBinding.mainMoonPhaseText.setText(moonPhaseNames[5]);
            moonArch = 6;

        } else if (moonDay < 26.0) {
            mBinding.mainMoonPhaseText.setText(moonPhaseNames[6]);
            moonArch = 7;

        } else if (moonDay < 29.5){
            mBinding.mainMoonPhaseText.setText(moonPhaseNames[7]);
            moonArch = 8;

        } else {
            mBinding.mainMoonPhaseText.setText("Ermahgerrrd!!");
        }
    }

    /**
     * Method is responsible for setting the top Archetype image based on the moon phase of the
     * given date.
     * @param moonDay Double day of the moon at the given date
     */
    private void setMoonArchetype(double moonDay) {
        String imageUriString = "moonArchetypes/";
        // This is a coarser four-way split: sage below 3.5, maiden to 11.5, mother to 22.5,
        // enchantress to 28.5, then sage again.
        if (moonDay >= 0.0 && moonDay < 3.5) {
            imageUriString += "sage_3.png";
            moonSimpleArch = 1;
        } else if (moonDay >= 3.5 && moonDay < 11.5) {
            imageUriString += "maiden_3.png";
            moonSimpleArch = 2;
        } else if (moonDay < 22.5) {
            imageUriString += "mother_3.png";
            moonSimpleArch = 3;
        } else if (moonDay < 28.5) {
            imageUriString += "enchantress_3.png";
            moonSimpleArch = 4;
        } else {
            imageUriString += "sage_3.png";
            moonSimpleArch = 1;
        }

        try (InputStream stream = getAssets().open(imageUriString)) {
            Drawable drawable = Drawable.createFromStream(stream, null);
            mBinding.mainArchetypeTop.setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method sets the text value of the cycle day based on the user's calendar day, and adjusted
     * for average cycle length.
     */
    private void setDayOfCycle() {
        // Set the UI to show the correct day of cycle
        Log.i("HGHG", "setting day of cycle: " + mMetrics.getLastPeriodDate());
        // Requires mMetrics to be loaded and lastPeriodDate to be in MM/dd/yyyy, since
        // getDateFromString returns null otherwise.
        String lastPeriodDate = mMetrics.getLastPeriodDate();

        Calendar lastPeriodCalendar = Calendar.getInstance();
        lastPeriodCalendar.setTime(getDateFromString(lastPeriodDate));
        // lastPeriodCalendar is local midnight, while mCalendar carries the current time of day,
        // so the difference has a fractional part. Ceil then counts the period start day as day 1:
        // 0.4 days after gives 1, and 10.4 gives 11. The 86,400,000 ms per day fits in an int.
        double dayDiff = (double) (mCalendar.getTimeInMillis() - lastPeriodCalendar.getTimeInMillis())
                / (1000 * 60 * 60 * 24 );
        int dayDiffInt = (int) Math.ceil(dayDiff);

        int averageCycle = (int) Math.round(mMetrics.getAverageCycle());

        // Java's % keeps the sign of the dividend, so dates before the last period give negatives
        // that are shifted up, and an exact multiple becomes averageCycle rather than 0. The
        // result is always 1..averageCycle. With a 28-day cycle, 29 gives 1 and -2 gives 26.
        // averageCycle must round to at least 1.
        int cycleDayInt = dayDiffInt % averageCycle;
        if (cycleDayInt == 0) {
            cycleDayInt = (int) Math.round(mMetrics.getAverageCycle());
        } else if (cycleDayInt < 0) {
            cycleDayInt += (int) Math.round(mMetrics.getAverageCycle());
        }

        mBinding.mainCycleDayNumber.setText(String.valueOf(cycleDayInt));
        mBinding.mainDateText.setText(DateProvider.getFullDate(mCalendar.getTime()));

        setFlowDate(cycleDayInt);
        setUserArchetype(cycleDayInt);
    }

    /**
     * Calculates the next flow date depending on the cycle day. Will always be the current day
     * OR the next day the counter cycles to zero.
     * @param cycleDayInt Integer value of the day of the cycle
     */
    private void setFlowDate(int cycleDayInt) {
        // Cycle day 1 is the flow day itself. Otherwise the next flow is the day the count returns
        // to 1: with a 28-day cycle, day 26 gives today + 3.
        if (cycleDayInt == 1) {
            mBinding.mainFlowDateDate.setText
                    (DateProvider.getDayMonthString(mCalendar.getTime()));
        } else {
            Calendar flowCalendar = Calendar.getInstance();
            flowCalendar.setTime(mCalendar.getTime());
            flowCalendar.add(Calendar.DATE, ((int) Math.round(mMetrics.getAverageCycle())
                    - cycleDayInt) + 1);
            mBinding.mainFlowDateDate.setText
                    (DateProvider.getDayMonthString(flowCalendar.getTime()));
        }
    }

    /**
     * Responsible for setting the user archetype based on the cycle day.
     * @param cycleDayInt Integer value of the day of the cycle
     */
    private void setUserArchetype(int cycleDayInt) {
        String imageUriString = "userArchetypes/";

        int averagePeriod = (int) Math.round(mMetrics.getAveragePeriod());
        int averageCycle = (int) Math.round(mMetrics.getAverageCycle());

        /*
            The maiden phase runs until averageCycle - 15; the mother phase then lasts
            through averageCycle - 9, after which the enchantress phase begins.
         */
        int maidenStart = averageCycle - 15;
        int motherEnd = averageCycle - 9;

        // With averagePeriod 5 and averageCycle 28, maidenStart is 13 and motherEnd 19. So days
        // 1–5 are sage, 6–12 maiden, 13–19 mother and 20–28 enchantress. When averagePeriod is
        // maidenStart - 1 or more, no day is maiden.
        if (cycleDayInt <= averagePeriod) {
            imageUriString += "sage_white_3.png";
            userArch = 1;
        } else if (cycleDayInt < maidenStart) {
            imageUriString += "maiden_white_3.png";
            userArch = 2;
        } else if (cycleDayInt <= motherEnd) {
            imageUriString += "mother_white_3.png";
            userArch = 3;
        } else {
            imageUriString += "enchantress_white_3.png";
            userArch = 4;
        }

        try (InputStream stream = getAssets().open(imageUriString)) {
            Drawable drawable = Drawable.createFromStream(stream, null);
            mBinding.mainArchetypeBottom.setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Both calls depend on the userArch just set here. The affirmation also uses moonArch from
        // the last displayMoonPhase.
        setPearl(cycleDayInt, averagePeriod, maidenStart, motherEnd);
        setAffirmationMessage();
    }

    /**
     * This logic will calculate the correct day of the pearl to display.
     * @param cycleDayInt Integer value of the day of the cycle
     * @param averagePeriod Integer value of the user's average period length
     * @param maidenStart Integer cycle day at which the maiden phase ends (average cycle - 15)
     * @param motherEnd Integer last cycle day of the mother phase (average cycle - 9)
     */
    private void setPearl(int cycleDayInt, int averagePeriod, int maidenStart, int motherEnd) {
        // Set the pearl day and number based on the cycle day.
        String pearlDayDrawable;
        switch (userArch) {
            case 1:
                // Sage days show pearl 00.png. The other branches map their phase onto 15–21,
                // 22–25 and 26–29.
                pearlDayDrawable = "00";
                break;
            case 2:
                // Maiden days run from averagePeriod + 1 to maidenStart - 1 and scale onto 15..21.
                // The last day gives 7 + 15 = 22, which the cap turns into 21.
                double maxOfMaiden = maidenStart - 1;
                pearlDayDrawable =
                        String.valueOf(Math.min((int)((((double)(cycleDayInt - averagePeriod) /
                                (maxOfMaiden - averagePeriod)) * 7.0) + 15), 21));
                break;
            case 3:
                // With maidenStart 13 and motherEnd 19 the range is 7 days. Day 13 gives
                // int(1/7*4) = 0, so 22. Day 19 gives 4, so 26, capped to 25.
                double motherRange = motherEnd - maidenStart + 1;
                double rangeOfDay = cycleDayInt - (maidenStart - 1);
                double ratio = rangeOfDay / motherRange;
                double scaledRatio = ratio * 4;
                int roundedRatio = (int) scaledRatio;
                roundedRatio += 22;
                roundedRatio = Math.min(roundedRatio, 25);
                pearlDayDrawable = String.valueOf(roundedRatio);
                break;
            case 4:
                double maxOfEnchantress = Math.round(mMetrics.getAverageCycle());
                // With motherEnd 19 and a 28-day cycle the range is 9. Day 20 gives int(4/9) = 0,
                // so 26. Day 28 gives 4, so 30, capped to 29.
                double enchantressRange = maxOfEnchantress - motherEnd;
                double rangeDiff = cycleDayInt - motherEnd;
                double enchantressRatio = rangeDiff / enchantressRange;
                double enchantScaledRatio = enchantressRatio * 4;
                int enchantRoundedRatio = 26;
                enchantRoundedRatio += (int) enchantScaledRatio;
                enchantRoundedRatio = Math.min(enchantRoundedRatio, 29);
                pearlDayDrawable = String.valueOf(enchantRoundedRatio);
                break;
            default:
                pearlDayDrawable = String.valueOf(Math.min((int)
                        ((double) (cycleDayInt - motherEnd) /
                        ((int) Math.round(mMetrics.getAverageCycle()) - motherEnd) * 4.0) + 26, 29));
        }
        pearlDayDrawable += ".png";

        try (InputStream stream = getAssets().open("pearlPhases/" + pearlDayDrawable)) {
            Drawable pearlDrawable = Drawable.createFromStream(stream, null);
            mBinding.mainOvulationPearl.setImageDrawable(pearlDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method is responsible for choosing the correct affirmation based on the two archetypes.
     */
    private void setAffirmationMessage() {
        // moonArch is 1-based. Index 0–7 picks the message for the current moon phase from the
        // array of the user archetype.
        int index = moonArch - 1;

        String message;
        switch(userArch) {
            case 1:
                message = getResources().getStringArray(R.array.sage_messages)[index];
                break;
            case 2:
                message = getResources().getStringArray(R.array.maiden_messages)[index];
                break;
            case 3:
                message = getResources().getStringArray(R.array.mother_messages)[index];
                break;
            case 4:
                message = getResources().getStringArray(R.array.enchantress_messages)[index];
                break;
            default:
                message = getResources().getStringArray(R.array.sage_messages)[index];
        }

        mBinding.mainAffirmationText.setText(message);
        // A TextView runs a marquee only while selected, which matters if the layout ellipsizes
        // this text as a marquee.
        mBinding.mainAffirmationText.setSelected(true);
    }

    private void getUserData() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing birthday is read as an empty string and still used as the lookup key for both
        // queries.
        final String birthday = sharedPreferences.getString(Constants.USER_BIRTHDAY, "");

        // The queries run off the UI thread and are chained so the second starts after the first
        // returns. setDayOfCycle runs on the UI thread only after both, once mMetrics is set. Each
        // onResume starts a new chain.
        new AsyncTask<Void, Void, UserMetrics>() {
            @Override
            protected UserMetrics doInBackground(Void... voids) {
                return mRepository.getUserMetrics(birthday);
            }

            @Override
            protected void onPostExecute(UserMetrics userMetrics) {
                mMetrics = userMetrics;

                new AsyncTask<Void, Void, FortyYearActualTimes>() {
                    @Override
                    protected FortyYearActualTimes doInBackground(Void... voids) {
                        return mRepository.getFortyTimes(birthday);
                    }

                    @Override
                    protected void onPostExecute(FortyYearActualTimes fortyYearActualTimes) {
                        mFortyTimes = fortyYearActualTimes;
                        setDayOfCycle();
                    }
                }.execute();
            }
        }.execute();
    }

    private Date getDateFromString(String dateString) {
        // The pattern is month/day/year in the default time zone, giving local midnight.
        // Unparseable input returns null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date returnDate = null;
        try {
            returnDate = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return returnDate;
    }
}
