package com.android.billingclient.api;

import java.util.List;

/** Google Play Billing stand-in (see BillingClient): how a launched purchase ends. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
