/*
 * Wraps a Google Play Billing client for one Activity: it opens the connection, holds work until
 * setup succeeds, launches purchase flows, queries products and owned one-time purchases, and
 * consumes purchases. Purchase results arrive through onPurchasesUpdated or queryPurchases, and
 * both reach processPurchases. processPurchases drops entries whose RSA signature fails before
 * handing the rest to PurchaseCallbacks. The connected flag is written by the connection listener
 * in startSetup and read by runWhenConnected, which decides whether work runs at once or waits for
 * a new connection. destroy ends the connection once the client is ready.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Events the host receives: onSetupFinished after the constructor's connection succeeds,
     * onPurchasesProcessed with the signature-filtered list or null, onPurchaseFailed for a
     * cancelled or failed flow, and onConsumeFinished for each consume request that reaches the
     * client.
     */
    public interface PurchaseCallbacks {
        void onSetupFinished();
        void onPurchasesProcessed(List<Purchase> nullablePurchases);
        void onPurchaseFailed(BillingResult result);
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    private final Activity activity;
    private final PurchaseCallbacks listener;
    /**
     * Base64 form of an X.509-encoded RSA public key used by verifyValidSignature; when it is null
     * or empty, the signature check is skipped and every purchase passes.
     */
    private final String base64PublicKey;

    private BillingClient billingClient;
    /**
     * Response code of the most recent setup reported to startSetup; it stays -1 until the first
     * connection attempt reports back.
     */
    private int responseCode = -1;
    /**
     * Set true by a successful setup and false when the service disconnects; runWhenConnected
     * reads it to decide whether it must reconnect first.
     */
    private boolean connected;

    /**
     * Purchase tokens already handed to consume, created on first use; a token found here stops a
     * repeat consume request for it.
     */
    private Set<String> pendingConsumeTokens;

    public BillingManager(Activity activity, String base64PublicKey, PurchaseCallbacks listener) {
        Log.d("BillingManager", "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        this.base64PublicKey = base64PublicKey;
        BillingClient.Builder builder = BillingClient.newBuilder(this.activity);
        builder.enablePendingPurchases();
        // Registering this object routes the outcomes of launched purchase flows to
        // onPurchasesUpdated.
        builder.setListener(this);
        this.billingClient = builder.build();
        Log.d("BillingManager", "Starting setup.");

        // The connection starts during construction, and onSetupFinished fires only when setup
        // returns OK, because startSetup runs the runnable only in that case.
        startSetup(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished();
                Log.d("BillingManager", "Setup successful.");
            }
        });
    }

    /**
     * When already connected, the work runs immediately on the calling thread. Otherwise a new
     * connection is started, and the work runs from the setup callback only if that setup
     * succeeds, so work queued during a failed setup is dropped.
     */
    private void runWhenConnected(final Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startSetup(runnable);
        }
    }

    /**
     * Only logs counts; for example, three purchases of which two are acknowledged log
     * acknowledged=2 unacknowledged=1.
     */
    private void logAcknowledgementStatus(List<Purchase> purchases) {
        int acknowledgedPurchases = 0;
        int notAcknowledgedPurchases = 0;
        for (Purchase purchase : purchases) {
            if (purchase.isAcknowledged()) {
                acknowledgedPurchases++;
            } else {
                notAcknowledgedPurchases++;
            }
        }
        Log.d("BillingManager", "logAcknowledgementStatus: acknowledged=" +
                acknowledgedPurchases + " unacknowledged=" +
                notAcknowledgedPurchases);
    }

    /**
     * Receives the result of queryPurchases. A non-OK code, or a client cleared by destroy, ends
     * here without notifying the callbacks; otherwise the list, or null, goes to processPurchases.
     */
    private void onQueryPurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
        if (billingClient == null || billingResult.getResponseCode()
                != BillingClient.BillingResponseCode.OK) {
            Log.w("BillingManager", "Billing client was null or result code (" + billingResult.getResponseCode()
                    + ") was bad - quitting");
            return;
        }

        Log.d("BillingManager", "Query inventory was successful.");

        if (billingResult == null) {
            Log.i("BillingManager", "queryPurchases: null purchase result");
            processPurchases(null);
        } else {
            if (purchases == null) {
                Log.i("BillingManager", "queryPurchases: null purchase list");
                processPurchases(null);
            } else {
                processPurchases(purchases);
            }
        }
    }

    /**
     * Verifies a SHA1withRSA signature over the UTF-8 bytes of the purchase JSON. A missing key
     * accepts everything, a null payload or an empty signature is rejected, and any decoding or
     * crypto exception is logged and treated as invalid.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey)) {
            return true;
        }
        if (signedData == null || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(signatureBytes);
        } catch (Exception e) {
            Log.w("BillingManager", "Signature verification failed: " + e);
            return false;
        }
    }

    /**
     * Keeps only purchases whose original JSON verifies against their signature, in their original
     * order. A null input stays null rather than becoming an empty list, so callers can still tell
     * "no list" from "no valid purchases".
     */
    private List<Purchase> filterVerifiedPurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return null;
        }
        List<Purchase> verified = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                verified.add(purchase);
            } else {
                Log.w("BillingManager", "Got a purchase with an invalid signature - skipping");
            }
        }
        return verified;
    }

    /**
     * Both purchase paths end here: the list is filtered by signature and handed to
     * onPurchasesProcessed, and only afterwards are acknowledgement counts logged for the verified
     * list.
     */
    private void processPurchases(List<Purchase> purchases) {
        purchases = filterVerifiedPurchases(purchases);
        if (purchases != null) {
            Log.d("BillingManager", "processPurchases: " + purchases.size()
                    + " purchase(s)");
        } else {
            Log.d("BillingManager", "processPurchases: with no purchases");
        }

        listener.onPurchasesProcessed(purchases);

        if (purchases != null) {
            logAcknowledgementStatus(purchases);
        }
    }

    /**
     * Receives the outcomes of launchBillingFlow. OK sends the list, or null, through
     * processPurchases. User cancellation and every other code both reach onPurchaseFailed with
     * the original result and differ only in log level.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases == null) {
                Log.d("BillingManager", "onPurchasesUpdated: null purchase list");
                processPurchases(null);
            } else {
                processPurchases(purchases);
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            listener.onPurchaseFailed(responseCode);
        } else {
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + responseCode.getResponseCode() + ", " + responseCode.getDebugMessage());
            listener.onPurchaseFailed(responseCode);
        }
    }


    /**
     * Asks the client directly whether subscriptions are supported; it returns true only for an OK
     * response and logs any other code.
     */
    public boolean areSubscriptionsSupported2() {
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " +
                    billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Consumes a purchase at most once per recorded token. The token is stored before the
     * asynchronous request starts, so a second call for the same token is skipped even while the
     * first is still in flight, and that second call gets no onConsumeFinished.
     */
    public void consume(final Purchase purchase) {

        // The set is created lazily; a freshly created set cannot already hold the token, so the
        // duplicate check only applies from the second call on.
        if (pendingConsumeTokens == null) {
            pendingConsumeTokens = new HashSet<String>();
        } else if (pendingConsumeTokens.contains(purchase.getPurchaseToken())) {
            Log.i("BillingManager", "Token was already scheduled to be consumed - skipping...");
            return;
        }

        pendingConsumeTokens.add(purchase.getPurchaseToken());

        // The callback ignores the token it is given and reports the captured purchase, so the
        // host gets back the same object it passed in.
        final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String outToken) {
                listener.onConsumeFinished(purchase, result);
            }
        };

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                final ConsumeParams consumeParams = builder.build();
                billingClient.consumeAsync(consumeParams, consumeListener);
            }
        });
    }

    /**
     * Ends the connection and clears the reference only when the client reports ready; a client
     * that is not ready is left as it is.
     */
    public void destroy() {
        Log.d("BillingManager", "Destroying the manager.");

        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Starts the purchase UI on the stored Activity once connected. The purchase outcome arrives
     * later through onPurchasesUpdated, and only the immediate response code is logged here.
     */
    public void launchBillingFlow(final BillingFlowParams params) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                if (!billingClient.isReady()) {
                    Log.e("BillingManager", "launchBillingFlow: BillingClient is not ready");
                }
                BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
                Log.d("BillingManager", "launchBillingFlow: BillingResponse " + billingResult.getResponseCode() + " " +
                        billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Builds one product entry per id, all with the same productType, and relays the asynchronous
     * response unchanged. The listener parameter shadows the field of the same name, so results go
     * to the caller's listener rather than to PurchaseCallbacks.
     */
    public void queryProductDetails(final List<String> productIds, final String productType,
                                    final ProductDetailsResponseListener listener) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                for (String id : productIds) {
                    final QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                    builder.setProductId(id);
                    builder.setProductType(productType);
                    products.add(builder.build());
                }

                final QueryProductDetailsParams.Builder queryProductDetailsParamsBuilder =
                        QueryProductDetailsParams.newBuilder();
                queryProductDetailsParamsBuilder.setProductList(products);
                final QueryProductDetailsParams queryProductDetailsParams = queryProductDetailsParamsBuilder.build();

                billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        listener.onProductDetailsResponse(billingResult, productDetailsList);
                    }
                });
            }
        });
    }

    /**
     * Queries owned one-time (INAPP) purchases once connected and passes the result to
     * onQueryPurchasesResult and from there to processPurchases; it also logs the time from
     * request to response.
     */
    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // The client can be null here if destroy ran before this work.
                if (billingClient == null) {
                    return;
                }
                final long time = System.currentTimeMillis();
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                    @Override public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {

                        Log.i("BillingManager", "Querying purchases Lists: " + purchases.toString());
                        Log.i("BillingManager", "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");

                        // The subscription-support check here only chooses a log message; the
                        // INAPP result is passed on whatever it returns.
                        if (!areSubscriptionsSupported2()) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.i("BillingManager", "Skipped subscription purchases query since they " +
                                        "are not supported");
                            } else {
                                Log.w("BillingManager", "queryPurchases() got an error response code: " +
                                        billingResult.getResponseCode());
                            }
                        }


                        onQueryPurchasesResult(billingResult, purchases);
                    }
                });
            }
        });

    }

    /**
     * Unlike queryPurchases, this sends the INAPP query directly, without runWhenConnected. It
     * returns the signature-filtered list to the caller's listener instead of going through
     * processPurchases and PurchaseCallbacks.
     */
    public void queryPurchasesAsync(final PurchasesResponseListener responseListener) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                responseListener.onQueryPurchasesResponse(billingResult, filterVerifiedPurchases(purchases));
            }
        });
    }

    /**
     * Starts a client connection. On an OK result the connected flag is set and the optional
     * runnable runs; on any other result the runnable is dropped. The response code is stored in
     * every case, after the runnable has run.
     */
    public void startSetup(Runnable setupRunnable) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Log.d("BillingManager", "Setup finished. Response code: " + result.getResponseCode());

                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if (setupRunnable != null) {
                        setupRunnable.run();
                    }
                }
                responseCode = result.getResponseCode();
            }

            // Clearing the flag makes the next runWhenConnected call start a fresh connection
            // before it runs its work.
            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }
}
