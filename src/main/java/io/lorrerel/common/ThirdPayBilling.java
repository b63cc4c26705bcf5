package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * PlatformBridge for the web payment, joined at the payment "mol" on the Google store: a purchase
 * opens the payment page in LorreRelThirdPayActivity under request code 4275, whose result
 * LorreRelManager.onActivityResult hands to the purchase listener. The page is the dash site's
 * /purchase page for the order that checkPurchase created.
 */
public class ThirdPayBilling implements PlatformBridge {
    static final int REQUEST_CODE = 4275;

    private final Activity activity;
    private String orderId = "";
    private boolean processing;

    public ThirdPayBilling(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initialize(@NonNull String productId, String cpId, String cpName, String cpData, String etc) {
        LorreRelManager manager = LorreRelManager.getInstance();
        String url = manager.getContext().getResources().getString(ResourceIds.lorrerel_dash_url) + "/purchase"
                + LorreRelUtils.buildQueryParams(manager.projectId, manager.store.name().toLowerCase())
                + "&productid=" + Uri.encode(productId) + "&orderid=" + Uri.encode(orderId);

        Intent intent = new Intent(activity, LorreRelThirdPayActivity.class);
        intent.putExtra("projectid", manager.projectId);
        intent.putExtra("store", manager.store.name().toLowerCase());
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void setToken(String token) {
        this.orderId = token;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // The page has closed; LorreRelManager reports its result.
        if (requestCode == REQUEST_CODE) {
            processing = false;
        }
    }

    @Override
    public boolean isLoggedIn() {
        return processing;
    }

    @Override
    public void setDebugMode(boolean enable) {
        processing = enable;
    }

    @Override
    public ChargeItemList getSession() {
        return null;
    }

    @Override
    public void setListener(@NonNull ResultCallback2<PurchaseInfo> purchaseListener) {
    }

    @Override
    public void setCredentials(@NonNull String channelId, @NonNull String channelSecret) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void onResume() {
    }
}
