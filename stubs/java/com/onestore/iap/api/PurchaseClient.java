package com.onestore.iap.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ONE store IAP SDK's PurchaseClient (a vendor AAR), with the mangled member
 * names OneStoreBilling calls. It connects and answers queries, but it is a store that takes no
 * payment: it offers no products, owns no purchases, and every purchase flow ends unpaid, as a
 * user cancel. It answers at once, on the caller's thread.
 */
public class PurchaseClient {
    private static final String TAG = "PurchaseClient(stand-in)";

    public PurchaseClient(Context context, String publicKey) {
    }

    /** connect */
    public void c(p listener) {
        listener.a();
    }

    /** isBillingSupportedAsync */
    public void j(int apiVersion, i listener) {
        listener.onSuccess();
    }

    /** queryProductsAsync: this store lists none of the requested products */
    public void q(int apiVersion, ArrayList<String> productIds, String productType, n listener) {
        listener.e(new ArrayList<g_2>());
    }

    /** queryPurchasesAsync: nothing was ever bought here */
    public void s(int apiVersion, String productType, o listener) {
        listener.c(new ArrayList<h>(), productType);
    }

    /** launchPurchaseFlowAsync: unpaid, the flow ends as a user cancel */
    public void n(int apiVersion, Activity activity, int requestCode, String productId, String productName,
                  String productType, String developerPayload, String gameUserId, boolean promotionApplicable, m listener) {
        Log.i(TAG, "purchase of " + productId + " not paid");
        listener.g(f_2.RESULT_USER_CANCELED);
    }

    /** consumeAsync */
    public void d(int apiVersion, h purchaseData, j listener) {
        listener.a(purchaseData);
    }

    /** launchLoginFlowAsync: no ONE store account to log in to */
    public void l(int apiVersion, Activity activity, int requestCode, l listener) {
        listener.g(f_2.RESULT_USER_CANCELED);
    }

    /** handleLoginData: this client starts no login activity, so no result is its own */
    public boolean h(Intent data) {
        return false;
    }

    /** handlePurchaseData: this client starts no purchase activity, so no result is its own */
    public boolean i(Intent data) {
        return false;
    }

    /** launchUpdateOrInstallFlow */
    public static void p(Activity activity) {
        Log.i(TAG, "no ONE store service app to update");
    }

    /** terminate */
    public void u() {
    }

    /** The error callbacks every listener below shares. */
    public interface BillingBaseListener {
        /** onErrorNeedUpdateException */
        void b();
        /** onErrorSecurityException */
        void d();
        /** onErrorRemoteException */
        void f();
        /** onError */
        void g(f_2 result);
    }

    /** ServiceConnectionListener */
    public interface p {
        /** onConnected */
        void a();
        /** onErrorNeedUpdateException */
        void b();
        /** onDisconnected */
        void c();
    }

    /** BillingSupportedListener */
    public interface i extends BillingBaseListener {
        void onSuccess();
    }

    /** QueryProductsListener */
    public interface n extends BillingBaseListener {
        /** onSuccess */
        void e(List<g_2> productDetails);
    }

    /** QueryPurchaseListener */
    public interface o extends BillingBaseListener {
        /** onSuccess */
        void c(List<h> purchaseDataList, String productType);
    }

    /** PurchaseFlowListener */
    public interface m extends BillingBaseListener {
        /** onSuccess */
        void a(h purchaseData);
    }

    /** ConsumeListener */
    public interface j extends BillingBaseListener {
        /** onSuccess */
        void a(h purchaseData);
    }

    /** LoginFlowListener */
    public interface l extends BillingBaseListener {
        void onSuccess();
    }
}
