/*
 * Carries the chosen products; BillingClient.launchBillingFlow reads only the first entry's
 * details.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Google Play Billing stand-in (see BillingClient): what a purchase flow buys, built under the
 * mangled names GooglePurchaseManager calls: a() newBuilder, Builder.b(list)
 * setProductDetailsParamsList, Builder.a() build; the same for ProductDetailsParams with b(details).
 */
public class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParams;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParams) {
        this.productDetailsParams = productDetailsParams;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> productDetailsParams;

        public Builder b(List<ProductDetailsParams> productDetailsParams) {
            this.productDetailsParams = productDetailsParams;
            return this;
        }

        /**
         * Accepts a null or empty list, unlike Play Billing, which throws when no product details
         * are given.
         */
        public BillingFlowParams a() {
            return new BillingFlowParams(productDetailsParams);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;

            public Builder b(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams a() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
