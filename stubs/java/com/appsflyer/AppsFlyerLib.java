/*
 * Stand-in for the AppsFlyer attribution SDK (an ad-attribution service, not rebuilt). It keeps
 * what the app hands it (listeners, uninstall token, logged events) so the host can deliver
 * attribution results to the listeners, and reports each event as sent.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLinkListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    /** One logged event: its name and values. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;

        Event(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private DeepLinkListener deepLinkListener;
    private AppsFlyerConversionListener conversionListener;
    private String devKey;
    private boolean started;
    private String uninstallToken;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * Ignored in this stub; the SDK turns its debug logging on or off.
     */
    public void setDebugLog(boolean debug) {
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    /**
     * Sends no launch to AppsFlyer; it only marks the stub started when init gave a key.
     */
    public void start(Context context) {
        started = devKey != null;
    }

    /**
     * Nothing is sent; the event is recorded and success is reported at once, not after a server
     * reply as in the SDK.
     */
    public void logEvent(Context context, String name, Map<String, Object> values, AppsFlyerRequestListener listener) {
        events.add(new Event(name, values == null ? null : new LinkedHashMap<>(values)));
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }

    public boolean isStarted() {
        return started;
    }

    public DeepLinkListener getDeepLinkListener() {
        return deepLinkListener;
    }

    public AppsFlyerConversionListener getConversionListener() {
        return conversionListener;
    }

    public List<Event> getEvents() {
        return events;
    }

    public String getUninstallToken() {
        return uninstallToken;
    }
}
