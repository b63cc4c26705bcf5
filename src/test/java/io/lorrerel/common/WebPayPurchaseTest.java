/*
 * Follows a purchase whose payment method opens LorreRelThirdPayActivity. The game activity starts
 * that activity for a result; the test builds it, fetches its page with OkHttp using the URL and
 * headers the WebView was given, and replays the page's bridge call by reflection. The activity's
 * result is then passed to the SDK the way a game's onActivityResult would pass it, and the
 * fixture must record "failure 5000".
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebPayPurchaseTest {

    /** Payment "mol" opens the web payment page; its unpaid answer reaches the listener. */
    @Test
    public void unpaidWebPaymentReachesListener() throws Exception {
        PurchaseFixture f = new PurchaseFixture("google", "mol").login();
        f.sdk.purchase("cabal.gem.100", "uuid-1");
        // purchase starts the page asynchronously, so the test waits until a started activity is
        // queued; peek leaves it queued for the get on the next line.
        ScreenHarness.await(() -> shadowOf(f.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(f.activity).getNextStartedActivityForResult();
        // The request code is checked here and reused below, so the SDK can match the result to
        // this page.
        assertEquals(4275, started.requestCode);
        ActivityController<LorreRelThirdPayActivity> page = Robolectric.buildActivity(LorreRelThirdPayActivity.class, started.intent).setup();

        // The WebView's part: load the page with the activity's headers and run its bridge call.
        ShadowWebView web = shadowOf((WebView) page.get().findViewById(R.id.webview));
        Request.Builder request = new Request.Builder().url(web.getLastLoadedUrl());
        // The activity's extra headers are copied onto the request, so the server sees what the
        // WebView would have sent.
        for (Map.Entry<String, String> header : web.getLastAdditionalHttpHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        String html = new OkHttpClient().newCall(request.build()).execute().body().string();
        // The non-greedy (.*?) stops at the first "')", so the group holds only the quoted
        // argument; if the page has no such call, group(1) throws IllegalStateException.
        Matcher call = Pattern.compile("LorreRelInterface\\.onPurchaseResponse\\('(.*?)'\\)").matcher(html);
        call.find();
        Object bridge = web.getJavascriptInterface("LorreRelInterface");
        Method onPurchaseResponse = bridge.getClass().getMethod("onPurchaseResponse", String.class);
        onPurchaseResponse.setAccessible(true);
        onPurchaseResponse.invoke(bridge, call.group(1));

        // The game activity hands the page's result to the SDK.
        f.sdk.onActivityResult(started.requestCode, shadowOf(page.get()).getResultCode(), shadowOf(page.get()).getResultIntent());
        assertEquals("failure 5000", f.result());
    }
}
