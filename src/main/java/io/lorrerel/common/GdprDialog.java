/*
 * Shows a full-screen dialog whose embedded WebView loads a consent page with project, member,
 * language, device, store and SDK-version headers, then hands the page's JSON result back through
 * ResultCallback. createContentView builds the layout and assigns the static webView.
 * setupWebView, run from the constructor, configures that same instance, so it needs
 * createContentView to have assigned it first. Same-origin navigations are reloaded with the
 * headers and other links go to an outside activity. The page closes the dialog by calling the
 * LorreRelInterface bridge, which ends in closeWindow, while currentUrl and pageLoading, set by
 * the page callbacks, decide when the back key steps back in history.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GdprDialog extends BaseDialog {
    /**
     * Static, so the first load in setupWebView and every same-origin navigation in
     * DialogWebViewClient send the same headers; each new dialog replaces the map.
     */
    private static Map<String, String> extraHeaders;

    /**
     * Shared by all instances: assigned in createContentView, configured in setupWebView, and
     * destroyed and set to null by closeWindow on the UI thread.
     */
    private static WebView webView;
    /**
     * Points at the most recently constructed dialog; closeWindow clears it only if no newer
     * dialog has replaced it.
     */
    private static GdprDialog instance;
    private String url;
    /**
     * Address of the page last started, recorded by onPageStarted; it stays null until the first
     * load begins, and while it is null the back key does nothing.
     */
    private String currentUrl = null;
    /**
     * True between onPageStarted and onPageFinished. The back key also sets it, so a second press
     * cannot call goBack again before the page finishes.
     */
    private Boolean pageLoading = false;
    private String projectId = "";
    private String store = "";

    public interface ResultCallback {
        void onResult(JSONObject result);
    }

    private ResultCallback callback = null;
    private boolean busy;

    /**
     * Stores the arguments before calling setupWebView, because setupWebView reads projectId,
     * store and url for the headers and the first load.
     */
    public GdprDialog(Activity activity, String projectId, String store, String url, ResultCallback callback) {
        super(activity);
        LorrerelLog.logEvent("LorreRelGDPRDialog - " + projectId + ", " + url + ", " + callback);
        instance = this;
        this.url = url;
        this.callback = callback;
        this.projectId = projectId;
        this.store = store;
        setupWebView();
    }

    private void setupWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSupportMultipleWindows(true);
        // Consuming every long press, together with setLongClickable(false), keeps text selection
        // and the context menu from appearing over the page.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);

        //Android API 버전이 21 이상이면
        if(Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE) ;
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // Exposes JsBridge to page scripts as LorreRelInterface, the route by which the page
        // reports its result and closes the dialog.
        webView.addJavascriptInterface(new JsBridge(), "LorreRelInterface");

        // Header values come from the constructor arguments and LorreRelManager; projectid and
        // store carry whatever was passed, including empty strings.
        extraHeaders = new HashMap<>();
        extraHeaders.put("projectid", projectId);
        extraHeaders.put("memberid", LorreRelManager.getInstance().getMemberId());
        extraHeaders.put("language", LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext()));
        extraHeaders.put("device", "android");
        extraHeaders.put("store", store);

        // If the version string resource is missing, the sdkversion header is simply left out and
        // the load still goes ahead.
        try {
            extraHeaders.put("sdkversion", LorreRelManager.getInstance().getContext().getResources().getString(ResourceIds.lorrerel_common_version));
        } catch(Resources.NotFoundException e) {
            LorrerelLog.logError("lorrerel_common_version is empty", e);
        }

        LorrerelLog.logWarning(extraHeaders.toString());

        webView.setWebViewClient(new DialogWebViewClient());
        webView.setWebChromeClient(new DialogChromeClient());

        // Loads only after both clients are attached, so onPageStarted and
        // shouldOverrideUrlLoading already apply to the first page.
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public View createContentView(Activity activity) {
        // Sizes the window to the full display, then makes the WebView smaller by dpToPx(50) in
        // each dimension and centres it, splitting the border evenly. For a 1080 by 1920 display
        // where dpToPx(50) is 150, the view is 930 by 1770.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;
        getWindow().setLayout(width, height);

        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout rootLayout = new RelativeLayout(this.activity);
        rootLayout.setLayoutParams(rootLayoutParams);

        RelativeLayout.LayoutParams wvParams = new RelativeLayout.LayoutParams(width - dpToPx(50), height - dpToPx(50));
        wvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        webView = new WebView(this.activity);
        webView.setLayoutParams(wvParams);
        // The ids are fixed; DialogWebViewClient finds the spinner again by 105 to show and hide
        // it.
        webView.setId(100);
        rootLayout.addView(webView);

        int size40 = dpToPx(40);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(size40, size40);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar progress = new ProgressBar(this.activity);
        progress.setLayoutParams(progressParams);
        progress.setId(105);
        // Hidden until onPageStarted. Because it is added after the WebView, the spinner is drawn
        // centred on top of it.
        progress.setVisibility(View.INVISIBLE);
        rootLayout.addView(progress);

        return rootLayout;
    }

    /**
     * Builds the result before dismissing. A valid JSON string is passed through; anything else
     * becomes status -997 with the raw text as message, so "closed" gives
     * {"status":-997,"message":"closed"}. The callback runs on the caller's thread, which for the
     * bridge methods is not the UI thread, and only then is teardown posted to the UI thread.
     */
    public void closeWindow(String successJsonString) {
        if(callback != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(successJsonString);
            } catch (Exception e) {
                LorrerelLog.logError("CloseWindow error 1", e);
                json = new JSONObject();
                try {
                    json.put("status", -997);
                    json.put("message", successJsonString);
                } catch(JSONException je) {
                    LorrerelLog.logError("CloseWindow error 2", je);
                }
            }
            callback.onResult(json);
        }

        // WebView teardown has to happen on the UI thread; destroying and nulling the static view
        // lets a later dialog's createContentView assign a new one.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                busy = false;
                GdprDialog.this.dismiss();
                if (webView != null) {
                    webView.destroy();
                    webView = null;
                }
                // Leaves instance alone when another dialog was constructed after this one.
                if (instance == GdprDialog.this) {
                    instance = null;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never closes the dialog. It steps back in history only
        // when the current page is the agreeDetail page and no load is in progress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (currentUrl != null) {
                    if (currentUrl.contains("/gdpr/agreeDetail") && !pageLoading) {
                        // Marked as loading before goBack, so repeated presses are ignored until
                        // onPageFinished resets the flag.
                        pageLoading = true;
                        webView.goBack();
                    }
                }
            } catch (Exception e) {
                // Any exception from the back navigation, for example webView already being null
                // after closeWindow, is logged and the key is still consumed.
                LorrerelLog.logError("backKey error", e);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
    }

    private boolean isSameOrigin(String target) {
        if (url == null || target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    private class DialogWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageLoading = false;
            if(findViewById(105) != null)
                findViewById(105).setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            pageLoading = true;
            currentUrl = url;
            if(findViewById(105) != null)
                findViewById(105).setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load; no certificate exception is granted.
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Same-origin links are reloaded by hand so the extra headers go with them. Anything
            // else is handed to an outside activity, and a failure to start one is only logged.
            if (isSameOrigin(url)) {
                view.loadUrl(url, extraHeaders);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    LorrerelLog.logError("shouldOverrideUrlLoading error", e);
                }
            }
            // Returning true in both branches stops the WebView from loading the URL itself.
            return true;
        }
    }

    private class DialogChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            try {
                new AlertDialog.Builder(activity)
                        .setTitle(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_notice))
                        .setMessage(message)
                        .setPositiveButton(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (result != null)
                                    result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            } catch(Exception e) {
                LorreRelManager.getInstance().showToast(message);
                if (result != null)
                    result.confirm();
            }
            return true;
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not the UI thread. Success
     * and CloseWindow both end in closeWindow with identical argument handling.
     */
    private class JsBridge {
        @JavascriptInterface
        public void OpenAppStore() {
            LorrerelLog.logWarning("OpenAppStore");
            LorreRelManager.getInstance().openAppStore(activity);
        }

        @JavascriptInterface
        public void OpenBrowser(String url){
            LorrerelLog.logWarning("OpenBrowser - " + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }

        @JavascriptInterface
        public void Success(String successJsonString){
            LorrerelLog.logWarning("Success - " + successJsonString);
            closeWindow(successJsonString);
        }

        @JavascriptInterface
        public void CloseWindow(String successJsonString){
            LorrerelLog.logWarning("CloseWindow - " + successJsonString);
            closeWindow(successJsonString);
        }
    }
}
