/*
 * Connects a payment flow to LorreRelMycardManager and reports outcomes through one
 * ResultCallback2. The constructor keeps its collaborators only when the SDK and manager classes
 * can be loaded. setToken stores the auth code and must come before initialize, which raises the
 * processing flag and passes the activity, the developer-mode setting and the code to the
 * manager's start. onActivityResult hands the activity result back to the manager and maps its
 * answer to onFailure, onSuccess2 or onFinished. getSession and logout only log a warning.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import io.lorrerel.billing.mycard.LorreRelMycardManager;

public class MycardPayment implements PlatformBridge {
    private boolean processing = false;
    private GraphqlApi requestListener;
    private LorreRelMycardManager mycardManager;
    private Activity activity;
    private ResultCallback2 resultCallback;
    private String authCode;

    public MycardPayment(GraphqlApi requestListener, Activity ac, String token, @NonNull ResultCallback2 resultCallback) {
        // If either class is missing, the constructor returns before any field is set. initialize
        // then fails with error 5000, and onActivityResult only logs.
        if (!LorreRelUtils.isClassAvailable("tw.com.mycard.paymentsdk.MyCardSDK") || !LorreRelUtils.isClassAvailable("io.lorrerel.billing.mycard.LorreRelMycardManager")) {
            LorrerelLog.logSystem("Not found Mycard library. Did you import AAR?");
            LorreRelManager.getInstance().showToast("Not found Mycard library. Did you import a billing-mycard.arr file?");
            return;
        }

        // This value is read only for the log line; if the string resource is absent, getString
        // throws Resources.NotFoundException.
        String mycardVersion = LorreRelManager.getInstance().getContext().getResources().getString(R.string.lorrerel_mycard_version);
        Log.i("version", "LorreRelMycard : " + mycardVersion);

        this.requestListener = requestListener;
        this.activity = ac;
        this.resultCallback = resultCallback;
        this.mycardManager = new LorreRelMycardManager();
    }

    @Override
    public void initialize(@NonNull String userId, String groupCode, String serverCode, String charId, String charName) {
        if (this.requestListener == null) {
            if (resultCallback != null) {
                resultCallback.onFailure(new LorreRelError(5000, "request is null."));
            }
            return;
        }

        // The flag is raised before the auth-code check and lowered again when that check fails;
        // otherwise it stays true until a purchase result arrives or onResume runs.
        processing = true;

        // A null code and an empty code both end here with error 5008.
        if (TextUtils.isEmpty(this.authCode)) {
            processing = false;
            if (resultCallback != null) {
                resultCallback.onFailure(new LorreRelError(5008, "AuthCode is required."));
            }
            return;
        }

        this.mycardManager.start(this.activity, LorreRelManager.getInstance().isDeveloperMode(), this.authCode);
    }

    @Override
    public void setToken(String token) {
        this.authCode = token;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.mycardManager == null) {
            LorrerelLog.logDebug("onActivityResult - managet is null.");
            return;
        }

        this.mycardManager.isPurchaseSuccessfully(requestCode, resultCode, data, new LorreRelMycardManager.PurchaseResultListener() {
            @Override
            public void onSuccess(final boolean isPurchased, final String token, final String productUrl, final String productId, final String externalId) {
                // The flag is cleared first, so each of the three outcomes below resets it.
                processing = false;
                // Worked cases: purchased with an empty token gives ERROR_PURCHASE; purchased with
                // a token gives onSuccess2 carrying externalId, productId and the token as order
                // id; not purchased gives onFinished whatever the token.
                if (isPurchased && TextUtils.isEmpty(token)) {
                    resultCallback.onFailure(new LorreRelError(LorreRelError.ERROR_PURCHASE, "failed to initializing mycard"));
                    return;
                }

                if (isPurchased) {
                    resultCallback.onSuccess2(new PurchaseInfo(externalId, null, null).setProductId(productId).setOrderId(token));
                } else {
                    resultCallback.onFinished();
                }
            }
        });
    }

    @Override
    public void onResume() {
        this.processing = false;
    }

    @Override
    public boolean isLoggedIn() {
        return processing;
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        processing = isDebug;
    }

    @Override
    public void setListener(@NonNull ResultCallback2 listener) {
    }

    @Override
    public void setCredentials(@NonNull String clientId, @NonNull String bundleId) {
    }

    @Override
    public ChargeItemList getSession() {
        LorrerelLog.logWarning("Mycard is not support");
        return null;
    }

    @Override
    public void logout() {
        LorrerelLog.logWarning("Mycard is not support");
    }
}
