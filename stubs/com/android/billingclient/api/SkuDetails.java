// Stand-in for the Play billing client (com.android.billingclient:billing), which is not served here.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    private final String mPrice;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        mPrice = price;
    }

    public String getPrice() {
        return mPrice;
    }
}
