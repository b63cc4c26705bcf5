/*
 * Tests WebViewDialog as the SDK opens it, using Robolectric shadows to read what the WebView was
 * asked to load instead of running any page. Each test opens a dialog through an SDK call, fetches
 * it with app.shown and reaches its parts by fixed view ids: 100 is the WebView, 102 the close
 * button and 104 the back button. The cases cover pop-up windows, back navigation through a web
 * history, and the customer-service, terms and privacy entry points.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** The in-app web pages (WebViewDialog) as the SDK opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewDialogTest {
    private ScreenHarness app;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own harness, created before it runs.
        app = new ScreenHarness();
    }

    /**
     * Id 100 is the dialog's WebView; its shadow exposes the last loaded URL and headers, the
     * clients, and the history.
     */
    private ShadowWebView page(WebViewDialog dialog) {
        return shadowOf((WebView) dialog.findViewById(100));
    }

    @Test
    public void openUrlLoadsThePageWithTheSdkHeadersAndCloseEndsIt() {
        app.sdk.openUrl(app.activity, StubServer.url("/cs/event"));
        WebViewDialog dialog = app.shown(WebViewDialog.class);

        assertEquals(StubServer.url("/cs/event"), page(dialog).getLastLoadedUrl());
        // The SDK adds project and store headers to the load; they are read from the shadow
        // because no request is really sent.
        assertEquals("cabal-project", page(dialog).getLastAdditionalHttpHeaders().get("projectid"));
        assertEquals("google", page(dialog).getLastAdditionalHttpHeaders().get("store"));
        // Without a back option the back button stays INVISIBLE, which hides it but keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, dialog.findViewById(104).getVisibility());
        // The close button's only label is its image.
        assertNotNull(((ImageView) ((ViewGroup) dialog.findViewById(102)).getChildAt(0)).getDrawable());
        ScreenHarness.tap(dialog.findViewById(102));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWindowThePageOpensIsShownOverItUntilItCloses() {
        app.sdk.openUrl(app.activity, StubServer.url("/cs/event"));
        WebViewDialog dialog = app.shown(WebViewDialog.class);
        WebView web = dialog.findViewById(100);
        // onCreateWindow receives a Message whose obj is a WebViewTransport; the client must put
        // the new WebView into it, and the test reads that view back.
        Message opened = Message.obtain(new Handler(Looper.getMainLooper()));
        opened.obj = web.new WebViewTransport();

        // The chrome client is called directly because no page runs here to open a window; the
        // arguments mean not a dialog, and opened by a user gesture.
        page(dialog).getWebChromeClient().onCreateWindow(web, false, true, opened);
        WebView window = ((WebView.WebViewTransport) opened.obj).getWebView();
        assertTrue(window.isShown());
        ViewGroup content = (ViewGroup) web.getParent();
        // A lower child index is drawn first, so the new window lies beneath the close button and
        // close stays tappable over it.
        assertTrue(content.indexOfChild(window) < content.indexOfChild(dialog.findViewById(102)));
        shadowOf(window).getWebChromeClient().onCloseWindow(window);
        // Closing the window takes it out of its parent, leaving the first page showing.
        assertNull(window.getParent());
        assertTrue(web.isShown());
    }

    @Test
    public void withBackTheBackButtonGoesBackAndStopsAtTheFirstPage() {
        app.sdk.showWebViewWithBack(app.activity, StubServer.url("/cs/first"), true);
        WebViewDialog dialog = app.shown(WebViewDialog.class);
        WebView web = dialog.findViewById(100);
        assertEquals(View.VISIBLE, dialog.findViewById(104).getVisibility());

        // Nothing has been visited yet, so back shows a toast instead of calling goBack.
        ScreenHarness.tap(dialog.findViewById(104));
        assertEquals("This is the first page.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(dialog).getGoBackInvocations());

        // A link on the page to the same host keeps the SDK headers; the web view then holds two pages.
        page(dialog).getWebViewClient().shouldOverrideUrlLoading(web, StubServer.url("/cs/second"));
        assertEquals(StubServer.url("/cs/second"), page(dialog).getLastLoadedUrl());
        assertEquals("cabal-project", page(dialog).getLastAdditionalHttpHeaders().get("projectid"));
        // Two history entries are pushed so that the web view holds two pages and back has one to
        // return to.
        page(dialog).pushEntryToHistory(StubServer.url("/cs/first"));
        page(dialog).pushEntryToHistory(StubServer.url("/cs/second"));
        ScreenHarness.tap(dialog.findViewById(104));
        // Back went to the first page and left the dialog open.
        assertEquals(StubServer.url("/cs/first"), web.getOriginalUrl());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void csTermsAndPrivacyOpenTheProjectPages() {
        // Expected URL parts for showCsWebView, showTerms and showPrivacy, in loop order.
        String[] expected = {"/cs/question?projectid=cabal-project", "/cs/terms", "/cs/privacy"};
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                app.sdk.showCsWebView(app.activity);
            } else if (i == 1) {
                app.sdk.showTerms(app.activity);
            } else {
                app.sdk.showPrivacy(app.activity);
            }
            WebViewDialog dialog = app.shown(WebViewDialog.class);
            String url = page(dialog).getLastLoadedUrl();
            // For i == 0 the page must sit under /dash/ and contain the question path with the
            // project id; for i 1 and 2 the URL must start with the terms or privacy path itself.
            assertTrue(url, url.startsWith(StubServer.url(i == 0 ? "/dash/" : expected[i])) && url.contains(expected[i]));
            // Each dialog is closed before the next SDK call, so only one is open at a time.
            ScreenHarness.tap(dialog.findViewById(102));
        }
    }
}
