package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Google Play Billing (com.android.billingclient:billing 5-7, served only from
 * Google's repository), with just the members BillingManager and GooglePurchaseManager call. It is
 * no store: it answers UNPAID. A launched purchase ends as the user cancelling and purchase queries
 * find none. Product details come back for every product asked about, with no price (the stand-in
 * holds no catalogue). Answers arrive on the main looper, as Play's do.
 *
 * TEST ONLY: testOnlyPaid, set by test code under src/test and never by the app, makes a launched
 * purchase end as bought (an unsigned purchase, owned until consumed; buying an owned product again
 * answers ITEM_ALREADY_OWNED), so the consume path can be tested.
 */
public class BillingClient {
    /** TEST ONLY (see above): nothing outside src/test may set it. */
    public static boolean testOnlyPaid;

    private static final List<Purchase> owned = new ArrayList<>();
    private static int orders;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return ready ? result(BillingResponseCode.FEATURE_NOT_SUPPORTED, feature + " not supported") : disconnected();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener detailsListener) {
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        handler.post(() -> {
            if (ready) {
                detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
            } else {
                detailsListener.onProductDetailsResponse(disconnected(), Collections.<ProductDetails>emptyList());
            }
        });
    }

    /**
     * Returns at once whether the flow started; how it ends reaches the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        final String productId = params.productDetailsParams.get(0).productDetails.c();
        handler.post(() -> {
            if (!testOnlyPaid) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
                return;
            }
            synchronized (owned) {
                for (Purchase purchase : owned) {
                    if (purchase.c().contains(productId)) {
                        listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned"), null);
                        return;
                    }
                }
                orders++;
                Purchase purchase = new Purchase("GPA.STANDIN-" + orders, productId, "token-" + orders + "-" + productId);
                owned.add(purchase);
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener purchasesListener) {
        handler.post(() -> {
            if (!ready) {
                purchasesListener.onQueryPurchasesResponse(disconnected(), Collections.<Purchase>emptyList());
                return;
            }
            List<Purchase> purchases;
            synchronized (owned) {
                purchases = new ArrayList<>(ProductType.INAPP.equals(params.productType) ? owned : Collections.<Purchase>emptyList());
            }
            purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        handler.post(() -> {
            if (!ready) {
                consumeListener.onConsumeResponse(disconnected(), params.purchaseToken);
                return;
            }
            boolean found = false;
            synchronized (owned) {
                for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
                    if (it.next().getPurchaseToken().equals(params.purchaseToken)) {
                        it.remove();
                        found = true;
                    }
                }
            }
            consumeListener.onConsumeResponse(found ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"), params.purchaseToken);
        });
    }
}
