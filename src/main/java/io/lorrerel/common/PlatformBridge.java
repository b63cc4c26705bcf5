/*
 * Declares the calls an app makes into a platform integration: setup with platform, version,
 * market, locale and user, plus channel credentials. It also covers login state and token, a
 * purchase result listener, logout, and forwarding of activity results and resume events.
 */
package io.lorrerel.common;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface PlatformBridge {
    void initialize(@NonNull String platform, String version, String market, String defaultLocale, String userId);

    void setCredentials(@NonNull String channelId, @NonNull String channelSecret);
    boolean isLoggedIn();
    void setToken(String token);
    ChargeItemList getSession();
    void setListener(@NonNull ResultCallback2<PurchaseInfo> purchaseListener);
    void logout();

    void onActivityResult(int requestCode, int responseCode, Intent data);
    void onResume();

    void setDebugMode(boolean enable);
}
