/*
 * Shows one day's entries as a two-column grid and lets the user save them, move a day forward or
 * back, or return to the screen they came from. The date to show arrives as a millisecond extra in
 * the starting intent and is held in mCurrentCalendar, which also keys every load and save through
 * DateProvider.getFullDate. Saved selections for that day are read on a background thread and
 * pushed into DailyItemsAdapter. Moving between days, whether by the arrow buttons or by a
 * horizontal swipe anywhere on the screen, runs a slide animation, and the calendar changes and
 * data reloads only when it ends.
 */
package com.evmezo.app.daily;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmezo.app.ArchetypeDialog;
import com.evmezo.app.Constants;
import com.evmezo.app.MainActivity;
import com.evmezo.app.R;
import com.evmezo.app.daily.utils.DailyItemsAdapter;
import com.evmezo.app.daily.utils.DaySwipeListener;
import com.evmezo.app.database.UserRepository;
import com.evmezo.app.databinding.ActivityDailyViewBinding;
import com.evmezo.app.genericUtils.DateProvider;
import com.evmezo.app.models.DailyItem;
import com.evmezo.app.models.UserDaily;
import com.evmezo.app.monthly.MonthlyViewActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyViewActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityDailyViewBinding mBinding;

    private RecyclerView mRecycler;
    private DailyItemsAdapter mAdapter;
    /**
     * Used from background threads in loadCurrentData and saveCurrentData.
     */
    private UserRepository mRepository;
    /**
     * The list is fixed for the life of the screen; the span lookup and the adapter read the same
     * list, so positions match between them.
     */
    private List<DailyItem> mItems;

    /**
     * The day being shown; animateView moves it, and loadCurrentData and saveCurrentData key their
     * data by its formatted date.
     */
    private Calendar mCurrentCalendar;
    private Date mCurrentDate;
    private DaySwipeListener mDaySwipeListener;
    /**
     * True when the intent says the screen was opened from the monthly view, so back returns there
     * instead of to MainActivity.
     */
    private boolean fromMonth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_view);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_daily_view);
        mRepository = new UserRepository(getApplication());

        mCurrentCalendar = Calendar.getInstance();
        mCurrentDate = mCurrentCalendar.getTime();
        Typeface buttonTypefaceMuli = Typeface.createFromAsset(getAssets(), "Muli.ttf");
        mBinding.dailySaveButton.setTypeface(buttonTypefaceMuli);
        mBinding.dailyDateText.setTypeface(buttonTypefaceMuli);
        Intent callingIntent = getIntent();
        Bundle data = callingIntent.getExtras();
        // A missing source extra falls back to the main-screen value, leaving fromMonth false.
        String source = data.getString(Constants.MONTHLY_SOURCE_KEY, Constants.MONTHLY_SOURCE_VALUE_MAIN);
        if(source.equals(Constants.MONTHLY_SOURCE_VALUE_MONTHLY)) {
            mBinding.dailyActivityBackText.setText(getResources().getString(R.string.monthly_view));
            fromMonth = true;
        }
        // The date comes from the intent as epoch milliseconds; when that extra is missing, -1
        // yields a date one millisecond before the epoch.
        mCurrentDate.setTime(callingIntent.getLongExtra(Constants.TO_DAILY_DATE_KEY, -1));
        // getTime returned a separate Date, so the calendar is set from it explicitly.
        mCurrentCalendar.setTime(mCurrentDate);
        updateDateText(mCurrentDate);
        // Items must be set before setUpRecycler, whose span lookup and adapter read this list.
        mItems = DailyItem.getTempDailyItems(this);
        setUpRecycler();
        setUpListeners();
        listenForSwipes();
    }

    /******************************************Methods*************************************************/

    private void updateDateText(Date date) {
        mBinding.dailyDateText.setText(DateProvider.getFullDate(date));
    }

    private void setUpListeners() {
        mBinding.dailyNextButton.setOnClickListener(this);
        mBinding.dailyPreviousButton.setOnClickListener(this);
        mBinding.dailySaveButton.setOnClickListener(this);
        mBinding.dailyActivityBackButton.setOnClickListener(this);
        mBinding.dailySubsctiptionHelpButton.setOnClickListener(this);
    }

    private void setUpRecycler() {
        mRecycler = mBinding.dailyItemsRecycler;
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers and large edit fields take both columns; other items take one. For
                // example, a header followed by two small items fills one row with the header and
                // a second row with the two items side by side.
                String type = mItems.get(position).getType();
                if(type.equals(Constants.DAILY_ITEM_SECTION_HEADER) ||
                        type.equals(Constants.DAILY_ITEM_LARGE_EDIT)) {
                    return 2;
                } else
                    return 1;
            }
        });
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(gridManager);
        mAdapter = new DailyItemsAdapter(this);
        mAdapter.setItems(mItems);
        mRecycler.setAdapter(mAdapter);
        // Called last because it uses mAdapter, which is created just above.
        loadCurrentData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daily_previous_button:
                handleGoBack();
                break;
            case R.id.daily_save_button:
                saveCurrentData();
                break;
            case R.id.daily_next_button:
                handleAdvance();
                break;
            case R.id.daily_activity_back_button:
                if(fromMonth) {
                    Intent intent = new Intent(this, MonthlyViewActivity.class);
                    intent.putExtra(Constants.MONTHLY_SOURCE_KEY, Constants.MONTHLY_SOURCE_VALUE_DAILY);
                    Log.i("HGHG", "date being sent to monthly: " + mCurrentCalendar.getTime());
                    // The shown day is passed back in milliseconds so the monthly view can open on
                    // it, including any day reached by swiping.
                    intent.putExtra(Constants.FROM_DAILY_DATE_KEY, mCurrentCalendar.getTime().getTime());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.daily_subsctiption_help_button:
                Bundle args = new Bundle();
                // The dialog type and category are passed to ArchetypeDialog, which chooses its
                // content from them.
                args.putInt(Constants.DIALOG_TYPE, 11);
                args.putInt(Constants.DIALOG_CATEGORY, 1);
                ArchetypeDialog.newInstance(args).show(getSupportFragmentManager(), "help");
        }


    }

    private void listenForSwipes() {
        ConstraintLayout layout = mBinding.dailyViewRoot;
        // A left swipe moves forward a day and a right swipe moves back, matching the next and
        // previous buttons.
        mDaySwipeListener = new DaySwipeListener(this){
            @Override
            public void onSwipeLeft() {
                handleAdvance();
            }
            @Override
            public void onSwipeRight() {
                handleGoBack();
            }
        };
        layout.setOnTouchListener(mDaySwipeListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is fed to the gesture detector before normal dispatch, so swipes over the
        // grid are seen even when child views would consume them. The event is still dispatched as
        // usual.
        mDaySwipeListener.getGestureDetector().onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    // Slides the view out, jumps it to the other side and slides it back in, then shows the new day
    private void animateView(View view, int direction) {
        // Direction is 1 for the next day and -1 for the previous one. With 1, the view slides to
        // -1000 over 350 ms, jumps to +1000 at once, then slides back to 0 over 250 ms; with -1
        // the movement is mirrored.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationX", -1000 * direction);
        slideOut.setDuration(350);
        slideOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator slideOffScreen = ObjectAnimator.ofFloat(view, "translationX", 1000 * direction);
                slideOffScreen.setDuration(0);
                slideOffScreen.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "translationX", 0);
                        slideIn.setDuration(250);
                        slideIn.start();
                        slideIn.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The date moves only after the whole animation ends, about 600 ms
                                // after the tap, so the old day's data stays visible while it
                                // slides.
                                mCurrentCalendar.add(Calendar.DATE, direction);
                                updateDateText(mCurrentCalendar.getTime());
                                // Restores the nested scrolling turned off in handleAdvance and
                                // handleGoBack, then shows the new day from its first item.
                                mRecycler.setNestedScrollingEnabled(true);
                                mRecycler.scrollToPosition(0);
                                loadCurrentData();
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

    private void loadCurrentData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database read runs off the main thread, keyed by the same formatted date
                // string that saveCurrentData writes.
                UserDaily daily = mRepository.getUserDaily(DateProvider.getFullDate(mCurrentCalendar.getTime()));
                if(daily != null) {
                    mAdapter.setPreviousSelections(daily);
                } else {
                    // Days with nothing saved get a new empty UserDaily, so the previous day's
                    // selections do not remain on screen.
                    mAdapter.setPreviousSelections(new UserDaily(DailyViewActivity.this));
                }
                // The refresh is posted to the view so the adapter is redrawn on the main thread.
                mRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        }).start();
    }

    private void saveCurrentData() {
        String formattedDate = DateProvider.getFullDate(mCurrentCalendar.getTime());
        // The adapter builds the record from what is currently selected on screen; it is stamped
        // with the shown day so a later load for that day finds it.
        final UserDaily daily = mAdapter.getUserDailyToSave();
        daily.setDate(formattedDate);
        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String confirm = "";
                // The insert result decides which message is shown; the insert itself runs off the
                // main thread.
                if(mRepository.insertUserDaily(daily)) {
                    confirm = getResources().getString(R.string.save_successful);
                } else {
                    confirm = getResources().getString(R.string.save_unsuccessful);
                }
                final String toastMessage = confirm;

                // Toasts must be shown from the main thread, hence the hand-off.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(DailyViewActivity.this, toastMessage, Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
            }
        });
        saveThread.start();
    }

    private void handleAdvance() {
        // Nested scrolling stays off until the slide-in animation ends and turns it back on.
        mRecycler.setNestedScrollingEnabled(false);
        View recycler = findViewById(R.id.daily_items_recycler);
        animateView(recycler, 1);
    }

    private void handleGoBack() {
        mRecycler.setNestedScrollingEnabled(false);
        View recycler = findViewById(R.id.daily_items_recycler);
        // Uses direction -1, so the view slides right and the calendar steps back one day.
        animateView(recycler, -1);
    }

}
