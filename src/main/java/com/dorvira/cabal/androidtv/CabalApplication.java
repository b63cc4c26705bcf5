package com.dorvira.cabal.androidtv;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CabalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Both listeners below are attached before init and start, so they are in place when start
        // runs.
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.setDebugLog(true);

        DeepLinkListener deepLinkListener = new DeepLinkListener(){

            @Override
            public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
                // Only FOUND leads to an event; NOT_FOUND and errors are only logged.
                DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
                if (dlStatus == DeepLinkResult.Status.FOUND) {
                    Log.d("AppsFlyerFeedMeApp", "Deep link found");
                    DeepLink deepLinkObj = deepLinkResult.getDeepLink();
                    // Logging through toString also catches a null deep link, which ends handling
                    // without sending an event.
                    try {
                        Log.d("AppsFlyerFeedMeApp", "The DeepLink data is: " + deepLinkObj.toString());
                    } catch (Exception e) {
                        Log.d("AppsFlyerFeedMeApp", "DeepLink data came back null");
                        return;
                    }

                    String eventName;
                    // Deferred links log af_customer_segment and direct ones log af_re_engage.
                    if (deepLinkObj.isDeferred() == true) {
                        Log.d("AppsFlyerFeedMeApp", "This is a deferred deep link");
                        eventName = "af_customer_segment";
                    } else {
                        Log.d("AppsFlyerFeedMeApp", "This is a direct deep link");
                        eventName = "af_re_engage";
                    }

                    // If reading the deep link value throws, no event is sent.
                    try {
                        Log.d("AppsFlyerFeedMeApp", "This is a deep link " + deepLinkObj.getDeepLinkValue() );
                    } catch (Exception e) {
                        Log.d("AppsFlyerFeedMeApp", "Custom param name was not found in DeepLink data");
                        return;
                    }

                    // No event values are passed, and the outcome is only written to the log.
                    AppsFlyerLib.getInstance().logEvent(getApplicationContext(), eventName, null, new AppsFlyerRequestListener() {
                        @Override
                        public void onSuccess() {
                            Log.d("test", "Event sent successfully");
                        }
                        @Override
                        public void onError(int i, @NonNull String s) {
                            Log.d("test", "Event failed to be sent:\n" +
                                    "Error code: " + i + "\n"
                                    + "Error description: " + s);
                        }
                    });

                } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
                    Log.d("AppsFlyerFeedMeApp", "Deep link not found");
                } else {
                    // Deep link error
                    Log.d("AppsFlyerFeedMeApp", "There was an error getting Deep Link data: " + deepLinkResult.getError().toString());
                }
            }
        };

        appsFlyer.subscribeForDeepLink(deepLinkListener);

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Every attribute is logged before any checks, so it appears even when a later
                // check throws.
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));

                // requireNonNull throws if af_status is missing, which ends the callback before
                // any branch runs. is_first_launch below is handled the same way.
                String attr = Objects.requireNonNull(conversionData.get("af_status")).toString();
                if( attr.equals("Non-organic") ) {
                    attr = Objects.requireNonNull(conversionData.get("is_first_launch")).toString();
                    // The check compares text, so a Boolean true and the string "true" both match.
                    if( attr.equals("true") ) {
                        Log.d("AppsFlyerFeedMeApp", "Conversion: First Launch");
                        if( conversionData.containsKey("bgs_website") ) {
                            // An existing deep_link_value wins, and bgs_website is copied in only
                            // when that key is absent.
                            if (conversionData.containsKey("deep_link_value")) {
                                Log.d("AppsFlyerFeedMeApp", "onConversionDataSuccess: Link contains deep_link_value, deep linking with UDL");
                            } else {
                                // This writes into the map the SDK passed in.
                                conversionData.put("deep_link_value", conversionData.get("bgs_website"));
                                String permaLink = (String) conversionData.get("bgs_website");
                                try {
                                    Gson gson = new Gson();
                                    // The map goes through Gson into a JSONObject. A JSONException
                                    // there returns before the event is logged.
                                    String JSON = gson.toJson(conversionData);
                                    DeepLink.AFKeystoreWrapper(new JSONObject(JSON));
                                    // This uses the same event name as a deferred deep link.
                                    AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_customer_segment", null, new AppsFlyerRequestListener() {
                                        @Override
                                        public void onSuccess() {
                                            Log.d("test", "Event sent successfully");
                                        }
                                        @Override
                                        public void onError(int i, @NonNull String s) {
                                            Log.d("test", "Event failed to be sent:\n" +
                                                    "Error code: " + i + "\n"
                                                    + "Error description: " + s);
                                        }
                                    });
                                } catch (JSONException e) {
                                    Log.d("AppsFlyerFeedMeApp", "Error when converting map to DeepLink object: " + e.toString());
                                    return;
                                }

                            }
                        }
                    } else {
                        Log.d("AppsFlyerFeedMeApp", "Conversion: Not First Launch");
                    }
                } else {
                    Log.d("AppsFlyerFeedMeApp", "Conversion: This is an organic install.");
                }

            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };


        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this);
        appsFlyer.start(this);
    }
}
