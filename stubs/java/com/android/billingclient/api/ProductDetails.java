package com.android.billingclient.api;

/**
 * Google Play Billing stand-in (see BillingClient): a product as the store lists it, under the
 * mangled names GooglePurchaseManager reads: a() description, b() the one-time offer, c() product
 * id, d() product type, e() title.
 */
public class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails offer = new OneTimePurchaseOfferDetails();

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String a() {
        return "";
    }

    public OneTimePurchaseOfferDetails b() {
        return offer;
    }

    public String c() {
        return productId;
    }

    public String d() {
        return productType;
    }

    public String e() {
        return productId;
    }

    /**
     * The price: a() formatted, b() in micros, c() currency code. The stand-in store holds no
     * prices, so each is empty or 0.
     */
    public static class OneTimePurchaseOfferDetails {
        public String a() {
            return "";
        }

        public long b() {
            return 0L;
        }

        public String c() {
            return "";
        }
    }
}
