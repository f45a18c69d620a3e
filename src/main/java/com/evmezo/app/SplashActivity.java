/*
 * Sends each launch to the first screen the user still needs: onboarding until its preference flag
 * is set, then key metrics until that flag is set, then the subscription screen. Both flags read
 * as false when absent, so a fresh install always starts at onboarding.
 */
package com.evmezo.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evmezo.app.onboarding.OnBoardingActivity;

public class SplashActivity extends AppCompatActivity {

    /**
     * Default shared preferences, read only by the routing checks in onCreate.
     */
    private SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (!mPrefs.getBoolean(Constants.COMPLETED_ONBOARDING_PREF_NAME, false)) {
            Intent onBoardIntent = new Intent(this, OnBoardingActivity.class);
            startActivity(onBoardIntent);
        } else if (!mPrefs.getBoolean(Constants.COMPLETED_METRICS_PREF_NAME, false)) {
            Intent keyMetricsIntent = new Intent(this, KeyMetricsActivity.class);
            startActivity(keyMetricsIntent);
        } else {
            Intent subscriptionIntent = new Intent(this, SubscriptionActivity.class);
            startActivity(subscriptionIntent);
        }
        // Nothing is left to show here, so back from the next screen leaves the app.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
