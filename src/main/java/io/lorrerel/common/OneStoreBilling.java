/*
 * Connects an Android activity to the ONE store billing PurchaseClient and carries each purchase
 * from lookup through a server grant to consumption, reporting results through a ResultCallback2.
 * The constructor passes serviceListener to the client. Its callbacks then run through
 * purchaseFlowListener and productIdQueryListener, which fill inventory, set ready and replay
 * outstanding purchases. initialize either finishes a verified outstanding purchase of the product
 * or launches a new purchase flow, whose result reaches purchaseResultListener after
 * onActivityResult forwards it. Each verified purchase goes through handlePurchase to
 * LorreRelManager.purchaseItem, then consumeItem2, and consumeListener ends in sendChargeInfo,
 * with ready, inventory and pendingError shared across these callbacks.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import billing.onestore.SignatureVerifier;

import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.e_2;
import com.onestore.iap.api.f_2;
import com.onestore.iap.api.g_2;
import com.onestore.iap.api.h;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several PlatformBridge methods here have empty bodies or fixed results. initialize is where a
 * purchase starts, and logout re-runs the purchase query.
 */
public class OneStoreBilling implements PlatformBridge
{
    /**
     * Null when the constructor returns early for a missing library. The public methods and the
     * helpers that call through it check it for null before use.
     */
    private PurchaseClient                   client;
    /**
     * Receives every reported outcome. Callbacks check it for null before calling it, and
     * sendChargeInfo returns early without it.
     */
    private ResultCallback2                  listener;
    private Activity                         activity;
    /**
     * Filled only by productIdQueryListener.e(). It stays null until then, and stays null if that
     * callback receives a null list. handlePurchase and sendChargeInfo read prices from it, and
     * getSession builds productDetails from it.
     */
    private List<g_2>                     inventory;
    /**
     * Cache of ChargeItems that getSession rebuilds from inventory. It is created only on the
     * constructor's success path.
     */
    private ChargeItemList productDetails;
    /**
     * Set true only in productIdQueryListener.e() and never set back to false. Until then
     * initialize refuses to start a purchase and reports error 5005.
     */
    private boolean  ready;
    /**
     * Carries a server error with code 405 from handlePurchase's failure callback to
     * sendChargeInfo. The purchase is still consumed, but the listener gets this error instead of
     * onSuccess2.
     */
    private LorreRelError             pendingError;

    public OneStoreBilling(Activity activity, String storeKey, @NonNull ResultCallback2 listener)
    {
        // If either SignatureVerifier or PurchaseClient is missing from the classpath, this
        // returns before any field is set. activity, listener, client and productDetails then all
        // stay null.
        if (LorreRelUtils.isClassAvailable("billing.onestore.SignatureVerifier") == false
                || LorreRelUtils.isClassAvailable("com.onestore.iap.api.PurchaseClient") == false)
        {
            LorrerelLog.logSystem(
                    "Not found Onestore library. Did you import AAR? or using external payment?");
            LorreRelManager.getInstance().showToast(
                    "Not found Onestore library. Did you import a billing-onestore.arr file?");
            return;
        }
        // Reads the version through LorreRelManager's context, so the manager must already hold a
        // context when this object is built.
        Log.i("version", "LorreRelOneStore : " + LorreRelManager.getInstance().getContext().getResources().getString(ResourceIds.lorrerel_onestore_version));

        this.activity = activity;
        this.listener = listener;

        // The same store key sets the verifier's public key and is passed to the client. Every
        // later SignatureVerifier.verify call depends on this line running first.
        SignatureVerifier.setPublicKey(storeKey);
        this.client = new PurchaseClient(activity, storeKey);
        this.productDetails = new ChargeItemList();

        // Starts the startup chain. serviceListener.a() calls checkBillingAndLoadPurchases, whose
        // listener queries product details, sets ready and then queries existing purchases.
        client.c(serviceListener);
    }

    // 서비스 연결
    PurchaseClient.p        serviceListener         = new PurchaseClient.p()
    {

        // The only caller of checkBillingAndLoadPurchases. If this callback never runs, ready
        // stays false and every initialize call fails with 5005.
        public void a()
        {
            LorrerelLog.logInfo("Service connected");
            checkBillingAndLoadPurchases();
        }

        @Override
        public void b()
        {
            LorrerelLog.logDebug("connect onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            // The same update prompt is used by the b() callback of nearly every listener in this
            // class.
            promptOneStoreUpdate();
        }

        // Only logs. client, ready and inventory keep their values, so initialize still passes its
        // checks after a disconnect.
        public void c()
        {
            LorrerelLog.logInfo("Service disconnected");
        }
    };

    /**
     * Hands purchaseFlowListener to client.j. That listener's onSuccess() queries the configured
     * product ids, and its error callbacks report to the listener.
     */
    private void checkBillingAndLoadPurchases()
    {
        LorrerelLog.logInfo("checkBillingSupportedAndLoadPurchases()");

        if (client == null)
        {
            LorrerelLog.logInfo("PurchaseClient is not initialized");
            return;
        }

        // IAP 지원 여부 확인
        client.j(5, purchaseFlowListener);
    }

    // isBillingSupportedAsync
    PurchaseClient.i        purchaseFlowListener    = new PurchaseClient.i()
    {
        @Override
        public void b()
        {
            LorrerelLog.logDebug("launchPurchaseFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            promptOneStoreUpdate();
        }

        // d() and f() report error 5000 with a message loaded from the named string resource.
        // Every listener in this class repeats this pattern.
        @Override
        public void d()
        {
            LorrerelLog.logDebug("launchPurchaseFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void f()
        {
            LorrerelLog.logDebug("launchPurchaseFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_not_connect)));
            }
        }

        // RESULT_USER_CANCELED is reported through onFinished instead of onFailure. Any other
        // result becomes error 5000 with result.g() as its message, and the other listeners' g()
        // callbacks map results the same way.
        @Override
        public void g(f_2 result)
        {
            LorrerelLog.logDebug("isBillingSupportedAsync onError, " + result.toString());
            if (listener != null)
            {
                if (f_2.RESULT_USER_CANCELED == result)
                {
                    listener.onFinished();
                }
                else
                {
                    listener.onFailure(
                            new LorreRelError(5000, result.g()));
                }
            }
        }

        @Override
        public void onSuccess()
        {
            LorrerelLog.logInfo("isBillingSupportedAsync onSuccess");

            // 인벤토리 상품 정보를 조회
            try
            {
                // Ids come from the one() item list in the initialize data, one storeItemId() per
                // entry. If reading that data throws, the exception is only logged, no product
                // query runs, ready stays false and initialize keeps failing with 5005.
                ArrayList<String> skuList = new ArrayList<>();
                for (InventoryConfig.OneItem p : LorreRelManager.getInstance()
                        .initializeData.initializeV2().itemlist().one())
                {
                    skuList.add(p.storeItemId());
                }

                LorrerelLog.logInfo("skuList - " + skuList.toString());

                // Requests details for skuList under the IN_APP type string. The results arrive in
                // productIdQueryListener.
                client.q(5, skuList, e_2.IN_APP.e(), productIdQueryListener);
            }
            catch (Exception e)
            {
                LorrerelLog.logError("query sku error!", e);
            }
        }

        // Only e() moves the chain forward. b(), d() and f() are empty and g() only logs, so on
        // those outcomes ready stays false and the listener hears nothing.
        PurchaseClient.n   productIdQueryListener = new PurchaseClient.n()
                                                           {
                                                                   @Override
                                                                   public void e(List<g_2> productList)
                                                                   {
                                                                       if (productList != null)
                                                                       {
                                                                           // Copies the received elements into a new ArrayList
                                                                           // owned by this object.
                                                                           inventory = new ArrayList<>(productList);
                                                                           LorrerelLog.logInfo(inventory.toString());
                                                                       }

                                                                       // Set even when productList is null. In that case
                                                                       // inventory stays null and getSession returns
                                                                       // productDetails without filling it.
                                                                       ready = true;

                                                                       // Outstanding purchases are replayed only after
                                                                       // inventory is set, so handlePurchase can already
                                                                       // find prices for them.
                                                                       queryPurchases(e_2.IN_APP);
                                                                   }

                                                                   @Override
                                                                   public void g(f_2 result)
                                                                   {
                                                                       LorrerelLog.logDebug(result.toString());
                                                                   }

                                                                   @Override
                                                                   public void b()
                                                                   {

                                                                   }

                                                                   @Override
                                                                   public void d()
                                                                   {

                                                                   }

                                                                   @Override
                                                                   public void f()
                                                                   {

                                                                   }
                                                               };
    };

    // queryPurchasesAsync
    PurchaseClient.o        purchaseQueryListener   = new PurchaseClient.o()
    {
        // Serves the startup query and logout. initialize uses its own inline listener with
        // different rules.
        @Override
        public void c(List<h> purchaseDataList, String productType)
        {
            LorrerelLog.logInfo("queryPurchasesAsync onSuccess, " + purchaseDataList.toString());

            // Only lists of the IN_APP type are handled. Any other product type is logged and
            // dropped.
            if (e_2.IN_APP.e().equalsIgnoreCase(productType))
            {
                handlePurchaseList(purchaseDataList);
                // 인앱 구매 내역 조회 성공
            }
        }

        @Override
        public void b()
        {
            LorrerelLog.logDebug("queryPurchasesAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            promptOneStoreUpdate();
        }

        @Override
        public void d()
        {
            LorrerelLog.logDebug("queryPurchasesAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void f()
        {
            LorrerelLog.logDebug("queryPurchasesAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_not_connect)));
            }
        }

        // Unlike initialize's inline listener, this one has no branch for RESULT_NEED_LOGIN, so
        // that result becomes an ordinary 5000 failure here.
        @Override
        public void g(f_2 result)
        {
            LorrerelLog.logDebug("queryPurchasesAsync onError, " + result.toString());
            // 인앱 구매 내역 조회 실패
            if (listener != null)
            {
                if (f_2.RESULT_USER_CANCELED == result)
                {
                    listener.onFinished();
                }
                else
                {
                    listener.onFailure(
                            new LorreRelError(5000, result.g()));
                }
            }
        }
    };

    /**
     * Results always go to purchaseQueryListener, which acts only on IN_APP lists.
     */
    private void queryPurchases(e_2 productType)
    {
        LorrerelLog.logInfo("loadPurchase() :: productType - " + productType.e());

        if (client == null)
        {
            LorrerelLog.logInfo("PurchaseClient is not initialized");
            return;
        }

        client.s(5, productType.e(), purchaseQueryListener);
    }

    /**
     * Each purchase is checked with SignatureVerifier.verify on p() and t(), using the key set in
     * the constructor. Failures are only logged, so they are neither granted nor consumed. Each
     * verified purchase starts its own grant-and-consume sequence, so a list of three verified
     * purchases makes three server requests.
     */
    private void handlePurchaseList(List<h> purchaseList)
    {
        LorrerelLog.logInfo("onLoadPurchaseInApp() :: purchaseDataList - " + purchaseList.toString());
        for (h purchase : purchaseList)
        {
            // 구매 데이터의 서명 검증
            boolean verifyPurchase = SignatureVerifier.verify(purchase.p(), purchase.t());
            if (verifyPurchase)
            {
                handlePurchase(purchase);
            }
            else
            {
                LorrerelLog.logDebug("verification fail! - " + purchase.toString());
            }
        }
    }

    // launchPurchaseFlowAsync
    PurchaseClient.m        purchaseResultListener  = new PurchaseClient.m()
    {
        // Receives the outcome of the flow that initialize starts with client.n. A purchase that
        // fails the signature check is reported as error 5000 and never reaches the server or
        // consumption.
        @Override
        public void a(h purchaseData)
        {
            LorrerelLog.logInfo("launchPurchaseFlowAsync onSuccess, " + purchaseData.toString());

            boolean verifyPurchase = SignatureVerifier.verify(purchaseData.p(), purchaseData.t());
            LorrerelLog.logInfo("onSuccess() :: verifyPurchase " + verifyPurchase);

            if (verifyPurchase)
            {
                handlePurchase(purchaseData);
                // 구매 성공
            }
            else
            {
                if (listener != null)
                {
                    listener.onFailure(new LorreRelError(5000,
                            LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_invalid_signature)));
                }
            }
        }

        @Override
        public void b()
        {
            LorrerelLog.logDebug("launchPurchaseFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            promptOneStoreUpdate();
        }

        @Override
        public void d()
        {
            LorrerelLog.logDebug("launchPurchaseFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void f()
        {
            LorrerelLog.logDebug("launchPurchaseFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_not_connect)));
            }
        }

        @Override
        public void g(f_2 result)
        {
            LorrerelLog.logDebug("launchPurchaseFlowAsync onError, " + result.toString());
            // 구매 실패
            if (listener != null)
            {
                if (f_2.RESULT_USER_CANCELED == result)
                {
                    listener.onFinished();
                }
                else
                {
                    listener.onFailure(
                            new LorreRelError(5000, result.g()));
                }
            }
        }

    };

    /**
     * Looks up a price, builds the extra JSON, then asks the server to grant the item. Consumption
     * happens only from the server callback below, and only on success or on code 405.
     */
    private void handlePurchase(h purchaseData)
    {
        LorrerelLog.logInfo("getDeveloperPayload : " + purchaseData.l());

        String currencyCode = "";
        double price        = 0;
        try
        {
            boolean          findSkuInDynamicList = false;
            // getSession() is called for its null check and for its side effect of rebuilding
            // productDetails. The match itself walks inventory, comparing product.g() with
            // purchaseData.o(), and stops at the first hit.
            if(getSession() != null && inventory != null)
            {
                for (g_2 product : inventory)
                {
                    if (product.g().equals(purchaseData.o()))
                    {
                        findSkuInDynamicList = true;
                        // currencyCode is set before parsing. If parseDouble throws, the outer
                        // catch logs it, leaving currency "KRW" and price 0. When f() returns
                        // "1100", price becomes 1100.0.
                        currencyCode = "KRW";
                        price = Double.parseDouble(product.f());
                        break;
                    }
                }
            }

            // With no match, currency stays empty and price stays 0, but the purchase is still
            // sent to the server.
            if (!findSkuInDynamicList)
            {
                try
                {
                    LorrerelLog.logDebug("[doPurchase] Not found in inventory");
                    PureeLogger.logCustom("billing-onestore", "[doPurchase] Not found in inventory");
                }
                catch (Exception e)
                {
                    LorrerelLog.logDebug("[doPurchase] Not found in inventory");
                }
            }
        }
        catch (Exception e)
        {
            LorrerelLog.logError("doPurchase error", e);
            try
            {
                PureeLogger.logCustom("billing-onestore", "[doPurchase] error - " + e.getMessage());
            }
            catch (Exception ee)
            {
                LorrerelLog.logDebug("[doPurchase] error - " + ee.getMessage());
            }
        }

        // Holds the signature, the raw purchase data and both state values. If a put throws, the
        // later keys are left unset, while purchaseExtraData.writeTo still adds its fields to the
        // same object.
        JSONObject extra = new JSONObject();
        try
        {
            extra.put("signature", purchaseData.t());
            extra.put("originPurchaseData", purchaseData.p());
            extra.put("recurringState", purchaseData.s());
            extra.put("purchaseState", purchaseData.r());
        }
        catch (JSONException e)
        {
        }

        // Rebuilds the extra data from purchaseData.l(). initialize builds the payload string it
        // gives client.n from the same four fields using serialize().
        PurchaseExtraData purchaseExtraData = new PurchaseExtraData(purchaseData.l());
        purchaseExtraData.writeTo(extra);

        LorrerelLog.logInfo("getUniqueId : " + purchaseExtraData.getUniqueId());
        LorrerelLog.logInfo("getServerId : " + purchaseExtraData.getServerId());
        LorrerelLog.logInfo("getPlayerId : " + purchaseExtraData.getPlayerId());
        LorrerelLog.logInfo("getEtc: " + purchaseExtraData.getEtc());
        // o() is the value matched against inventory above and passed here as the product
        // argument. The empty string fills a slot this store does not supply.
        LorreRelManager.getInstance().purchaseItem(StoreType.ONE,
                purchaseExtraData.getUniqueId(),
                purchaseData.n(),
                purchaseData.o(),
                purchaseData.q(),
                "",
                currencyCode,
                price,
                extra.toString(),
                new ResultCallback<String>()
        {
            @Override
            public void onSuccess2(String result)
            {
                // 서버 구매처리가 끝나면 소비
                consumeItem2(purchaseData);
            }

            @Override
            public void onFailure(LorreRelError error)
            {
                // Code 405 still consumes the purchase, saves the error and lets sendChargeInfo
                // report it. Any other error goes straight to the listener and leaves the purchase
                // unconsumed by this code.
                if (error.getCode() == 405)
                {
                    LorrerelLog.logWarning("provide item was failed in server. Consume the purchase in client because of processing it in server.");
                    // Copies the code and message into a new LorreRelError held until consumption
                    // finishes.
                    pendingError = new LorreRelError(error.getCode(), error.getMessage());
                    consumeItem2(purchaseData);
                    return;
                }

                if (listener != null)
                {
                    listener.onFailure(error);
                }
            }
        });
    }

    // consumeAsync
    PurchaseClient.j        consumeListener         = new PurchaseClient.j()
    {
        @Override
        public void a(h purchaseData)
        {
            LorrerelLog.logInfo("consumeAsync onSuccess, " + purchaseData.toString());
            // 결과를 받을 리스너가 없으면 다시 소비되었음을 알림
            if (listener == null && activity != null)
            {
                // The alert is posted with runOnUiThread because an AlertDialog has to be built
                // and shown on the UI thread.
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(
                                    LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_reconsume)).setPositiveButton(
                                    LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_ok),
                                    new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which
                                        )
                                        {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.show();
                        }
                        catch (Exception e)
                        {
                            // Only logs if the alert cannot be built or shown. sendChargeInfo
                            // below still runs.
                            LorrerelLog.logError("", e);
                        }
                    }
                });
            }
            // 소모 성공: 결제 결과 전달
            sendChargeInfo(purchaseData);
        }

        @Override
        public void b()
        {
            LorrerelLog.logDebug("consumeAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            promptOneStoreUpdate();
        }

        @Override
        public void d()
        {
            LorrerelLog.logDebug("consumeAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void f()
        {
            LorrerelLog.logDebug("consumeAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_not_connect)));
            }
        }

        @Override
        public void g(f_2 result)
        {
            LorrerelLog.logDebug("consumeAsync onError, " + result.toString());
            // 소모 실패
            if (listener != null)
            {
                if (f_2.RESULT_USER_CANCELED == result)
                {
                    listener.onFinished();
                }
                else
                {
                    listener.onFailure(
                            new LorreRelError(5000, result.g()));
                }
            }
        }
    };

    /**
     * Called only from handlePurchase's server callbacks. It passes the whole purchase object to
     * client.d, and the result arrives in consumeListener.
     */
    private void consumeItem2(h purchaseData)
    {
        LorrerelLog.logInfo("consumeItem() :: getProductId - " + purchaseData.o() +
                " getPurchaseId -" +
                purchaseData.q());

        if (client == null)
        {
            LorrerelLog.logInfo("PurchaseClient is not initialized");
            return;
        }

        // 구매내역을 소비 상태로 변경
        client.d(5, purchaseData, consumeListener);
    }

    // launchLoginFlowAsync
    PurchaseClient.l        loginListener           = new PurchaseClient.l()
    {
        // Even a successful login is reported as a failure carrying the purchase_one_try_again
        // string. Nothing here restarts the purchase, so the caller has to call initialize again.
        @Override
        public void onSuccess()
        {
            LorrerelLog.logInfo("launchLoginFlowAsync onSuccess");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_try_again)));
            }
        }

        @Override
        public void b()
        {
            LorrerelLog.logDebug("launchLoginFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            promptOneStoreUpdate();
        }

        @Override
        public void d()
        {
            LorrerelLog.logDebug("launchLoginFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void f()
        {
            LorrerelLog.logDebug("launchLoginFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_not_connect)));
            }
        }

        @Override
        public void g(f_2 result)
        {
            // 유저 로그인 실패
            LorrerelLog.logDebug("launchLoginFlowAsync onError, " + result.toString());
            if (listener != null)
            {
                if (f_2.RESULT_USER_CANCELED == result)
                {
                    listener.onFinished();
                }
                else
                {
                    listener.onFailure(
                            new LorreRelError(5000, result.g()));
                }
            }
        }
    };

    /**
     * Called from the b() callback of every listener here except productIdQueryListener, whose b()
     * is empty.
     */
    private void promptOneStoreUpdate()
    {
        PurchaseClient.p(activity);
    }

    /**
     * Reached only when initialize's purchase query returns RESULT_NEED_LOGIN. The user must
     * confirm first. Declining reports nothing to the listener, and confirming calls client.l with
     * request code 1001, which onActivityResult sends to client.h.
     */
    private void launchLogin()
    {
        LorrerelLog.logInfo("loadLoginFlow()");

        if (client == null)
        {
            LorrerelLog.logInfo("PurchaseClient is not initialized");
            return;
        }

        showConfirmDialog(
                LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_login),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        client.l(5,
                                activity,
                                1001,
                                loginListener);
                    }
                });

    }

    /**
     * Starts a purchase for productId. serverId, playerId, etc and uniqueId travel inside the
     * payload and are read back in handlePurchase and sendChargeInfo.
     */
    @Override public void initialize(
            @NonNull String productId,
            String serverId,
            String playerId,
            String etc,
            String uniqueId
    )
    {
        LorrerelLog.logInfo("purchase - " + productId + ", " + serverId);

        if (client == null)
        {
            LorrerelLog.logInfo("PurchaseClient is not initialized");
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5000,
                        "PurchaseClient is not initialized"));
            }
            return;
        }

        // Code 5005 is used only for this not-ready case, which lasts until the startup chain has
        // finished the product query.
        if (ready == false)
        {
            if (listener != null)
            {
                listener.onFailure(new LorreRelError(5005,
                        LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_get_billinginfo)));
            }
            LorrerelLog.logSystem("one store is not standby yet. ignore");
            return;
        }

        // Queries purchases again before buying. A verified purchase of the same productId is then
        // finished through handlePurchase instead of being bought twice.
        client.s(5,
                e_2.IN_APP.e(),
                new PurchaseClient.o()
                {
                    @Override
                    public void c(
                            List<h> purchaseDataList,
                            String productType
                    )
                    {
                        LorrerelLog.logInfo("queryPurchasesAsync onSuccess, " + purchaseDataList);

                        boolean finished = false;
                        // A null list or a non-IN_APP type leaves finished false, so a new flow
                        // starts. If the list holds only purchases of "a" and productId is "b",
                        // nothing matches and a flow for "b" is launched.
                        if (purchaseDataList != null)
                        {
                            if (e_2.IN_APP.e().equalsIgnoreCase(productType))
                            {
                                for (h purchase : purchaseDataList)
                                {
                                    // Verification runs only after the product id matches, and
                                    // only the first verified match is handled.
                                    if (productId.equals(purchase.o()) && SignatureVerifier.verify(purchase.p(), purchase.t()))
                                    {
                                        handlePurchase(purchase);
                                        finished = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (finished == false)
                        {
                            LorrerelLog.logInfo("don't have remain purchase. try new flow.");
                            // The four caller values are packed into the payload, which comes back
                            // as purchaseData.l() and is unpacked by PurchaseExtraData in
                            // handlePurchase and sendChargeInfo.
                            PurchaseExtraData extra = new PurchaseExtraData(serverId, playerId, etc, uniqueId);

                            String developerPayload = extra.serialize();
                            // 인앱 상품 구매 요청 UI 플로우
                            LorrerelLog.logInfo(
                                    "LorreRelPurchaseExtraBuilder built value - " + developerPayload);

                            // Request code 2001 must match the case in onActivityResult that calls
                            // client.i. The result then reaches purchaseResultListener.
                            client.n(5,
                                    activity,
                                    2001,
                                    productId,
                                    "",
                                    e_2.IN_APP.e(),
                                    // 구매 완료 후 다시 돌려받는 개발사 정의 값
                                    developerPayload,
                                    "",
                                    false,
                                    purchaseResultListener
                            );
                        }
                    }

                    @Override
                    public void b()
                    {
                        LorrerelLog.logDebug("queryPurchasesAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
                        promptOneStoreUpdate();
                    }

                    @Override
                    public void d()
                    {
                        LorrerelLog.logDebug("queryPurchasesAsync onError, 비정상 앱에서 결제가 요청되었습니다");
                        if (listener != null)
                        {
                            listener.onFailure(new LorreRelError(5000,
                                    LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_abnormal_app)));
                        }
                    }

                    @Override
                    public void f()
                    {
                        LorrerelLog.logDebug("queryPurchasesAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
                        if (listener != null)
                        {
                            listener.onFailure(new LorreRelError(5000,
                                    LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.purchase_one_not_connect)));
                        }
                    }

                    @Override
                    public void g(f_2 result)
                    {
                        LorrerelLog.logDebug("queryPurchasesAsync onError, " + result.toString());
                        // 인앱 구매 내역 조회 실패
                        if (f_2.RESULT_NEED_LOGIN == result)
                        {
                            launchLogin();
                        }
                        else
                        {
                            if (f_2.RESULT_USER_CANCELED == result)
                            {
                                if (listener != null)
                                {
                                    listener.onFinished();
                                }
                            }
                            else
                            {
                                if (listener != null)
                                {
                                    listener.onFailure(new LorreRelError(
                                            5000, result.g()));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Last step of a purchase, run after consumption succeeds. It assembles a PurchaseInfo from
     * the purchase, the inventory entry and the payload fields.
     */
    private void sendChargeInfo(h purchaseData)
    {
        if (purchaseData == null)
        {
            return;
        }

        if (listener == null)
        {
            return;
        }

        String currencyCode = "";
        String price        = "";
        String title        = "";

        try
        {
            // Uses the same lookup as handlePurchase, but keeps price as the raw f() string
            // instead of parsing it. With no match, currency, title and price are all empty
            // strings.
            if (getSession() != null && inventory != null)
            {
                for (g_2 pd : inventory)
                {
                    if (pd.g().equals(purchaseData.o()))
                    {
                        currencyCode = "KRW";
                        title = pd.h();
                        price = pd.f();
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            LorrerelLog.logError("sendChargeInfo error", e);
        }

        // Reads the unique id, server id, player id and etc back from the payload that initialize
        // packed.
        PurchaseExtraData extra = new PurchaseExtraData(purchaseData.l());
        if (listener != null)
        {

            PurchaseInfo info = new PurchaseInfo(extra.getUniqueId(),
                    purchaseData.t(),
                    purchaseData.p());

            info.setOrderId(purchaseData.m());
            info.setCurrency(currencyCode);
            info.setProductName(title);
            info.setPrice(price);
            info.setProductId(purchaseData.o());
            info.setServerId(extra.getServerId());
            info.setPlayerId(extra.getPlayerId());
            info.setEtc(extra.getEtc());

            // A saved 405 error replaces this one success report, then is cleared so the next
            // purchase reports normally. Since the field is shared, a 405 on one purchase is
            // reported by whichever consumption reaches this point next.
            if (pendingError != null)
            {
                listener.onFailure(pendingError);
                pendingError = null;
            }
            else
            {
                listener.onSuccess2(info);
            }
        }
    }

    @Override public void setListener(@NonNull ResultCallback2 listener)
    {

    }

    /**
     * Calls queryPurchases for IN_APP, which replays any outstanding verified purchases through
     * handlePurchase.
     */
    @Override public void logout()
    {
        queryPurchases(e_2.IN_APP);
    }

    @Override public boolean isLoggedIn()
    {
        return false;
    }

    @Override public void setCredentials(
            @NonNull String consumerKey,
            @NonNull String consumerSecret
    )
    {

    }

    /**
     * The host activity must forward results here. Code 1001 comes from launchLogin and goes to
     * client.h, and code 2001 comes from initialize and goes to client.i. Any other code is
     * ignored, and a result that is not RESULT_OK is only logged, with nothing sent to the
     * listener.
     */
    @Override public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    )
    {
        LorrerelLog.logInfo("onActivityResult resultCode " + resultCode);

        if (client == null)
        {
            LorrerelLog.logInfo("PurchaseClient is not initialized");
            return;
        }

        switch (requestCode)
        {
            case 1001:
                if (resultCode == Activity.RESULT_OK)
                {
                    boolean handled = client.h(data);
                    if (!handled)
                    {
                        LorrerelLog.logInfo("onActivityResult handleLoginData false ");
                    }
                }
                else
                {
                    LorrerelLog.logInfo("onActivityResult user canceled");
                }
                break;
            case 2001:
                if (resultCode == Activity.RESULT_OK)
                {
                    try
                    {
                        // Any exception from client.i is reported to the listener as error 5000
                        // with the text "public key incorrect".
                        boolean handled = client.i(data);
                        if (!handled)
                        {
                            LorrerelLog.logInfo("onActivityResult handlePurchaseData false ");
                        }
                    }
                    catch (Exception e)
                    {
                        LorrerelLog.logError("public key incorrect", e);
                        if (listener != null)
                        {
                            listener.onFailure(new LorreRelError(5000, "public key incorrect"));
                        }
                    }
                }
                else
                {
                    LorrerelLog.logInfo("onActivityResult user canceled");
                }
                break;
        }
    }

    @Override public void onResume()
    {
        LorrerelLog.logInfo("onDestroy");
        if (client == null)
        {
            LorrerelLog.logInfo("PurchaseClient is not initialized");
            return;
        }
        // Skipped when the constructor returned early and client is null.
        client.u();
    }

    /**
     * Warns when called before ready but returns data anyway. If inventory is null it returns
     * productDetails unchanged, which is empty after construction, or null if the constructor
     * returned early.
     */
    @Override public ChargeItemList getSession()
    {
        if (ready == false)
        {
            LorrerelLog.logSystem("one store is not standby yet. return will null");
        }

        if (inventory != null)
        {
            LorrerelLog.logWarning("inventory - " + inventory.toString());
            // The cache is considered valid whenever the counts match. If inventory has 4 items
            // and productDetails is empty, the list is cleared and rebuilt with 4 entries, and the
            // next call sees 4 == 4 and returns the cached list.
            if (inventory.size() == productDetails.size())
            {
                LorrerelLog.logWarning("old detailList - " + productDetails.toString());
                return productDetails;
            }
            productDetails.clear();
            for (g_2 item : inventory)
            {
                // Each ChargeItem takes g(), i(), f() and h() from the inventory entry, in that
                // order.
                productDetails.add(new ChargeItemList.ChargeItem(item.g(),
                        item.i(),
                        item.f(),
                        item.h()));
            }
            LorrerelLog.logWarning("new detailList - " + productDetails.toString());
        }
        return productDetails;
    }

    @Override public void setDebugMode(boolean enable)
    {

    }

    @Override public void setToken(String token)
    {

    }

    /**
     * The listener parameter shadows the ResultCallback2 field, so inside the Runnable it refers
     * to the click handler. Only the yes button runs it, and the no button has no handler.
     */
    public void showConfirmDialog(final String message, final DialogInterface.OnClickListener listener)
    {
        // The dialog is posted to the UI thread so callers on other threads can use this method,
        // but activity must be non-null.
        activity.runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(
                                LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_yes),
                                listener)
                        .setNegativeButton(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_no), null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }
}
