/* Stand-in for AppsFlyer's event-request listener (see com.appsflyer.AppsFlyerLib). */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
