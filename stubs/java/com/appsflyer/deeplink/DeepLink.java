/*
 * Stand-in for AppsFlyer's deep link: the link data as a JSON object (see com.appsflyer.AppsFlyerLib).
 * AFKeystoreWrapper is the SDK's factory from JSON, named as the app calls it.
 */
package com.appsflyer.deeplink;

import org.json.JSONObject;

public class DeepLink {

    private final JSONObject data;

    public DeepLink(JSONObject data) {
        this.data = data;
    }

    public static DeepLink AFKeystoreWrapper(JSONObject data) {
        return new DeepLink(data);
    }

    public Boolean isDeferred() {
        return data.optBoolean("is_deferred", false);
    }

    public String getDeepLinkValue() {
        return data.optString("deep_link_value", null);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
