/*
 * Shows three text pages in a ViewPager, with three indicator dots and a skip/next button.
 * setUpPages runs before setUpPager because the adapter is handed the filled mPages list. On any
 * page the button records onboarding as completed in the default shared preferences. It then opens
 * the first step not yet completed: key metrics, then subscription, otherwise the main screen.
 */
package com.evmezo.app.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.evmezo.app.Constants;
import com.evmezo.app.KeyMetricsActivity;
import com.evmezo.app.MainActivity;
import com.evmezo.app.R;
import com.evmezo.app.SubscriptionActivity;
import com.evmezo.app.databinding.OnboardingContainerBinding;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingActivity extends AppCompatActivity {

    /**
     * The page list handed to the pager adapter, filled once in onCreate.
     */
    List<OnBoardingPage> mPages = new ArrayList<>();
    private OnboardingContainerBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_container);
        // The binding to the inflated layout; the later setup reaches the pager, the indicators
        // and the button through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.onboarding_container);
        setUpPages();
        setUpPager();
        mBinding.skipNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(OnBoardingActivity.this);
                // The completed flag is stored before any navigation, so the same tap records it
                // whichever screen follows.
                sharedPrefs.edit().putBoolean(Constants.COMPLETED_ONBOARDING_PREF_NAME, true).apply();
                // With neither step done, KeyMetricsActivity opens. With metrics done but no
                // subscription, SubscriptionActivity opens. Only when both are done does
                // MainActivity open.
                if (!sharedPrefs.getBoolean(Constants.COMPLETED_METRICS_PREF_NAME, false)) {
                    startActivity(new Intent(OnBoardingActivity.this, KeyMetricsActivity.class));
                } else if (!sharedPrefs.getBoolean(Constants.COMPLETED_SUBSCRIPTION_PREF_NAME, false)) {
                    startActivity(new Intent(OnBoardingActivity.this, SubscriptionActivity.class));
                } else {
                    startActivity(new Intent(OnBoardingActivity.this, MainActivity.class));
                }
            }
        });
    }

    private void setUpPages() {
        // The order of the adds fixes the page order; the three indicator dots and the three
        // switch cases assume exactly three pages.
        mPages.add(new OnBoardingPage(getResources().getString(R.string.onboarding_one)));
        mPages.add(new OnBoardingPage(getResources().getString(R.string.onboarding_two)));
        mPages.add(new OnBoardingPage(getResources().getString(R.string.onboarding_three)));
    }

    private void setUpPager() {
        final ViewPager viewPager = mBinding.viewpager;
        OnBoardingPagerAdapter pagerAdapter = new OnBoardingPagerAdapter(this);
        pagerAdapter.setPages(mPages);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                View indicatorOne = mBinding.pagerIndiactorOne;
                View indicatorTwo = mBinding.pagerIndiactorTwo;
                View indicatorThree = mBinding.pagerIndiactorThree;
                // All three dots are reset to open before the selected one is filled, so at most
                // one dot is filled after any page change.
                indicatorOne.setBackgroundResource(R.drawable.indicator_open);
                indicatorTwo.setBackgroundResource(R.drawable.indicator_open);
                indicatorThree.setBackgroundResource(R.drawable.indicator_open);
                switch (position) {
                    case 0:
                        indicatorOne.setBackgroundResource(R.drawable.indicator_filled);
                        mBinding.skipNextButton.setText(getResources().getString(R.string.skip));
                        break;
                    case 1:
                        indicatorTwo.setBackgroundResource(R.drawable.indicator_filled);
                        mBinding.skipNextButton.setText(getResources().getString(R.string.skip));
                        break;
                    // The last page shows next instead of skip, but the button does the same thing
                    // on every page.
                    case 2:
                        indicatorThree.setBackgroundResource(R.drawable.indicator_filled);
                        mBinding.skipNextButton.setText(getResources().getString(R.string.next));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
