/*
 * Checks that the Application Robolectric creates from the manifest is CabalApplication and that
 * it has started AppsFlyer. It also checks how the app's deep-link and conversion listeners turn
 * results into AppsFlyer events. The single test calls those listeners directly, as AppsFlyer
 * would, and reads back the event names through events().
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** App start: the Application from the manifest sets up attribution, and its listeners log events. */
@RunWith(RobolectricTestRunner.class)
public class CabalApplicationTest {

    private static List<String> events() {
        List<String> names = new ArrayList<>();
        for (AppsFlyerLib.Event e : AppsFlyerLib.getInstance().getEvents()) {
            names.add(e.name);
        }
        return names;
    }

    private static DeepLinkResult found(boolean deferred) throws Exception {
        // Builds a found result carrying is_deferred and a deep_link_value; only the flag differs
        // between the two calls below, and it decides which event is logged.
        return new DeepLinkResult(DeepLinkResult.Status.FOUND, new DeepLink(new JSONObject()
                .put("is_deferred", deferred).put("deep_link_value", "summer_event")), null);
    }

    @Test
    public void attributionStartsWithTheAppAndDeepLinksAndFirstLaunchConversionsLogEvents() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CabalApplication);
        AppsFlyerLib af = AppsFlyerLib.getInstance();
        assertTrue(af.isStarted());
        // Drops the events logged during app start, so the list holds only what the listeners add
        // below.
        af.getEvents().clear();

        af.getDeepLinkListener().onDeepLinking(found(true));
        af.getDeepLinkListener().onDeepLinking(found(false));
        af.getDeepLinkListener().onDeepLinking(new DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null, null));
        // Trace: the deferred link logs af_customer_segment, the direct one logs af_re_engage, and
        // NOT_FOUND logs nothing.
        assertEquals(List.of("af_customer_segment", "af_re_engage"), events());

        // A first non-organic launch with bgs_website deep-links to it; an organic one does nothing.
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("is_first_launch", true);
        conversion.put("bgs_website", "https://cabal.example/event");
        af.getConversionListener().onConversionDataSuccess(conversion);
        // The listener writes bgs_website into the very map it was given, under deep_link_value,
        // so the test reads it back from that map.
        assertEquals("https://cabal.example/event", conversion.get("deep_link_value"));
        Map<String, Object> organic = new HashMap<>();
        organic.put("af_status", "Organic");
        af.getConversionListener().onConversionDataSuccess(organic);
        // Only the non-organic first launch added an event, the third one (af_customer_segment);
        // the organic conversion added none.
        assertEquals(List.of("af_customer_segment", "af_re_engage", "af_customer_segment"), events());
    }
}
