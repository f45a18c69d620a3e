// Stand-in for the Play billing client (com.android.billingclient:billing), which is not served here.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String mSku;
    private final boolean mAcknowledged;

    Purchase(String sku, boolean acknowledged) {
        mSku = sku;
        mAcknowledged = acknowledged;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    public String getPurchaseToken() {
        // Built from the sku here; the real class returns the token Google Play issued.
        return "token-" + mSku;
    }

    // 1: purchased.
    public int getPurchaseState() {
        return 1;
    }

    public String getSku() {
        return mSku;
    }

    public static class PurchasesResult {
        private final List<Purchase> mPurchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            mPurchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchasesList;
        }
    }
}
