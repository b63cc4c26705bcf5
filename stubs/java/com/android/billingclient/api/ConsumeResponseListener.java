package com.android.billingclient.api;

/** Google Play Billing stand-in (see BillingClient): the result of a consume. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
