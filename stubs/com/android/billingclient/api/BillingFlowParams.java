// Stand-in for the Play billing client (com.android.billingclient:billing), which is not served here.
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails mSkuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mSkuDetails = skuDetails;
            return this;
        }

        /**
         * Unlike the real build, no exception when SkuDetails is unset.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(mSkuDetails);
        }
    }
}
