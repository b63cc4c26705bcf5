package com.android.billingclient.api;

import java.util.List;

/**
 * Google Play Billing stand-in (see BillingClient). BillingManager implements and calls the real
 * name, GooglePurchaseManager implements the mangled a(): each defaults to the other, so an
 * implementer overrides one of them.
 */
public interface PurchasesResponseListener {
    default void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        a(billingResult, purchases);
    }

    default void a(BillingResult billingResult, List<Purchase> purchases) {
        onQueryPurchasesResponse(billingResult, purchases);
    }
}
