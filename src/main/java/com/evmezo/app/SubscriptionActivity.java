/*
 * Decides whether the user may enter the app or must subscribe, using Google Play Billing. The
 * BillingClient built in startClient is shared by all other methods, and every request passes
 * through executeRequest, which connects first when mHasConnection is false. createQuery checks
 * for an owned monthly or annual subscription and opens MainActivity if one is found; otherwise it
 * reveals the purchase screen and getSkus loads prices into mSkuDetails. The two subscribe methods
 * launch the purchase flow from those details, and completed purchases come back through the
 * listener set in startClient to acknowledgeAndEnable.
 */
package com.evmezo.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.material.snackbar.Snackbar;
import com.evmezo.app.databinding.ActivitySubscriptionBinding;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created once in startClient and reused by every query, purchase and acknowledgement
     * afterwards.
     */
    private BillingClient mBillingClient;
    private ActivitySubscriptionBinding mBinding;
    private SharedPreferences mPrefs;
    /**
     * Filled by getSkus; the code treats index 0 as the monthly product and index 1 as the annual
     * one.
     */
    private List<SkuDetails> mSkuDetails;
    /**
     * Replaced each time a prompt is shown, so the retry and dismiss actions act on whichever
     * snackbar is current.
     */
    private Snackbar mSnackbar;

    /**
     * Set true only after a successful setup and back to false on disconnect, so executeRequest
     * knows whether it must connect before running a request.
     */
    private boolean mHasConnection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscription);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        Typeface paragraphTypeFacePoiret = Typeface.create(Typeface.createFromAsset(getAssets(), "PoiretOne-Regular.ttf"), Typeface.BOLD);
        Typeface buttonTypeFaceMuli = Typeface.create(Typeface.createFromAsset(getAssets(), "Muli.ttf"), Typeface.BOLD);

        mBinding.subscriptionPromptText.setTypeface(paragraphTypeFacePoiret);
        mBinding.subsctiptionAnnualButton.setTypeface(buttonTypeFaceMuli);
        mBinding.subsctiptionMonthlyButton.setTypeface(buttonTypeFaceMuli);
        mBinding.subscriptionRestoreButton.setTypeface(paragraphTypeFacePoiret);

        mBinding.subscriptionRestoreButton.setOnClickListener(this);
        mBinding.subsctiptionMonthlyButton.setOnClickListener(this);
        mBinding.subsctiptionAnnualButton.setOnClickListener(this);

        // The client must exist before createQuery, which uses it straight away.
        startClient();
        createQuery();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first launch as well, and again each time the screen returns, so
        // a subscription bought elsewhere is picked up.
        createQuery();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.subsctiption_monthly_button:
                subscribeMonthly();
                break;
            case R.id.subscription_restore_button:
                // Restoring simply repeats the ownership check; any owned subscription opens
                // MainActivity.
                createQuery();
                break;
            case R.id.subsctiption_annual_button:
                subscribeAnnual();
                break;
        }
    }

    //********************Methods*****************************************************************//
    private void startClient() {
        // Pending purchases are enabled on the builder, and every purchase update from a billing
        // flow is routed to acknowledgeAndEnable.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                // A null list arrives when the update carries no purchases, for example after a
                // cancelled flow, and is ignored.
                if(purchases != null) {
                    acknowledgeAndEnable(purchases);
                }

            }
        }).build();
    }

    private void getSkus() {
        executeRequest(new Runnable() {
            @Override
            public void run() {
                // The monthly product is listed first and the annual second, matching how results
                // are read by index further down.
                List<String> skusList = new ArrayList<>();
                skusList.add(Constants.MONTHLY_SKU);
                skusList.add(Constants.ANNUAL_SKU);
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(skusList).setType(BillingClient.SkuType.SUBS);

                mBillingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                        mSkuDetails = skuDetailsList;
                        if(mSkuDetails != null) {
                            Log.i("HGHG", "skudetails: " + mSkuDetails.toString());
                        }
                        // Prices are shown only if the device supports subscriptions; otherwise
                        // the buttons keep their layout text.
                        BillingResult subResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
                        boolean subSupported = subResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                        if(subSupported) {
                            if(mSkuDetails != null && mSkuDetails.size() != 0) {
                                // Each price is put into a formatted string resource with a period
                                // suffix, so a price such as "$4.99" is shown as "$4.99/month".
                                mBinding.subsctiptionMonthlyButton.setText(String.format(getString(R.string.subscription_monthly), mSkuDetails.get(0).getPrice() + "/month"));
                                mBinding.subsctiptionAnnualButton.setText(String.format(getString(R.string.subscription_annual), mSkuDetails.get(1).getPrice() + "/year"));
                            } else {
                                mSnackbar.dismiss();
                                mSnackbar = Snackbar.make(mBinding.subsctiptionAnnualButton,
                                        getString(R.string.subscription_problem),
                                        Snackbar.LENGTH_INDEFINITE);
                                TextView snackText = mSnackbar.getView().findViewById(R.id.snackbar_text);
                                // Allows up to six lines because the default snackbar text would
                                // cut a long message short.
                                snackText.setMaxLines(6);
                                mSnackbar.setAction(getString(R.string.subscription_toast_dismiss), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mSnackbar.dismiss();
                                        // Retrying re-runs the whole detail query through
                                        // executeRequest, reconnecting first if the connection has
                                        // dropped.
                                        getSkus();
                                    }
                                }).show();
                            }
                        }
                    }
                });
            }
        });
    }

    private void executeRequest(Runnable request) {
        // Runs the request at once when connected; otherwise it is deferred until setup finishes.
        if(mHasConnection) {
            request.run();
        } else {
            connectAndRun(request);
        }
    }

    // Connects to the billing service and runs the request once setup succeeds
    private void connectAndRun(final Runnable request) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // On a failed setup the flag stays false and the request is dropped; nothing
                // retries automatically.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mHasConnection = true;
                    if(request != null) {
                        request.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next executeRequest call will then start a new connection.
                mHasConnection = false;
            }
        });


    }

    private void acknowledgeAndEnable(List<Purchase> purchases) {
        for(Purchase purchase : purchases) {
            // Purchases that are already acknowledged are skipped entirely, including navigation.
            if(!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                // The acknowledgement result is ignored, and navigation below does not wait for
                // it.
                mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                    }
                });

                if(purchase.getPurchaseState() == 1) {
                    // MainActivity is started once for each qualifying purchase in the list.
                    startActivity(new Intent(SubscriptionActivity.this, MainActivity.class));
                }

            }
        }
    }


    //Create a method to launch the billingflow, onClick of subscribe button
    public void subscribeMonthly() {
        // The flow is launched only when subscriptions are supported and details have loaded;
        // otherwise the tap does nothing. The outcome arrives in the listener set in startClient.
        BillingResult subResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        boolean subSupported = subResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        if(subSupported) {
            if(mSkuDetails != null && mSkuDetails.size() > 0) {
                BillingFlowParams monthlyParams = BillingFlowParams.newBuilder().setSkuDetails(mSkuDetails.get(0)).build();
                mBillingClient.launchBillingFlow(this, monthlyParams);
            }
        }
    }

    public void subscribeAnnual() {
        BillingResult subResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        boolean subSupported = subResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        // Needs at least two details because the annual product is read from index 1.
        if(subSupported && mSkuDetails != null && mSkuDetails.size() > 1) {
            BillingFlowParams annualParams = BillingFlowParams.newBuilder().setSkuDetails(mSkuDetails.get(1)).build();
            mBillingClient.launchBillingFlow(this, annualParams);
        }
    }


    public void createAsyncQuery() {
        // Reads the purchase history rather than the current purchases, so any past record for
        // either product opens MainActivity.
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchases) {
                if(purchases != null) {
                    for(PurchaseHistoryRecord purchase : purchases) {
                        if(purchase.getSku().equals(Constants.MONTHLY_SKU) || purchase.getSku().equals(Constants.ANNUAL_SKU)) {
                            startActivity(new Intent(SubscriptionActivity.this, MainActivity.class));
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the ownership check through executeRequest, connecting first if needed.
     */
    public void createQuery() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                boolean subscriptionActive = false;
                // A synchronous query whose list is checked for either subscription product.
                Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
                for(Purchase purchase : result.getPurchasesList()) {
                    if(purchase.getSku().equals(Constants.MONTHLY_SKU) || purchase.getSku().equals(Constants.ANNUAL_SKU)) {
                        subscriptionActive = true;
                        // MainActivity is started for each matching purchase; the loop does not
                        // stop at the first.
                        startActivity(new Intent(SubscriptionActivity.this, MainActivity.class));
                    }
                }

                if (!subscriptionActive) {
                    // The purchase screen is made visible only once no active subscription has
                    // been found.
                    mBinding.subscriptionRoot.setVisibility(View.VISIBLE);
                    // Starts the price lookup before the prompt below is built; the price callback
                    // arrives asynchronously and may later replace the prompt.
                    getSkus();
                    mSnackbar = Snackbar.make(mBinding.subsctiptionAnnualButton,
                            getString(R.string.subscription_toast),
                            Snackbar.LENGTH_INDEFINITE);
                    TextView snackText = mSnackbar.getView().findViewById(R.id.snackbar_text);
                    snackText.setMaxLines(6);
                    mSnackbar.setAction(getString(R.string.subscription_toast_dismiss), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSnackbar.dismiss();
                        }
                    }).show();
                    //subscription not active
                }
            }
        };
        // executeRequest calls run() on this wrapper, which runs r on the calling thread; the
        // wrapper thread itself is never started.
        executeRequest(new Thread(r));
    }
}
