/* Stand-in for AppsFlyer's deep-link result (see com.appsflyer.AppsFlyerLib). */
package com.appsflyer.deeplink;

public class DeepLinkResult {

    public enum Status { FOUND, NOT_FOUND, ERROR }

    private final Status status;
    private final DeepLink deepLink;
    private final Exception error;

    public DeepLinkResult(Status status, DeepLink deepLink, Exception error) {
        this.status = status;
        this.deepLink = deepLink;
        this.error = error;
    }

    public Status getStatus() {
        return status;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Exception getError() {
        return error;
    }
}
