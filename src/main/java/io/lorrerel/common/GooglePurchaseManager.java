/*
 * Runs store purchases for one activity: onSetupFinished loads product details for the configured
 * store ids and marks the manager ready, and purchaseInternal either re-consumes a leftover
 * purchase of the same product or saves per-product extras and launches the billing flow.
 * Purchases that come back in state 1 go to consumePurchase, which reports them to the server; the
 * server callback triggers consumption; onConsumeFinished then calls sendChargeInfo, which builds
 * a PurchaseInfo. Each result goes to one of two callbacks: listener by default, purchaseListener
 * when a voided purchase id is involved. isBillingInProgress is set while a flow runs and cleared
 * on every failure or finish path.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import billing.BillingManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bridges store purchases to the LorreRel server in this order: launch the billing flow, send the
 * purchase to the server, consume it, then report charge info. Per-product extras are kept in
 * prefs between these steps.
 */
public class GooglePurchaseManager implements PlatformBridge {
    /**
     * Used as the parent for the dialog in onConsumeFinished, shown only when listener is null.
     */
    private Activity activity;
    /**
     * Main result callback, given in the constructor and never reassigned here. It receives
     * results when no voided purchase id applies, and onPurchaseFailed checks it before calling
     * either callback.
     */
    private ResultCallback2<PurchaseInfo> listener;

    private BillingManager billingClient;
    private final BillingListener billingListener;

    /**
     * Copy of the last successful details query; null until then. purchaseInternal,
     * consumePurchase, sendChargeInfo and getSession all read it.
     */
    private List<ProductDetails> productDetails;

    /**
     * Set only when the details query returns code 0 with a list, and never cleared; until then
     * purchaseInternal rejects every request with 5005.
     */
    private boolean bStandBy = false;
    /**
     * Returned by isLoggedIn and overwritten directly by setDebugMode.
     */
    private boolean isBillingInProgress = false;

    /**
     * Non-empty only after setCredentials; initialize sets it back to "". It chooses
     * purchaseListener over listener in purchaseInternal and onPurchaseFailed, and it is saved as
     * the order id in the stored extras.
     */
    private String voidedPurchaseId;
    /**
     * Callback for voided-item purchases, set through setListener; it stays null until then, and
     * results meant for it are then dropped.
     */
    private ResultCallback2<PurchaseInfo> purchaseListener;
    /**
     * Holds a server 405 error while the purchase is still consumed; sendChargeInfo reports it in
     * place of success and clears it, so it applies to one purchase only.
     */
    private LorreRelError pendingError;

    /**
     * base64 is passed to BillingManager unchanged. Billing setup and its callbacks start from
     * BillingManager, with billingListener as the target.
     */
    public GooglePurchaseManager(final Activity activity, String base64, @androidx.annotation.NonNull ResultCallback2<PurchaseInfo> listener) {
        this.activity = activity;
        this.listener = listener;

        billingListener = new BillingListener();

        billingClient = new BillingManager(activity, base64, billingListener);
    }

    /**
     * Receives every callback from BillingManager and moves the purchase from one stage to the
     * next, sharing the outer fields.
     */
    private class BillingListener implements BillingManager.PurchaseCallbacks
    {
        /**
         * Collects the store item id of each configured item and queries "inapp" details for them.
         * Only a code-0 reply with a list stores the details and sets bStandBy before purchases
         * are queried. Any other code is only logged, and so is an exception while reading the
         * config; in both cases the manager stays not ready.
         */
        @Override
        public void onSetupFinished() {
                LorrerelLog.logInfo("onBillingClientSetupFinished");
                try {
                    final List<String> skuList = new ArrayList<String>();

                    List<InventoryConfig.GoogleItem> items = LorreRelManager.getInstance().initializeData.initializeV2().itemlist().google();
                    for (InventoryConfig.GoogleItem item : items) {
                        skuList.add(item.storeItemId());
                    }

                    LorrerelLog.logInfo("skuList - " + skuList.toString());

                    billingClient.queryProductDetails(skuList, "inapp", new ProductDetailsResponseListener() {

                        @Override
                        public void a(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.NonNull List<ProductDetails> list) {
                            int responseCode = billingResult.b();
                            String debugMessage = billingResult.a();

                            LorrerelLog.logWarning("onProductDetailsResponse: " + responseCode + ", " + debugMessage);
                            switch (responseCode) {
                                // OK
                                case 0:
                                    // An empty list still sets bStandBy, but purchaseInternal then
                                    // fails with 5005 because it also requires non-empty details.
                                    if (list != null) {
                                        productDetails = new ArrayList<>(list);
                                        LorrerelLog.logInfo("onProductDetailsResponse: " + productDetails.toString());

                                        bStandBy = true;
                                        billingClient.queryPurchases();
                                    }
                                    break;
                                // user canceled
                                case 1:
                                    LorrerelLog.logWarning("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
                                    break;
                                default:
                                    LorrerelLog.logDebug("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
                            }
                        }
                    });
                } catch (Exception e) {
                    LorrerelLog.logError("query sku error!", e);
                }
        }

        /**
         * Starts consumePurchase for each non-null purchase whose state is 1 and skips the others.
         * A null list is logged and ignored. Each such purchase goes to the server before it is
         * consumed.
         */
        @Override
        public void onPurchasesProcessed(List<Purchase> purchaseList) {
            LorrerelLog.logInfo("onPurchasesUpdated");
            if (purchaseList == null) {
                LorrerelLog.logDebug("purchaseList is null.");
                return;
            }

            for (Purchase purchase : purchaseList) {
                if (purchase == null) {
                    LorrerelLog.logDebug("purchase in purchaseList was empty. continue...");
                    continue;
                }
                LorrerelLog.logInfo("try consume - " + purchase);

                // 1 = purchased state
                if (purchase.d() == 1) {
                    // Set before consumePurchase so that the flag reads true for the whole server
                    // round trip.
                    isBillingInProgress = true;
                    consumePurchase(purchase);
                } else {
                    LorrerelLog.logSystem("purchase in purchaseList was not PURCHASED. continue...");
                }
            }
        }

        /**
         * Turns the result code into a localized message, and any code not listed also gets its
         * raw code and message appended. Code 1 ends with onFinished rather than an error. Every
         * other code reports error 5000 to purchaseListener when voidedPurchaseId is set,
         * otherwise to listener. If listener is null, neither callback is called, but the progress
         * flag is still cleared.
         */
        @Override
        public void onPurchaseFailed(BillingResult result) {
            LorrerelLog.logInfo("onBillingError - " + result.b());

            if (listener != null) {
                String message = "";

                switch (result.b()) {
                    // user canceled
                    case 1:
                        message = LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_google_usercancel);
                        break;
                    // item already owned
                    case 7:
                        message = LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_google_item_alreay_owned);
                        break;
                    // item unavailable
                    case 4:
                        message = LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_google_itam_unavailable);
                        break;
                    // item not owned
                    case 8:
                        message = LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_google_item_not_owned);
                        break;
                    default:
                        message = LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_google_etc) + " code(" + result.b() + "), msg(" + result.a() + ")";
                }
                // The callback is chosen by the field, not the stored extras, so this follows
                // whichever of initialize or setCredentials ran last.
                if (!TextUtils.isEmpty(voidedPurchaseId)) {
                    if(purchaseListener != null) {
                        if(result.b() == 1)
                        {
                            purchaseListener.onFinished();
                        } else {
                            purchaseListener.onFailure(new LorreRelError(5000, message));
                        }
                    }
                } else {
                    if (result.b() == 1) {
                        listener.onFinished();
                    } else {
                        listener.onFailure(new LorreRelError(5000, message));
                    }
                }
            }
            isBillingInProgress = false;
        }

        /**
         * On code 0 it reports the charge and then removes the saved extras. Any other code
         * reports error 5003, routed by voidedPurchaseId. The progress flag is cleared on both
         * paths.
         */
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            LorrerelLog.logInfo("Consumption finished. Purchase: " + purchase + ", result: " + result.b());

            if (result.b() == 0) {
                LorrerelLog.logInfo("Consumption successful. Provisioning.");

                // The dialog is built on the UI thread because this callback may arrive elsewhere,
                // and a failure to show it is only logged so that the charge report still runs.
                if (listener == null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new AlertDialog.Builder(activity)
                                        .setMessage(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_reconsume))
                                        .setPositiveButton(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();
                            } catch (Exception e) {
                                LorrerelLog.logError("", e);
                            }
                        }
                    });
                }

                // May deliver pendingError instead of success when the server had answered 405
                // before this consumption.
                sendChargeInfo(purchase);

                // The removal must come after sendChargeInfo, because that method reads this same
                // key to fill the server, player and etc fields.
                SharedPrefsUtils.removePref(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "iap_" + purchase.g().get(0));
            } else {
                // Routing here uses the field; consumePurchase and sendChargeInfo use the order id
                // stored in the extras.
                if (!TextUtils.isEmpty(voidedPurchaseId)) {
                    if (purchaseListener != null) {
                        purchaseListener.onFailure(new LorreRelError(5003, "comsume error. code(" + result.b() + ")"));
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(new LorreRelError(5003, "comsume error. code(" + result.b() + ")"));
                    }
                }
            }

            isBillingInProgress = false;
            LorrerelLog.logInfo("End consumption flow.");
        }
    }


    /**
     * Reads the extras that purchaseInternal saved under "iap_" plus the purchase's first g()
     * element. It looks up currency and price in the cached details and sends everything to the
     * server. If the extras are missing, it parses an empty string. If the product is not found or
     * the lookup throws, the call still goes out with currency "" and price 0.
     */
    private void consumePurchase(final Purchase purchase) {
        LorrerelLog.logInfo("purchase - " + purchase.b());
        LorrerelLog.logInfo("signature - " + purchase.f());

        String currency = "";
        double price = 0;

        Context context = LorreRelManager.getInstance().getContext();
        String stringExtra = SharedPrefsUtils.getString2(context, "name_gamepotcommon", "iap_" + purchase.g().get(0), "");
        final PurchaseExtraData extras = new PurchaseExtraData(stringExtra);

        LorrerelLog.logInfo("getUniqueId : " + extras.getUniqueId());
        LorrerelLog.logInfo("getServerId : " + extras.getServerId());
        LorrerelLog.logInfo("getPlayerId : " + extras.getPlayerId());
        LorrerelLog.logInfo("getEtc: " + extras.getEtc());
        LorrerelLog.logInfo("getVoidedId : " + extras.getOrderId());

        try {
            boolean found = false;
            if (getSession() != null && productDetails != null) {
                for ( ProductDetails details : productDetails) {
                    if (details.c().equals(purchase.g().get(0))) {
                        currency = details.b().c();
                        price = details.b().b();
                        found = true;
                        break;
                    }
                }
            }

            // A missing product is only logged, and PureeLogger failures are swallowed, so the
            // server request below is never blocked by this lookup.
            if (!found) {
                try {
                    LorrerelLog.logDebug("[doPurchase] Not found in inventory");
                    PureeLogger.logCustom("billing-google", "[doPurchase] Not found in inventory");
                } catch (Exception e) {
                    LorrerelLog.logDebug("[doPurchase] Not found in inventory");
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("doPurchase error", e);
            try {
                PureeLogger.logCustom("billing-google", "[doPurchase] error - " + e.getMessage());
            } catch(Exception e2) {
                LorrerelLog.logDebug("[doPurchase] error - " + e2.getMessage());
            }
        }

        // Copied into final locals for use in the anonymous callback below.
        final String finalCurrency = currency;
        final double finalPrice = price;

        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onFailure(LorreRelError apiError) {
                // A 405 still leads to consumption; the error is saved, and after a successful
                // consume sendChargeInfo reports it. Other errors stop here: the purchase is not
                // consumed and the flag is cleared.
                if (apiError.getCode() == 405) {
                    LorrerelLog.logSystem("provide item was failed in server. Consume the purchase in client because of processing it in server.");
                    pendingError = new LorreRelError(apiError.getCode(), apiError.getMessage());
                    billingClient.consume(purchase);
                } else {
                    // Routed by the stored order id, the same test used to choose
                    // purchaseVoidedItem over purchaseItem below.
                    if(!TextUtils.isEmpty(extras.getOrderId()))
                    {
                        if (purchaseListener != null) purchaseListener.onFailure(apiError);
                    } else {
                        if (listener != null) listener.onFailure(apiError);
                    }
                    isBillingInProgress = false;
                }
            }

            @Override
            public void onSuccess2(String s) {
                // the consume result arrives in onConsumeFinished
                billingClient.consume(purchase);
            }
        };

        // Example: after setCredentials("v1", "p") the stored order id is "v1", so
        // purchaseVoidedItem is used; after initialize it is "", so purchaseItem is used.
        if(!TextUtils.isEmpty(extras.getOrderId()))
        {
            LorreRelManager.getInstance().purchaseVoidedItem(StoreType.GOOGLE, extras.getOrderId(), extras.getUniqueId(), purchase.f(), purchase.g().get(0), purchase.b(), "", finalCurrency, finalPrice, extras.toJsonString(), callback);
        } else {
            LorreRelManager.getInstance().purchaseItem(StoreType.GOOGLE, extras.getUniqueId(), purchase.f(), purchase.g().get(0), purchase.b(), "", finalCurrency, finalPrice, extras.toJsonString(), callback);
        }
    }

    /**
     * Requires bStandBy and non-empty details, otherwise it fails with 5005. It then queries owned
     * purchases without waiting. If one matches productId, that purchase is consumed and no new
     * flow starts. If none matches, it saves the extras, finds the details and launches the flow.
     */
    private void purchaseInternal(final @NonNull String productId, final String serverId, final String playerId, final String etc, final String orderId) {
        LorrerelLog.logInfo("purchaseInternal - " + productId + ", " + serverId + ", isBilling = " + isBillingInProgress + ", voidedId = " + voidedPurchaseId);

        // The not-ready failure is routed by voidedPurchaseId like every other early return.
        if (!bStandBy) {
            if(TextUtils.isEmpty(voidedPurchaseId)) {
                if (this.listener != null) {
                    this.listener.onFailure(new LorreRelError(5005, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_get_billinginfo)));
                }
            } else {
                if(this.purchaseListener != null) {
                    this.purchaseListener.onFailure(new LorreRelError(5005, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_get_billinginfo)));
                }
            }
            LorrerelLog.logSystem("google store is not standby yet. ignore");
            isBillingInProgress = false;
            return;
        }
        if (productDetails == null || productDetails.isEmpty()) {
            ResultCallback2<PurchaseInfo> failed = TextUtils.isEmpty(voidedPurchaseId) ? this.listener : this.purchaseListener;
            if(failed != null) {
                failed.onFailure(new LorreRelError(5005, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_get_billinginfo)));
            }
            isBillingInProgress = false;
            LorrerelLog.logSystem("inventory is null or empty. ignore");
            return;
        }

        try {
            billingClient.queryPurchasesAsync(new PurchasesResponseListener(){
                @Override
                public void a(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.NonNull List<Purchase> list)
                {
                    if (list != null) {
                        boolean bFoundRemainPurchase = false;
                        for (Purchase purchase : list) {
                            LorrerelLog.logInfo("remain purchase - " + purchase);
                            // Only the first matching leftover purchase is handled, and the
                            // requested purchase is not launched on this call.
                            if (productId.equals(purchase.c().get(0))) {
                                LorrerelLog.logInfo("found remained purchase! try to consume");
                                bFoundRemainPurchase = true;
                                consumePurchase(purchase);
                                break;
                            }
                        }

                        if (bFoundRemainPurchase) {
                            isBillingInProgress = true;
                            return;
                        }
                    }
                    // Marked in progress before the flow launches; it is cleared by
                    // onPurchaseFailed or onConsumeFinished, or below when no details match.
                    isBillingInProgress = true;
                    LorrerelLog.logInfo("don't have remain purchase. try new flow.");

                    // The orderId argument goes into the constructor, but setOrderId then replaces
                    // it with voidedPurchaseId, which initialize has just set to "".
                    PurchaseExtraData extras = new PurchaseExtraData(serverId, playerId, etc, orderId);
                    extras.setOrderId(voidedPurchaseId);

                    String strLorreRelPurchaseExtra = extras.serialize();

                    LorrerelLog.logInfo("LorreRelPurchaseExtraBuilder built value - " + strLorreRelPurchaseExtra);

                    // Saved before launching so that consumePurchase and sendChargeInfo can
                    // recover the server, player and etc values later under the same key.
                    SharedPrefsUtils.putString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "iap_" + productId, strLorreRelPurchaseExtra);
                    ProductDetails targetSku = null;
                    // Linear search by exact match; with duplicate entries the first one wins.
                    for (ProductDetails skuDetails : productDetails) {
                        if (skuDetails.c().equals(productId)) {
                            targetSku = skuDetails;
                            break;
                        }
                    }

                    if (targetSku != null) {
                        BillingFlowParams billingFlowParams;
                        BillingFlowParams.ProductDetailsParams productDetailsParams;

                        {
                            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.a();
                            builder.b(targetSku);
                            productDetailsParams = builder.a();
                        }

                        // The flow is built for exactly one product.
                        List<BillingFlowParams.ProductDetailsParams> paramsImmutableList = Collections.singletonList(productDetailsParams);
                        {
                            BillingFlowParams.Builder builder2 = BillingFlowParams.a();
                            builder2.b(paramsImmutableList);
                            billingFlowParams = builder2.a();
                        }
                        billingClient.launchBillingFlow(billingFlowParams);
                    } else {
                        // The extras have already been saved at this point and are not removed on
                        // this path.
                        ResultCallback2<PurchaseInfo> failed = TextUtils.isEmpty(voidedPurchaseId) ? listener : purchaseListener;
                        if (failed != null) {
                            failed.onFailure(new LorreRelError(5005, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_get_billinginfo)));
                        }
                        isBillingInProgress = false;
                        LorrerelLog.logSystem("Not found SkuDetails. ignore");
                    }
                }
            });

        } catch (Exception e) {
            // Errors thrown while starting the query report 5000 with a generic message, routed
            // the same way as the other failures.
            LorrerelLog.logError("purchase error", e);
            isBillingInProgress = false;
            if(TextUtils.isEmpty(voidedPurchaseId)) {
                if (this.listener != null) {
                    this.listener.onFailure(new LorreRelError(5000, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_unknown_error)));
                }
            } else {
                if(this.purchaseListener != null) {
                    this.purchaseListener.onFailure(new LorreRelError(5000, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_unknown_error)));
                }
            }
        }
    }

    /**
     * Builds the PurchaseInfo from the purchase, the cached details and the stored extras, then
     * delivers either it or a saved pendingError. The callback is chosen by the stored order id.
     * If the lookup throws, the price is reset to 0 and the price field is left unset.
     */
    private void sendChargeInfo(Purchase purchase) {
        String productName = "";
        long price = 0L;
        String currency = "";

        try {
            // Currency and name stay "" when the product is absent from the cached details.
            if (getSession() != null && productDetails != null) {
                for (ProductDetails details : productDetails) {
                    if (details.c().equals(purchase.g().get(0))) {
                        currency = details.b().c();
                        productName = details.e();
                        price = details.b().b();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("sendChargeInfo error", e);
            price = 0L;
        }

        Context context = LorreRelManager.getInstance().getContext();
        String stringExtra = SharedPrefsUtils.getString2(context, "name_gamepotcommon", "iap_" + purchase.g().get(0), "");
        PurchaseExtraData extras = new PurchaseExtraData(stringExtra);
        // The extras are read again here, and they are still present because onConsumeFinished
        // removes them only after this method returns.
        PurchaseInfo builder = new PurchaseInfo(extras.getUniqueId(), purchase.f(), purchase.b());
        builder.setOrderId(purchase.a());
        builder.setCurrency(currency);
        builder.setProductName(productName);
        if(price != 0L) {
            // Example: a stored price of 1200000 divided by 1E06 gives 1.2; "#.######" keeps at
            // most six decimals and drops trailing zeros, so it formats as "1.2".
            DecimalFormat df = new DecimalFormat("#.######");
            // price is given in micro units
            builder.setPrice(df.format(price / 1E06));
        }
        builder.setProductId(purchase.g().get(0));
        builder.setServerId(extras.getServerId());
        builder.setPlayerId(extras.getPlayerId());
        builder.setEtc(extras.getEtc());

        if(!TextUtils.isEmpty(extras.getOrderId())) {
            if (purchaseListener != null) {
                // pendingError is cleared once it has been delivered, so a later purchase can
                // report success again.
                if (pendingError != null) {
                    purchaseListener.onFailure(pendingError);
                    pendingError = null;
                }
                else {
                    purchaseListener.onSuccess2(builder);
                }
            }
        } else {
            if (listener != null) {
                if (pendingError != null) {
                    listener.onFailure(pendingError);
                    pendingError = null;
                }
                else {
                    listener.onSuccess2(builder);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Calls destroy on the billingClient created in the constructor; no method here creates
     * another one.
     */
    @Override
    public void onResume() {
        LorrerelLog.logInfo("onDestroy");
        billingClient.destroy();
    }

    @Override
    public void setToken(String s) {

    }

    /**
     * s becomes voidedPurchaseId, so results go to purchaseListener and the saved extras carry s
     * as their order id. s2 is the product to buy, with empty server, player, etc and order id.
     */
    @Override
    public void setCredentials(@androidx.annotation.NonNull String s, @androidx.annotation.NonNull String s2) {
        this.voidedPurchaseId = s;

        purchaseInternal(s2, "", "", "", "");
    }

    /**
     * Reports the in-progress flag, which is true from the launch or consumption of a purchase
     * until its failure or consume result.
     */
    @Override
    public boolean isLoggedIn() {
        return isBillingInProgress;
    }

    /**
     * Must be called before setCredentials if results of the voided path are wanted; otherwise
     * they have no target.
     */
    @Override
    public void setListener(@androidx.annotation.NonNull ResultCallback2<PurchaseInfo> lorreRelPurchaseListener) {
        this.purchaseListener = lorreRelPurchaseListener;
    }

    /**
     * Overwrites the in-progress flag directly with b.
     */
    @Override
    public void setDebugMode(boolean b) {
        isBillingInProgress = b;
    }

    /**
     * Clears voidedPurchaseId first, so this purchase and its stored extras use the main listener
     * and the purchaseItem path.
     */
    @Override
    public void initialize(@androidx.annotation.NonNull String productId, String serverId, String playerId, String etc, String orderId) {
        this.voidedPurchaseId = "";
        purchaseInternal (productId, serverId, playerId, etc, orderId);
    }

    /**
     * Builds a new list from the cached details on every call and never returns null. If no
     * details are loaded, the list is empty. If the not-ready state applies, it only logs. If a
     * detail throws during the loop, the entries added before it are kept.
     */
    @Override
    public ChargeItemList getSession() {
        if(!bStandBy)
        {
            LorrerelLog.logSystem("google store is not standby yet. return will null");
        }
        ChargeItemList itemList = new ChargeItemList();

        try {
            if (productDetails != null) {
                LorrerelLog.logWarning("inventory - " + productDetails.toString());
                for (ProductDetails detail : productDetails) {
                    itemList.add(new ChargeItemList.ChargeItem(detail.c(), detail.d(), detail.b().a(),
                            detail.b().b(), detail.b().c(), detail.e(), detail.a()));
                }
            }

        } catch (Exception e) {
            LorrerelLog.logError("getDetails error occurs", e);
        }

        return itemList;
    }

    /**
     * Queries purchases again only when billingClient reports code 0, so leftover purchases can go
     * through onPurchasesProcessed as they do after setup.
     */
    @Override
    public void logout() {
        if(billingClient != null && billingClient.getResponseCode() == 0) {
            billingClient.queryPurchases();
        }
    }
}
