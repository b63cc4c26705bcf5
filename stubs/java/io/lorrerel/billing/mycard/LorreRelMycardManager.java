package io.lorrerel.billing.mycard;

import android.app.Activity;
import android.content.Intent;

import tw.com.mycard.paymentsdk.MyCardSDK;

/**
 * Stand-in for the SDK's MyCard billing module (io.lorrerel.billing.mycard, an AAR that is not
 * part of the first commit). start() opens the MyCard payment page (MyCardSDK) for a result, and
 * isPurchaseSuccessfully() reads that result back for the listener.
 */
public class LorreRelMycardManager {
    public static final int REQUEST_CODE = 9520;

    public interface PurchaseResultListener {
        void onSuccess(boolean isPurchased, String token, String productUrl, String productId, String externalId);
    }

    public void start(Activity activity, boolean devMode, String authCode) {
        Intent intent = new Intent(activity, MyCardSDK.class);
        intent.putExtra(MyCardSDK.EXTRA_AUTH_CODE, authCode);
        intent.putExtra(MyCardSDK.EXTRA_SANDBOX, devMode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Results of other requests are not MyCard's and are left alone. */
    public void isPurchaseSuccessfully(int requestCode, int resultCode, Intent data, PurchaseResultListener listener) {
        if (requestCode != REQUEST_CODE) return;
        boolean purchased = resultCode == Activity.RESULT_OK && data != null;
        listener.onSuccess(purchased, purchased ? data.getStringExtra(MyCardSDK.EXTRA_TRADE_SEQ) : null, null, null,
                purchased ? data.getStringExtra(MyCardSDK.EXTRA_AUTH_CODE) : null);
    }
}
