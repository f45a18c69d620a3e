/*
 * Checks which screen SplashActivity opens for each pair of saved flags: onboarding when neither
 * is set, key metrics when only onboarding is done, and the subscription screen when both are set.
 */
package com.evmezo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.evmezo.app.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Class<?> launchWith(boolean onboarded, boolean metrics) {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flags are in place before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(Constants.COMPLETED_ONBOARDING_PREF_NAME, onboarded)
                .putBoolean(Constants.COMPLETED_METRICS_PREF_NAME, metrics)
                .commit();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the class targeted by the intent the splash screen started during setup.
        return shadowOf(next).getIntentClass();
    }

    @Test
    public void freshInstallOpensOnboarding() {
        assertEquals(OnBoardingActivity.class, launchWith(false, false));
    }

    @Test
    public void onboardedOpensKeyMetrics() {
        assertEquals(KeyMetricsActivity.class, launchWith(true, false));
    }

    @Test
    public void metricsSavedOpensSubscriptionGate() {
        assertEquals(SubscriptionActivity.class, launchWith(true, true));
    }
}
