/*
 * Hosts a web payment page in a WebView and returns its outcome to the caller through the activity
 * result. onCreate loads the URL from the intent extras and sends project, member, language,
 * device, store and referer values as extra HTTP headers. PayWebViewClient and handleSpecialScheme
 * decide which navigations stay in the WebView and which are sent to external apps or the store.
 * Page script reports back through two JavaScript bridges: LorreRelInterface either sets the
 * result and finishes, or marks that a result view is showing, which stops the back key from doing
 * anything; DanalCreditApp opens an external app or its store page. The caller receives
 * RESULT_FIRST_USER with purchase fields, RESULT_CANCELED with errcode and message, or RESULT_OK
 * when the user confirms cancelling.
 */
package io.lorrerel.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LorreRelThirdPayActivity extends Activity {

    private WebView webView = null;
    /**
     * The Handler is created while the activity is constructed on the main thread. Runnables
     * posted to it from JavaScript bridge calls therefore run on the UI thread.
     */
    private final Handler handler = new Handler();

    /**
     * These values travel as extra request headers on every load this activity issues, not as a
     * POST body.
     */
    private HashMap<String, String> postParams;

    /**
     * Set once the page reports result view 0 or 1, and never set back to false. While it is true,
     * the back key is swallowed.
     */
    private boolean resultReceived = false;

    /**
     * JavaScript and automatic window opening are enabled because the payment page drives the
     * whole flow through the two bridges registered below.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.thirdpay);

            webView = (WebView) findViewById(R.id.webview);

            webView.getSettings().setSavePassword(false);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // DanalCreditApp and LorreRelInterface are the global names the page script calls.
            // Renaming either one breaks those calls.
            webView.addJavascriptInterface(new DanalCreditJsInterface(), "DanalCreditApp");
            webView.addJavascriptInterface(new LorreRelJsInterface(), "LorreRelInterface");

            webView.getSettings().setUseWideViewPort(true);
            webView.setWebChromeClient( new WebChromeClient());
            webView.setWebViewClient(new PayWebViewClient());

            // Third-party cookies are enabled for this WebView from Lollipop on, where they are
            // otherwise off by default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(0);
                CookieManager cm = CookieManager.getInstance();
                cm.setAcceptCookie( true );
                cm.setAcceptThirdPartyCookies( webView, true );
            }

            // A missing extras bundle or any other failure here ends the activity at once with
            // RESULT_CANCELED and errcode 5004.
            try {
                    postParams = new HashMap<String, String>();
                    postParams.put("projectid", getIntent().getExtras().getString("projectid"));
                    postParams.put("memberid", LorreRelManager.getInstance().getMemberId());
                    postParams.put("language", LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext()));
                    postParams.put("device", "android");
                    postParams.put("store", getIntent().getExtras().getString("store"));
                    postParams.put("referer", getIntent().getExtras().getString("url"));

                    LorrerelLog.logWarning(postParams.toString());
                    LorrerelLog.logWarning(getIntent().getExtras().getString("url"));
                    // The map overload of loadUrl sends postParams as additional HTTP headers with
                    // this first request.
                    webView.loadUrl(getIntent().getExtras().getString("url"), postParams);

            } catch(Exception ex) {
                    LorrerelLog.logError("url data wrong", ex);
                    Intent data = new Intent();
                    data.putExtra("errcode", 5004);
                    data.putExtra("message", "url data wrong");
                    setResult(RESULT_CANCELED, data);
                    finish();
            }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key never walks the page history. It does nothing once a result is shown;
        // otherwise it asks the user to confirm cancelling.
        if (( keyCode == KeyEvent.KEYCODE_BACK ))
        {
            // 결과 화면이 표시된 뒤에는 현 창에 머문다.
            if(resultReceived)
                return true;

            try {
                new AlertDialog.Builder(LorreRelThirdPayActivity.this)
                        .setCancelable(false)
                        .setMessage(LorreRelUtils.getAppString(ResourceIds.purchase_are_you_cancel))
                        .setPositiveButton(LorreRelUtils.getAppString(ResourceIds.common_ok), new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A cancellation confirmed by the user is reported as RESULT_OK
                                // with no data. The RESULT_CANCELED paths, by contrast, carry
                                // errcode and message.
                                setResult( RESULT_OK );
                                finish();
                            }
                        })
                        .setNegativeButton(LorreRelUtils.getAppString(ResourceIds.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            } catch (Exception ex) {
                // If the dialog cannot be shown, a toast with the OK string appears and the
                // activity stays open.
                Toast.makeText(this, LorreRelUtils.getAppString(ResourceIds.common_ok), Toast.LENGTH_LONG).show();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * The ChatClient connection follows visibility: it connects in onStart and disconnects in
     * onStop.
     */
    @Override
    protected void onStart() {
            super.onStart();
            ChatClient.getInstance().connect();
    }

    @Override
    protected void onStop() {
            super.onStop();
            ChatClient.getInstance().disconnect();
    }	


    /**
     * WebViewClient의 몇몇 기능을 보강한 사용자 정의 Client 이다.
     */
    private class PayWebViewClient extends WebViewClient {


            @Override
            public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The progress view is hidden when a page finishes and shown again when the
                    // next one starts.
                    findViewById(R.id.progress).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    findViewById(R.id.progress).setVisibility(View.VISIBLE);
            }

            /**
             * Returning true stops the WebView from loading the URL itself; returning false lets
             * the WebView handle it.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) 
            {
                    LorrerelLog.logInfo("called__shouldOverrideUrlLoading - url=[" + url + "]");

                    // null 이나 about:blank 는 로딩하지 않음.
                    if (url == null || url.equals("about:blank"))
                            return true;

                    if (url.startsWith("http://") || url.startsWith("https://")) {

                            // 마켓, 다운로드 URL 은 스킴 처리로 넘김
                            if ( url.contains("http://market.android.com") ||
                                            url.contains("http://m.ahnlab.com/kr/site/download") ||
                                            url.endsWith(".apk")) {

                                    // Store and installer-download links also appear in
                                    // handleSpecialScheme's list, so they are opened with
                                    // ACTION_VIEW outside the WebView.
                                    return handleSpecialScheme(view, url);
                            }

                            view.loadUrl(url, postParams);
                            return false;

                    } else if (url.startsWith("mailto:")) {
                            // mailto links are left to the WebView's own handling.
                            return false;
                    } else if (url.startsWith("tel:")) {
                            // ACTION_DIAL only fills in the dialer and places no call, so it needs
                            // no call permission.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            startActivity(intent);
                            return true;
                    } else {
                            // Every other scheme, such as app-to-app payment links, goes through
                            // the scheme list.
                            return handleSpecialScheme(view, url);
                    }
            }
    }

    /**
     * Scheme 파싱하여 처리하는 로직
     */
    private boolean handleSpecialScheme(WebView view, String url) {
            // 외부 결제/인증/백신 앱 스킴 처리
            if (url != null
                            && (   (url.contains("cloudpay"))
                                            || (url.contains("hanaansim"))
                                            || (url.contains("citispayapp"))
                                            || (url.contains("citicardapp"))
                                            || (url.contains("mvaccine"))
                                            || (url.contains("com.TouchEn.mVaccine.webs"))
                                            || (url.contains("market://"))
                                            || (url.contains("smartpay"))
                                            || (url.contains("com.ahnlab.v3mobileplus"))
                                            || (url.contains("droidxantivirus"))
                                            || (url.contains("v3mobile"))
                                            || (url.endsWith(".apk"))
                                            || (url.contains("market://"))
                                            || (url.contains("ansimclick"))
                                            || (url.contains("market://details?id=com.shcard.smartpay"))
                                            || (url.contains("shinhan-sr-ansimclick://"))
                                            || (url.contains("http://m.ahnlab.com/kr/site/download"))
                                            || (url.contains("com.lotte.lottesmartpay"))
                                            || (url.startsWith("lottesmartpay://"))
                                            || (url.contains("http://market.android.com"))
                                            || (url.contains("vguard"))
                                            || (url.contains("smhyundaiansimclick://"))
                                            || (url.contains("smshinhanansimclick://"))
                                            || (url.contains("smshinhancardusim://"))
                                            || (url.contains("smartwall://"))
                                            || (url.contains("appfree://"))
                                            || (url.startsWith("kb-acp://"))
                                            || (url.startsWith("intent://"))
                                            || (url.startsWith("ahnlabv3mobileplus"))
                                            || (url.contains("smhyundaiansimclick"))
                                            || (url.contains("smshinhanansimclick"))
                                            || (url.contains("shinhan-sr-ansimclick"))
                                            || (url.contains("vguardstart"))
                                            || (url.contains("vguardend"))
                                            || (url.contains("droidx3host"))
                                            || (url.contains("mpocket.online.ansimclick"))
                                            || (url.contains("hdcardappcardansimclick"))
                                            || (url.contains("nhappcardansimclick"))
                                            || (url.contains("nonghyupcardansimclick"))
                                            || (url.contains("tswansimclick"))
                                            || (url.contains("payco"))
                                            || (url.contains("samsungpay"))
                                            || url.contains("hhcs")
                                            || url.contains("bhcs")
                            )
            )
            {
                    // Reached only when the URL contains one of the markers listed above. An
                    // unmatched URL falls through to the WebView load at the end.
                    Intent intent;
                    try {
                            try {
                                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                    LorrerelLog.logInfo("intent getScheme +++===>" + intent.getScheme());
                                    LorrerelLog.logInfo("intent getDataString +++===>" + intent.getDataString());
                            } catch (URISyntaxException ex) {
                                    LorrerelLog.logError("Bad URI " + url + ":" + ex.getMessage(), ex);
                                    return false;
                            }

                            //ISP 처리
                            if (url.startsWith("intent")) {
                                    if (getPackageManager().resolveActivity(intent, 0) == null) {
                                            String packageName = intent.getPackage();
                                            if (packageName != null) {
                                                    Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                                    return true;
                                            }
                                    }

                                    Uri uri = Uri.parse(intent.getDataString());
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    return true;
                            }

                            // Matched URLs that do not start with bhcs are handed to whatever app
                            // handles their scheme.
                            if (!url.startsWith("bhcs")) {
                                    Uri uri = Uri.parse(url);
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    return true;
                            }
                    } catch (ActivityNotFoundException e) {
                            LorrerelLog.logError("error ===>", e);
                            e.printStackTrace();
                            // 백신 종료 스킴은 그냥 통과시킨다.
                            if (url.startsWith("vguardend://"))
                                    return true;
                            return false;
                    }

                    // bhcs 스킴 처리
                    try {
                            // A bhcs URL opens one specific card app. A URL already pointing at
                            // that app's host is passed through, and any other bhcs URL is
                            // replaced with the app's base URL. When the package lookup returns
                            // null, the app's store page opens instead. Any exception returns
                            // false.
                            if (getPackageManager().getPackageInfo("com.hanaskcard.rocomo.potal", PackageManager.GET_ACTIVITIES) != null) {
                                    Uri uri = url.contains("bhcs://cardpotal.hanaskcard.com") ? Uri.parse(url) : Uri.parse("bhcs://cardpotal.hanaskcard.com");
                                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    startActivity(viewIntent);
                            } else {
                                    Uri uri = Uri.parse("market://details?id=com.hanaskcard.rocomo.potal");
                                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    startActivity(viewIntent);
                            }
                    } catch(Exception e) {
                            return false;
                    }

                    return true;
            }

            // URLs that match no marker are reloaded in the WebView with the postParams headers.
            view.loadUrl(url, postParams);
            return false;
    }

    /**
     * WebView 내부에서 자바스크립트에서 호출하면 동작하는 부분
     */
    private class LorreRelJsInterface {

        /**
         * Opens the URL in an external app through ACTION_VIEW. Failures such as having no handler
         * are only logged.
         */
        @JavascriptInterface
        public void OpenBrowser(String url) {
            LorrerelLog.logWarning("OpenBrowser - " + url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch(Exception e) {
                LorrerelLog.logError("OpenBrowser - " + url, e);
            }
        }

        /**
         * Shows the same confirmation as the back key, but triggered by the page. It runs on the
         * JavaScript bridge thread, and if the dialog cannot be shown, a toast appears instead.
         */
        @JavascriptInterface
        public void onPurchaseCancel() {
            LorrerelLog.logInfo("onPurchaseCancel");
            try {
                new AlertDialog.Builder(LorreRelThirdPayActivity.this)
                        .setCancelable(false)
                        .setMessage(LorreRelUtils.getAppString(ResourceIds.purchase_are_you_cancel))
                        .setPositiveButton(LorreRelUtils.getAppString(ResourceIds.common_ok), new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult( RESULT_OK );
                                finish();
                            }
                        })
                        .setNegativeButton(LorreRelUtils.getAppString(ResourceIds.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            } catch (Exception ex) {
                Toast.makeText(LorreRelThirdPayActivity.this, LorreRelUtils.getAppString(ResourceIds.common_ok), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Every path through this method sets a result and finishes the activity. Only the JSON's
         * code field decides between success and failure.
         */
        @JavascriptInterface
        public void onPurchaseResponse(String result) {
            LorrerelLog.logInfo("onPurchaseResponse - " + result);
            try {
                JSONObject jsondata = new JSONObject(result);
                // optInt gives 0 when code is missing or not numeric, so only an explicit 1 counts
                // as success.
                if(jsondata.optInt("code") == 1) {
                    Intent data = new Intent();

                    // optString gives an empty string for an absent key, so every extra is always
                    // present. For example, {"code":1,"orderid":"A1"} returns orderid "A1" and
                    // empty strings for all the other fields.
                    data.putExtra("uniqueid", jsondata.optString("uniqueid"));
                    data.putExtra("signature", jsondata.optString("signature"));
                    data.putExtra("originaljson", jsondata.optString("originaljson"));

                    data.putExtra("orderid", jsondata.optString("orderid"));
                    data.putExtra("currency", jsondata.optString("currency"));
                    data.putExtra("productname", jsondata.optString("productname"));
                    data.putExtra("price", jsondata.optString("price"));
                    data.putExtra("productid", jsondata.optString("productid"));
                    data.putExtra("gamepotorderid", jsondata.optString("gamepotorderid"));
                    data.putExtra("serverid", jsondata.optString("serverid"));
                    data.putExtra("playerid", jsondata.optString("playerid"));
                    data.putExtra("etc", jsondata.optString("etc"));

                    setResult(RESULT_FIRST_USER, data);
                } else {
                    LorrerelLog.logDebug("onPurchaseResponse - " + result);
                    Intent data = new Intent();
                    // errcode defaults to 0 and message to an empty string when the page omits
                    // them.
                    data.putExtra("errcode", jsondata.optInt("errcode"));
                    data.putExtra("message", jsondata.optString("message"));
                    setResult(RESULT_CANCELED, data);
                }

                finish();

            } catch(Exception e) {
                // Text that is not JSON ends the activity as cancelled with errcode 5004, and the
                // raw text is echoed in the message.
                LorrerelLog.logError("onPurchaseResponse error - " + result, e);
                Intent data = new Intent();
                data.putExtra("errcode", 5004);
                data.putExtra("message", "parsing error - " + result);
                setResult(RESULT_CANCELED, data);
                finish();
            }
        }
        @JavascriptInterface
        public void onResultView(int which) {
            LorrerelLog.logInfo("onResultView - " + which);

            // Only views 0 and 1 lock the back key; any other value is logged and ignored.
            if(which == 0 || which == 1) {
                resultReceived = true;
            }
        }
    }

    private class DanalCreditJsInterface {

        /**
         * Called from page script on a bridge thread, so the package scan and the activity start
         * are posted to the UI handler.
         */
        @SuppressWarnings({ "unused" })
        @JavascriptInterface
        public void runISP(final String clickUrl, final String clickPack) {

            LorrerelLog.logInfo("runISP - " + clickUrl + ", " + clickPack);

            handler.post(new Runnable() {

                public void run() {
                    PackageManager packageManager = getPackageManager();
                    if (packageManager != null) {
                        // MATCH_UNINSTALLED_PACKAGES also lists packages that were uninstalled
                        // with their data kept.
                        List<ApplicationInfo> appInfos = packageManager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
                        if (appInfos != null) {
                            boolean bInstalled = true;
                            for (ApplicationInfo appInfo : appInfos) {
                                if (appInfo == null) {
                                    continue;
                                }
                                // System apps are skipped, so only user-installed packages can
                                // match.
                                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                                    continue;
                                }
                                // This is a substring match: clickPack "com.example.pay" also
                                // matches "com.example.pay.lite".
                                if (appInfo.packageName.indexOf(clickPack) > -1) {
                                    bInstalled = false;
                                    break;
                                }
                            }

                            String linkUrl = clickUrl;
                            // bInstalled stays true only when no non-system package matched. In
                            // that case the store details page for clickPack opens instead of
                            // clickUrl.
                            if (bInstalled) {
                                linkUrl = "market://details?id=" + clickPack;
                            }

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }
}
