// Stand-in for the Play billing client (com.android.billingclient:billing), which is not served here.
// It answers unpaid: no purchase is found and the billing flow ends cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface SkuType {
        String SUBS = "subs";
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    // The subscription products this stand-in knows: sku, price.
    private static final String[][] PRODUCTS = {
            {"mmtsubscription_android", "$2.99"},
            {"mmtsubscriptionannual_android", "$24.99"}};

    // The product paid for. Nothing in the app sets it, so it stays null (unpaid); only test code
    // sets it, by reflection.
    static String sPaidSku;

    private final PurchasesUpdatedListener mListener;
    // As with the real client, answers come on the main thread after the call has returned.
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /**
     * The context is ignored here; the real client uses it to bind to Google Play.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Builds without a listener or pending purchases enabled; the real build throws then.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    /**
     * Setup always reports OK and a disconnect is never reported, unlike a real Play connection.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Details come from the PRODUCTS table above, not from Google Play.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            for (String[] product : PRODUCTS) {
                if (SkuType.SUBS.equals(params.type) && product[0].equals(sku)) {
                    details.add(new SkuDetails(product[0], product[1]));
                }
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    // The flow ends with a purchase only for the product paid for; unpaid, the user cancels.
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.skuDetails.sku;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sku.equals(sPaidSku)) {
                    mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                            Collections.singletonList(new Purchase(sku, false)));
                } else {
                    mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        if (sPaidSku != null) {
            records.add(new PurchaseHistoryRecord(sPaidSku));
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records);
            }
        });
    }

    /**
     * Answers at once from sPaidSku, always acknowledged; the real query returns Play's cached
     * purchases.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        if (sPaidSku != null) {
            purchases.add(new Purchase(sPaidSku, true));
        }
        return new Purchase.PurchasesResult(purchases);
    }
}
