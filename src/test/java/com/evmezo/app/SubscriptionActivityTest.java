/*
 * Robolectric tests of the subscription gate: the billing client reports a paid product only once
 * setPaidSku has set one. They check the prices and snackbar while unpaid, the jump to
 * MainActivity with the screen hidden when paid, and that each purchase button buys only its own
 * product.
 */
package com.evmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    // The billing stand-in answers unpaid; only a test makes it paid, through its hidden field.
    private static void setPaidSku(String sku) throws Exception {
        // The field is static, so set takes null as its target; setAccessible lets the test write
        // it whatever its access.
        Field field = BillingClient.class.getDeclaredField("sPaidSku");
        field.setAccessible(true);
        field.set(null, sku);
    }

    @After
    public void tearDown() throws Exception {
        // The value lives on the class rather than on an activity, so it is cleared after each
        // test to keep paid state from reaching the next.
        setPaidSku(null);
    }

    private SubscriptionActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        // Drains work posted during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(SubscriptionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidShowsBothPricesAndStays() {
        SubscriptionActivity activity = launch();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscription_root).getVisibility());
        assertEquals("Monthly: $2.99/month", text(activity, R.id.subsctiption_monthly_button));
        assertEquals("Annual: $24.99/year", text(activity, R.id.subsctiption_annual_button));
        assertEquals(activity.getString(R.string.subscription_toast), text(activity, R.id.snackbar_text));

        activity.findViewById(R.id.subsctiption_monthly_button).performClick();
        activity.findViewById(R.id.subsctiption_annual_button).performClick();
        activity.findViewById(R.id.subscription_restore_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // None of the three buttons starts anything while unpaid, and the gate stays visible.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscription_root).getVisibility());
    }

    @Test
    public void paidOpensMain() throws Exception {
        // Set before launch, so the check made when the screen starts already sees a paid product.
        setPaidSku(Constants.MONTHLY_SKU);
        SubscriptionActivity activity = launch();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Besides opening MainActivity, the gate hides its root view.
        assertEquals(View.GONE, activity.findViewById(R.id.subscription_root).getVisibility());
    }

    @Test
    public void annualLaunchesTheFlowForTheAnnualProduct() throws Exception {
        // Launched while unpaid, so the startup check opens nothing and the buttons decide the
        // outcome.
        SubscriptionActivity activity = launch();
        // Paid for the annual product only: the monthly flow ends cancelled, the annual one buys.
        setPaidSku(Constants.ANNUAL_SKU);

        activity.findViewById(R.id.subsctiption_monthly_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.subsctiption_annual_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The annual flow matches the paid product and opens MainActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
