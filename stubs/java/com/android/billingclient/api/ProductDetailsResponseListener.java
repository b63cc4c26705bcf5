package com.android.billingclient.api;

import java.util.List;

/**
 * Google Play Billing stand-in (see BillingClient). BillingManager implements and calls the real
 * name, GooglePurchaseManager implements the mangled a(): each defaults to the other, so an
 * implementer overrides one of them.
 */
public interface ProductDetailsResponseListener {
    default void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        a(billingResult, productDetailsList);
    }

    default void a(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        onProductDetailsResponse(billingResult, productDetailsList);
    }
}
