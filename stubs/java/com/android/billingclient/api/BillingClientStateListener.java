package com.android.billingclient.api;

/** Google Play Billing stand-in (see BillingClient): connection results. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
