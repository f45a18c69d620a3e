/*
 * Drives OnBoardingActivity under Robolectric, with each test starting it through launch() so the
 * lifecycle has run and the main looper is drained before any assertion. The pager test turns
 * pages and checks the three indicator dots and the button label through assertPage. The tap tests
 * seed the default shared preferences, click the button, and check which activity the click
 * started and that onboarding was marked complete.
 */
package com.evmezo.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evmezo.app.Constants;
import com.evmezo.app.KeyMetricsActivity;
import com.evmezo.app.MainActivity;
import com.evmezo.app.R;
import com.evmezo.app.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    /**
     * setup() runs create, start and resume, visible() attaches the window so views get laid out,
     * and the idle lets work posted during startup run.
     */
    private static OnBoardingActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class,
                new Intent(context, OnBoardingActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Same resource, same cached constant state: tells which indicator image a view shows.
    private static void assertIndicator(OnBoardingActivity activity, int id, int drawable) {
        assertSame(activity.getDrawable(drawable).getConstantState(),
                activity.findViewById(id).getBackground().getConstantState());
    }

    private static void assertPage(OnBoardingActivity activity, int filled, int buttonText) {
        // Ids are in page order, so index i must be filled exactly when i equals the expected
        // page; filled=2 expects open, open, filled.
        int[] ids = {R.id.pager_indiactor_one, R.id.pager_indiactor_two, R.id.pager_indiactor_three};
        for (int i = 0; i < ids.length; i++) {
            assertIndicator(activity, ids[i], i == filled ? R.drawable.indicator_filled : R.drawable.indicator_open);
        }
        assertEquals(activity.getString(buttonText),
                ((Button) activity.findViewById(R.id.skip_next_button)).getText().toString());
    }

    /**
     * Looks only at the page views the pager has created at that moment, so it does not depend on
     * a page's position among the children.
     */
    private static boolean pagerShows(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView page = pager.getChildAt(i).findViewById(R.id.onboarding_page_text);
            if (text.equals(page.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void turningToPageThreeFillsItsIndicatorAndShowsNext() {
        OnBoardingActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertPage(activity, 0, R.string.skip);

        pager.setCurrentItem(2);
        // Drains the main looper so work posted by the page change has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(activity, 2, R.string.next);
        assertTrue(pagerShows(pager, activity.getString(R.string.onboarding_three)));

        // Going back to page 1 shows the dot and the label revert, not just change on the last
        // page.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(activity, 1, R.string.skip);
    }

    /**
     * Shared by the three tap tests: the two flags decide the target, returned as a class name for
     * comparison.
     */
    private static String tapWith(boolean metricsDone, boolean subscriptionDone) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the flags are stored before the activity is launched
        // and reads them.
        prefs.edit().putBoolean(Constants.COMPLETED_METRICS_PREF_NAME, metricsDone)
                .putBoolean(Constants.COMPLETED_SUBSCRIPTION_PREF_NAME, subscriptionDone).commit();
        OnBoardingActivity activity = launch();
        activity.findViewById(R.id.skip_next_button).performClick();
        // Onboarding must be marked complete whatever the other two flags hold.
        assertTrue(prefs.getBoolean(Constants.COMPLETED_ONBOARDING_PREF_NAME, false));
        // Robolectric records started intents instead of running them; null means the click
        // started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void tapOpensKeyMetricsWhenMetricsAreNotDone() {
        // Unfinished metrics win even though subscription is done.
        assertEquals(KeyMetricsActivity.class.getName(), tapWith(false, true));
    }

    @Test
    public void tapOpensSubscriptionWhenOnlyMetricsAreDone() {
        assertEquals(SubscriptionActivity.class.getName(), tapWith(true, false));
    }

    @Test
    public void tapOpensMainWhenMetricsAndSubscriptionAreDone() {
        assertEquals(MainActivity.class.getName(), tapWith(true, true));
    }
}
