/*
 * Connects Samsung's in-app purchase helper to the PlatformBridge contract. The constructor first
 * checks that the IapHelper class can be loaded. If it can, it picks test or production mode from
 * the manager's developer flag and requests product details. initialize and logout both query the
 * owned-item list. getSession turns the cached ProductVo inventory into a ChargeItemList and keeps
 * the previous list when the counts match.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;

public class GalaxyStoreBilling implements PlatformBridge {

    /**
     * Assigned only after the library check passes, so it stays null when that check fails;
     * initialize tests it before every callback.
     */
    private ResultCallback2 listener;
    /**
     * Stays null when the library check fails. In that case inventory is also null, so getSession
     * skips to its else branch and returns null.
     */
    private ChargeItemList productDetails;

    private IapHelper iapHelper;
    /**
     * Read only by getSession, which treats null as a store that is not initialized yet.
     */
    private ArrayList<ProductVo> inventory;// product list


    /**
     * Gates initialize: while false, initialize reports error 5005 and returns before touching
     * iapHelper, whereas getSession only logs and carries on.
     */
    private boolean ready = false;

    public GalaxyStoreBilling(Activity activity, String storeCode, Provider provider, GraphqlApi graphqlApi, @NonNull final ResultCallback2 listener) {
        // Checked before any Samsung type is touched. On failure the constructor returns early and
        // leaves listener, productDetails and iapHelper null, so every later method has to cope
        // with those nulls.
        if (!LorreRelUtils.isClassAvailable("com.samsung.android.sdk.iap.lib.helper.IapHelper")) {
            String errorMsg = "Not found Galaxystore library. Did you import a billing-galaxystore.arr file?";
            LorrerelLog.logSystem(errorMsg);
            LorreRelManager.getInstance().showToast(errorMsg);
            return;
        }
        Log.i("version", "LorreRelGalaxyStore : " + LorreRelManager.getInstance().getContext().getResources().getString(R.string.lorrerel_galaxystore_version));

        this.listener = listener;
        productDetails = new ChargeItemList();

        iapHelper = IapHelper.getInstance(LorreRelManager.getInstance().getContext());
        // The same helper instance is switched between test and production mode by the manager's
        // developer flag.
        if (LorreRelManager.getInstance().isDeveloperMode()) {
            iapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_TEST);
        } else {
            iapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);
        }

        iapHelper.getProductsDetails("", new OnGetProductsDetailsListener() {
            @Override
            public void onGetProductsDetails(int resultCode, String message, ArrayList<ProductVo> products) {
            }
        });


    }

    /**
     * Logs the event and returns quietly when the library was missing; otherwise asks for owned
     * products of type "item". logout is its only caller here.
     */
    private void requestOwnedList() {
        LorrerelLog.logEvent("getOwnedList");
        if (this.iapHelper == null) {
            LorrerelLog.logSystem("mIapHelper is null. ignored");
            return;
        }

        this.iapHelper.getOwnedList("item", new OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(int resultCode, String message, ArrayList<OwnedProductVo> ownedProducts) {
            }
        });
    }

    @Override
    public void setToken(String token) {

    }

    @Override
    public void setCredentials(@NonNull String projectId, @NonNull String saleItemId) {
    }

    @Override
    public void setDebugMode(boolean debugMode) {
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void setListener(@NonNull ResultCallback2 listener) {
    }

    /**
     * The checks run in order: ready first (5005 with a localized message), then the helper
     * (5000). With the library missing, listener is null as well, so the caller gets no callback
     * at all and only the log line is written.
     */
    @Override
    public void initialize(@NonNull final String userId, final String userToken, final String deviceId, final String verificationParams, final String appId) {
        if (ready == false) {
            if (listener != null) {
                listener.onFailure(new LorreRelError(5005, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), R.string.purchase_get_billinginfo)));
            }
            LorrerelLog.logSystem("galaxy store is not standby yet. ignore");
            return;
        }

        if (iapHelper == null) {
            LorrerelLog.logInfo("mIapHelper is not initialized");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, "mIapHelper is not initialized"));
            }
            return;
        }

        this.iapHelper.getOwnedList("item", new OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(int result, String errorMsg, ArrayList<OwnedProductVo> list) {

            }
        });
    }

    /**
     * Delegates to requestOwnedList and changes no local state.
     */
    @Override
    public void logout() {
        requestOwnedList();
    }

    @Override
    public ChargeItemList getSession() {
        if (ready == false) {
            LorrerelLog.logSystem("galaxy store is not standby yet. return will null");
        }
        try {
            if (inventory != null) {

                LorrerelLog.logWarning("inventory - " + inventory.toString());
                // if you have new item in {inventory} then add new product detail to {productDetails}
                if (inventory.size() == productDetails.size()) {
                    LorrerelLog.logWarning("old detailList - " + productDetails.toString());
                    return productDetails;
                }

                productDetails.clear();
                // Each ProductVo becomes one ChargeItem, and the numeric price is taken as a
                // double alongside the formatted price string.
                for (ProductVo productVo : inventory) {
                    productDetails.add(new ChargeItemList.ChargeItem(
                            productVo.getItemId(),
                            productVo.getType(),
                            productVo.getItemPriceString(),
                            productVo.getItemPrice().doubleValue(),
                            productVo.getCurrencyCode(),

                            productVo.getItemName()));

                }
                LorrerelLog.logWarning("new detailList - " + productDetails.toString());
            } else {
                LorrerelLog.logSystem("inventory is null. maybe store is not initialized yet.");
            }
        } catch (Exception ex) {
            LorrerelLog.logError("getDetails error occurs", ex);
        }

        return productDetails;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onResume() {

    }

}
