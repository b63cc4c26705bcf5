/*
 * Checks that a guest sign-in, with the backend's web-consent flag on, opens GdprDialog on a
 * consent page, and that the page's answer, fed back through the WebView's JavaScript bridge, lets
 * the sign-in finish. The test drives the page itself: it posts the consent form with OkHttp and
 * hands the reply to the bridge by reflection. The teardown switches the flag off so other tests
 * get the plain sign-in.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.GraphqlBackend;
import stubserver.StubServer;

/** The web GDPR consent (GdprDialog) that a sign-in refused with 420 opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebConsentDialogTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, because the flag is set through a static call and
        // would otherwise carry into later tests.
        GraphqlBackend.setWebConsent(false);
    }

    @Test
    public void loginErrorFourTwentyOpensTheConsentPageAndItsAnswerRetriesTheSignIn() throws Exception {
        ScreenHarness app = new ScreenHarness();
        // Switched on before guestLogin so that this sign-in takes the consent path.
        GraphqlBackend.setWebConsent(true);
        ScreenHarness.Heard<String> login = new ScreenHarness.Heard<>();
        app.sdk.guestLogin(app.activity, "guest", login);
        GdprDialog dialog = app.shown(GdprDialog.class);
        WebView web = dialog.findViewById(100);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is also the assertion message, so a failure shows what was actually
        // loaded.
        assertTrue(url, url.startsWith(StubServer.url("/dashapi/gdpr/agree?projectid=cabal-project&memberid=member-")));

        // Only the page closes it: back is swallowed.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertFalse(login.done);

        // The user ticks stories and sends the page; the page hands its answer to the app's bridge.
        FormBody.Builder form = new FormBody.Builder().add("memberid", Uri.parse(url).getQueryParameter("memberid"));
        for (String story : Arrays.asList("gdpr_term", "gdpr_privacy", "gdpr_push_normal")) {
            form.add("checked", story);
        }
        String answer;
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            answer = page.body().string();
        }
        // The reply must hold a call Success('...'); adding 9 skips the nine characters of
        // Success(' so only the quoted argument is kept, and if either marker is missing substring
        // throws.
        answer = answer.substring(answer.indexOf("Success('") + 9, answer.indexOf("');"));
        Object bridge = shadowOf(web).getJavascriptInterface("LorreRelInterface");
        // Robolectric runs no page script, so invoking the bridge's Success by reflection does
        // what the page's own script would do in a real WebView.
        Method success = bridge.getClass().getMethod("Success", String.class);
        success.setAccessible(true);
        success.invoke(bridge, answer);

        // The retried sign-in completes asynchronously, so the test waits for the listener before
        // checking it.
        ScreenHarness.await(() -> login.done);
        assertNull(login.error);
        assertFalse(dialog.isShowing());
        // gdpr_push_normal was among the ticked items, so accepting the consent should leave push
        // enabled.
        assertTrue(app.sdk.getPushEnable());
    }
}
