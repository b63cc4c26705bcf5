/*
 * Hosts the SDL game engine on Android and ties it to the services it needs: sign-in channels,
 * purchases, consent, push, analytics, the Xigncode client, store review, and the maintenance and
 * update popups. onCreate sets up the SDKs and server config before super.onCreate loads the
 * engine. It then starts auto-login and the consent check. The public methods start logins,
 * account links, purchases, pushes and logs, and several post their work to the UI thread; results
 * go back to the engine through named CabalJNI calls. The lifecycle callbacks forward to each SDK,
 * and the two popups share one popupWindow slot.
 */
package com.dorvira.cabal.androidtv;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.estgames.cm.th.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.wellbia.xigncode.XigncodeClient;
import com.wellbia.xigncode.XigncodeClientSystem;

import app.lorrerel.log.LorreRelLogger;
import app.login.CancellableCallback;
import app.login.ChannelManager;
import app.login.LoginType;
import app.login.MaintenanceListener;
import app.login.UserInfo;
import app.login.facebook.FacebookLoginProvider;
import googleplay.auth.GooglePlayGameAuth;
import app.auth.googlesignin.GoogleSignInProvider;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LocalPushBuilder;
import io.lorrerel.common.LorreRelAgreeBuilder;
import io.lorrerel.common.LorreRelAgreeInfo;
import io.lorrerel.common.AppStatusResult;
import io.lorrerel.common.NoticeDialog;
import io.lorrerel.common.ChargeItemList;
import io.lorrerel.common.ChatClient;
import io.lorrerel.common.PurchaseInfo;
import io.lorrerel.common.ResultCallback2;
import io.lorrerel.common.VoidCallback;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.libsdl.app.SDLActivity;

public class CabalActivity extends SDLActivity implements XigncodeClientSystem.Callback {
    private static String PACKAGE_NAME;
    /**
     * One year in milliseconds, 31,536,000,000. The 365L makes the product a long, because the int
     * product would overflow. ShowAppReview adds it to the last display time to decide when the
     * display count starts over.
     */
    static final long YEAR_FOR_MILLI_SEC = 365L * 24 * 60 * 60 * 1000;
    private static final String USER_PREFS_NAME = "userPrefsFile";
    /**
     * ShowAppReview stops asking once this many displays have been counted since the count last
     * started over.
     */
    static final int MAX_NUMBER_OF_REVIEWS_DISPLAYED = 3;

    private boolean sessionOpening = false;
    /**
     * Only OpenMPSDK sets this. Until then onPause and onStop skip their native hooks.
     */
    public boolean mpSDKOpen = false;
    private boolean mpSDKFail = false;
    private boolean mpSDKDie = false;

    /**
     * Created on the first ShowMaintenancePopUp call only, so later calls reuse the loops already
     * running instead of starting more.
     */
    private Handler maintenanceCheckHandler;
    private Handler maintenanceUpdateHandler;
    private Runnable maintenanceCheckRunnable;
    private Runnable maintenanceUpdateRunnable;

    /**
     * ShowMaintenancePopUp sets both from the app status. The detail button compares
     * maintenanceDate with now to choose between a restart and opening maintenanceString. A
     * non-null date also stops onWindowFocusChanged from showing the update popup.
     */
    private String maintenanceString = null;
    private Date maintenanceDate = null;

    /**
     * One slot shared by the update and maintenance popups. Each show dismisses the one before,
     * and the buttons that dismiss it also set it to null, which makes UpdateMaintenancePopUp
     * return early.
     */
    PopupWindow popupWindow = null;

    /**
     * Static. It is opened in onCreate and closed in onDestroy, and onCreate reads it to decide
     * whether to show the consent dialog.
     */
    private static AgreeDbHelper agree_db;

    /**
     * Loaded from assets in onCreate and set on the popups' titles, texts and buttons, so the
     * popups need onCreate to have run.
     */
    private Typeface fontBold;
    private Typeface fontMedium;

    /**
     * Set in onCreate and read by isGooglePlaySigned, so that method can only be called after
     * onCreate.
     */
    private FirebaseAuth firebaseAuth = null;
    private GoogleSignInClient googlePlaySignInClient = null;
    private FirebaseAnalytics firebaseAnalytics = null;

    private boolean paymentSDKInit = false;

    /**
     * Built on the thread that creates the activity, so each message is handled on that thread's
     * looper. The toast text comes from the msg entry of the message's data bundle.
     */
    private Handler toaster = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(getBaseContext(), msg.getData().getString("msg"), Toast.LENGTH_LONG).show();
            super.handleMessage(msg);
        }
    };

    /**
     * Static, so the currency is sent to native code at most once per process: by the first
     * paymentGetCost call that finds a non-empty price list.
     */
    static boolean isSetCurrency = false;
    /**
     * Holds the product id of the latest paymentBuyItem call, whatever that purchase's outcome.
     */
    private String paymentToken = null;

    private static final int RC_GPGS_SIGN_IN = 9001;
    private static final int RC_GPGS_GOOGLE_SIGN_IN = 9002;
    private static final int RC_GPGS_FACEBOOK_SIGN_IN = 9003;

    /**
     * Tries the Wi-Fi address when Wi-Fi is connected, then the first non-loopback interface
     * address, then the loopback literal. It therefore never returns an empty string. SendLogTask
     * sends the result as ipaddress.
     */
    private String getDeviceIpAddress() {
        ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        String ip = "";
        if (con != null) {
            NetworkInfo networkInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                ip = getWifiIp();
            }
        }

        // Reached when Wi-Fi is not connected or gave an empty string.
        if (TextUtils.isEmpty(ip)) {
            ip = getNetworkInterfaceIpAddress();
        }

        if (TextUtils.isEmpty(ip)) {
            ip = "127.0.0.1";
        }

        return ip;
    }

    /**
     * Walks the interfaces and their addresses in the order they are listed and returns the first
     * non-loopback IPv4 or IPv6 host address. Finding none, or any exception (which is logged),
     * gives an empty string.
     */
    private String getNetworkInterfaceIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = ni.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // first non-loopback address, IPv4 or IPv6
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            ip = inetAddress.getHostAddress();
                            if (!TextUtils.isEmpty(ip)) {
                                return ip;
                            }
                        } else if (inetAddress instanceof Inet6Address) {
                            ip = inetAddress.getHostAddress();
                            if (!TextUtils.isEmpty(ip)) {
                                return ip;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("IP Address", "getLocalIpAddress", ex);
        }
        return "";
    }

    /**
     * Returns an empty string when Wi-Fi is off or no manager is found, so the caller moves on to
     * the interface scan.
     */
    private String getWifiIp() {
        Context context = getApplicationContext();
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager != null && manager.isWifiEnabled()) {
            WifiInfo info = manager.getConnectionInfo();
            // The int holds the IPv4 address with the first octet in the lowest byte.
            int raw_ipaddress = info.getIpAddress();

            // Each shift brings the next octet to the low byte. For example, a raw value of
            // 0x0100A8C0 gives 192.168.0.1.
            return ((raw_ipaddress) & 0xFF)
                    + "." + (raw_ipaddress >> 8 & 0xFF)
                    + "." + (raw_ipaddress >> 16 & 0xFF)
                    + "." + (raw_ipaddress >> 24 & 0xFF);

        }
        return "";
    }

    public void checkMaintenance(){
    }

    private void RequestAutoRefundList() {
    }

    /**
     * Gives the string native code receives in LoginEGMP. GOOGLE gives google, FACEBOOK gives
     * facebook, and every other type gives guest, including GOOGLEPLAY and GUEST.
     */
    public String CovertLoginTypeToString(LoginType loginType)
    {
        if(LoginType.GOOGLE == loginType) {
            return "google";
        } else if(LoginType.FACEBOOK == loginType) {
            return "facebook";
        } else {
            return "guest";
        }
    }

    @Override
    protected void onCreate(Bundle instance) {
        Log.v("AppCheck", "kor");
        // Opened first, because the consent check at the end of onCreate reads it.
        agree_db = new AgreeDbHelper(this, "agree.db", null, 1);

        // lorrerel init
        LorreRelManager.getInstance().setup(getApplicationContext());

        LorreRelLogger.init(getApplication());
        LorreRelLogger.log("app start");

        // channel setup

        ChannelManager.getInstance().addChannel(this, LoginType.GOOGLE, new GoogleSignInProvider());
        ChannelManager.getInstance().addChannel(this, LoginType.FACEBOOK, new FacebookLoginProvider());
        ChannelManager.getInstance().addChannel(this, LoginType.GOOGLEPLAY, new GooglePlayGameAuth());

        ChannelManager.getInstance().setGpgEnabled(true);
        firebaseAuth = FirebaseAuth.getInstance();

        Log.v("LORREREL", "ChnnelSeupEnd");

        fontBold = Typeface.createFromAsset(getAssets(), "fonts/spoqabold.ttf");
        fontMedium = Typeface.createFromAsset(getAssets(), "fonts/spoqaregular.ttf");

        // Loaded before super.onCreate, since the native settings applied right after the engine
        // loads are read from this file.
        ServerConfig.getInstance().load(new File(ServerConfig.getCabalDirectory(), "internal.xml"));

        // 소프트 키를 Hide 하기 위한 코드
        // KITKAT 이상인 버전에서 적용되도록 조건문을 설정한다.
        if (CabalLauncherActivity.sdkVersion >= 19) {
            // Hides the status and navigation bars. With IMMERSIVE_STICKY, a swipe shows them only
            // briefly without leaving immersive mode.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // When the system clears FULLSCREEN, for example after a bar is revealed, the
                    // same flags are applied again.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            });
        }

        // A non-zero return means the Xigncode client did not start: the code is shown as a toast
        // through OnHackDetected and the activity is finished. This activity is passed as the
        // client's callback, so OnHackDetected, SendPacket and OnLog receive its calls.
        int ret = XigncodeClient.getInstance().initialize(this, "XIGNCODE_LICENSE_KEY", "", this);
        if(ret != 0) {
            OnHackDetected(ret, "InitFail");
            finish();
        }

        // The auto-login below comes after this call, so its callbacks reach CabalJNI with the
        // engine loaded.
        super.onCreate(instance);
        // The engine is loaded now: it gets the settings from internal.xml and the installed version.
        CabalJNI.applyNativeSettings();

        // NONE means no channel has logged in before, so native code gets LoginEGMPNew. Otherwise
        // the last channel is tried again.
        LoginType lastLoginType = ChannelManager.getInstance().getLastLoginType();
        if (lastLoginType != LoginType.NONE) {
            ChannelManager.getInstance().login(this, lastLoginType, new MaintenanceListener<UserInfo>() {
                @Override
                public void onFailure(LorreRelError error) {
                    // Failure and cancel both fall back to LoginEGMPNew, the same call a first
                    // launch makes.
                    Log.v("LorreRel", "autoLogin onFailure");
                    CabalJNI.CallVoidFunc("LoginEGMPNew");
                }

                @Override
                public void cancel() {
                    Log.v("LorreRel", "autoLogin onCancel");
                    CabalJNI.CallVoidFunc("LoginEGMPNew");
                }

                // onMaintenance shows the countdown popup; onMaintenanceDetail shows the update
                // popup instead.
                @Override
                public void onMaintenance(AppStatusResult gameStatus) {
                    ShowMaintenancePopUp(gameStatus);
                }

                @Override
                public void onMaintenanceDetail(AppStatusResult gameStatus) {
                    ShowAPKUpdatePopUp();
                }

                @Override
                public void onSuccess2(UserInfo userInfo) {
                    Log.v("LorreRel", "autoLogin onSuccess");
                    // The user name goes to the Xigncode client before the native login is called.
                    XigncodeClient.getInstance().setUserInfo(userInfo.getName());
                    CabalJNI.CallVoidFuncSSS("LoginEGMP", CovertLoginTypeToString(lastLoginType), userInfo.getName(), userInfo.getProfileUrl());
                }
            });
        } else {
            Log.v("LorreRel", "autoLogin FirstLogin");
            CabalJNI.CallVoidFunc("LoginEGMPNew");
        }


        // Purchase results arrive here. Failure reports an empty id to native code, and onFinished
        // only logs. Success first logs an af_purchase analytics event, then passes the unique id
        // and the product id to native code.
        LorreRelManager.getInstance().setPurchaseListener(new ResultCallback2<PurchaseInfo>() {
            @Override
            public void onFailure(LorreRelError error) {
                Log.v("LorreRel","Purchase onFailure" + error);
                CabalJNI.CallVoidFuncS("PaymentPurchaseResult", "");
            }

            @Override
            public void onFinished() {
                Log.v("LorreRel","Purchase onCancel");
            }

            @Override
            public void onSuccess2(PurchaseInfo purchaseInfo) {
                Log.v("LorreRel","Purchase onSuccess productId" + purchaseInfo.getProductId());
                Log.v("LorreRel","Purchase onSuccess UniquId" + purchaseInfo.getUniqueId());

                Map<String, Object> eventValue = new HashMap<String, Object>();
                // The price string must parse as a double, such as 4.99; the revenue is sent as
                // that number.
                eventValue.put("af_revenue", Double.parseDouble(purchaseInfo.getPrice()));
                eventValue.put("af_currency", purchaseInfo.getCurrency());
                eventValue.put("af_quantity", 1);
                eventValue.put("af_content_id", purchaseInfo.getProductId());
                eventValue.put("order_id", purchaseInfo.getUniqueId());
                eventValue.put("af_receipt_id", purchaseInfo.getSignature());

                // The listener only logs whether the event was sent; the native report below does
                // not wait for it.
                AppsFlyerLib.getInstance().logEvent(getApplicationContext(),
                        "af_purchase",
                        eventValue,
                        new AppsFlyerRequestListener() {
                            @Override
                            public void onSuccess() {
                                Log.d("CABAL", "Event sent successfully");
                            }
                            @Override
                            public void onError(int errorCode, @NonNull String errorDesc) {
                                Log.d("CABAL", "Event failed to be sent:\n" +
                                        "Error code: " + errorCode + "\n"
                                        + "Error description: " + errorDesc);
                            }
                        });


                // Native code is told right after the analytics event is handed off.
                CabalJNI.CallVoidFuncSS("PaymentPurchaseResultWithProductID", purchaseInfo.getUniqueId(), purchaseInfo.getProductId());
            }
        });

        Log.v("LORREREL", "PurchaseLisnerEnd");

        // The consent dialog is shown only while the stored value is 0; any other value skips it.
        if (agree_db.loadAgree() == 0) {
            LorreRelManager.getInstance().showAgreeDialog(this, new LorreRelAgreeBuilder(), new ResultCallback<LorreRelAgreeInfo>() {
                @Override
                public void onFailure(LorreRelError error) {
                    Log.v("LorreRel", "Argree onFailure" + error);
                    // A failed dialog closes every activity of the task and then ends the process.
                    androidx.core.app.ActivityCompat.finishAffinity(SDLActivity.mSingleton);
                    System.exit(0);
                }

                @Override
                public void onSuccess2(LorreRelAgreeInfo agreeInfo) {
                    Log.v("LorreRel", "Argree onSuccess");
                    // Only an agreement is saved, so after a refusal nothing changes in the stored
                    // value and the check above sees the same value on the next launch.
                    if (agreeInfo.getAgree()) {
                        Log.v("LorreRel", "Argree isAgree");
                        agree_db.saveAgree(1);
                    }

                    // Push and night push follow the user's two answers whether or not they
                    // agreed. The outcomes of these calls are ignored.
                    LorreRelManager.getInstance().setPushEnable(agreeInfo.getAgree(), new VoidCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(LorreRelError error) {
                        }
                    });

                    LorreRelManager.getInstance().setNightPushEnable(agreeInfo.getAgreeNight(), new VoidCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(LorreRelError error) {
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The SDK cleanups run after super.onDestroy and before the process is killed below, so
        // each gets its turn.
        agree_db.close();
        LorreRelManager.getInstance().onDestroy();
        ChannelManager.getInstance().onDestroy();
        XigncodeClient.getInstance().cleanup();
        // 게임 종료시 프로세스 킬
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPause() {
        super.onPause();
        XigncodeClient.getInstance().onPause();

        // Native code hears about pauses only after OpenMPSDK has set mpSDKOpen.
        if(mpSDKOpen)
            CabalJNI.CallVoidFunc("OnCabalActivityPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        LorreRelManager.getInstance().onResume(this);
        XigncodeClient.getInstance().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The chat connection follows the visible lifetime: it connects here and disconnects in
        // onStop.
        ChatClient.getInstance().connect();
        // Purchases are queried on every start. Native code gets OnCabalActivityStart every time,
        // unlike the pause and stop hooks, which wait for mpSDKOpen.
        LorreRelManager.getInstance().queryPurchasesNow(this);
        CabalJNI.CallVoidFunc("OnCabalActivityStart");
    }

    @Override
    public void onStop() {
        // The native stop hook runs before super.onStop, while the activity is still started.
        if(mpSDKOpen)
            CabalJNI.CallVoidFunc("OnCabalActivityStop");

        super.onStop();

        ChatClient.getInstance().disconnect();
    }

    /** The back key goes to the game, which decides what it does. */
    @Override
    public void onBackPressed() {
        new BackButtonNotifier(this).notifyBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("LORREREL", "onActivityResult");

        // Every result goes to both managers whatever its request code, so both sign-in and
        // payment screens report back here.
        ChannelManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        LorreRelManager.getInstance().onActivityResult(requestCode, resultCode, data);

        Log.v("LORREREL", "requestCode : " + String.valueOf(requestCode) + " resultCode : " + String.valueOf(resultCode));
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 외장 소프트키를 Hide 하기 위한 코드
        // 역시 KITKAT 이상인 버전에서 적용되도록 조건문을 설정한다.
        if (CabalLauncherActivity.sdkVersion >= 19 && hasFocus) {
            // Dialogs and app switches can reset the flags, so they are applied again on each
            // focus gain.
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        // Shows the update popup when the MPSDK has failed, has not died, and no maintenance popup
        // has set a date.
        if(mpSDKFail == true && mpSDKDie == false && maintenanceDate == null){
            ShowAPKUpdatePopUp();
        }
    }

    public void printLog(String log) {
    }

    @Override
    public void OnHackDetected(int dwCode, String szMessage) {

        // Formats the code as eight upper-case hex digits. For example, code 255 shows [000000FF]
        // followed by the message.
        makeToast(String.format("[%08X] ", dwCode) + szMessage);
    }

    @Override
    public int SendPacket(byte[] packet) {

        return 0;
    }

    @Override
    public void OnLog(String fileName) {

    }

    public void resetSubPassword(){
    }

    /**
     * Posts a LoginRunnable to the UI thread; the outcome comes back through LoginCallback.
     */
    public void doLogin(LoginType loginType){
        runOnUiThread(new LoginRunnable(this, loginType));
    }

    public void doLinkAccount(LoginType loginType){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Links the current account to another channel. The outcome reaches
                // AccountSyncResult as error on cancel, mismatch on failure, and ok on success.
                ChannelManager.getInstance().createLinking(CabalActivity.this, loginType, new CancellableCallback<UserInfo>() {
                    @Override
                    public void cancel() {
                        Log.v("LorreRel", "sync onCancel");
                        CabalJNI.CallVoidFuncS("AccountSyncResult", "error");
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        Log.v("LorreRel", "sync onFailure" + error);
                        CabalJNI.CallVoidFuncS("AccountSyncResult", "mismatch");
                    }

                    @Override
                    public void onSuccess2(UserInfo userInfo) {
                        Log.v("LorreRel", "sync onSuccess");
                        CabalJNI.CallVoidFuncS("AccountSyncResult", "ok");
                    }
                });
            }
        });
    }

    public void requestLinkedSocialService() {
        Log.v("Snake", "sync requestLinkedSocialService");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Native code receives the linked providers as the array's JSON text.
                JSONArray jArray = ChannelManager.getInstance().getLinkedProviders();
                Log.v("Snake", "run requestLinkedSocialService" + jArray.toString());
                CabalJNI.CallVoidFuncS("RequestLinkedSocialServiceResult", jArray.toString());
            }
        });
    }

    public void InitMPSDK(){

        Log.v("CABAL", "onCreate()");
    }

    public void OpenMPSDK(){

        // Native code must call this for the pause and stop hooks to reach it.
        onRegularOpenMPSDK();
    }

    /** Marks the MPSDK as open, so the pause and stop hooks reach native code. */
    private void onRegularOpenMPSDK() {
        mpSDKOpen = true;
    }

    public void requestXignCodeCookie(final String userkey) {
        // Runs on the caller's thread and passes the cookie for userkey straight to
        // XignCodeCookieResult.
        CabalJNI.CallVoidFuncS("XignCodeCookieResult", XigncodeClient.getInstance().getCookie2(userkey));
    }

    public void logout() {
        Log.v("CABAL", "called logout");

        // Only a successful logout reaches native code, as signout on GooglePlaySyncResult. Errors
        // are only logged.
        ChannelManager.getInstance().logout(this, new VoidCallback() {
            @Override
            public void onError(LorreRelError error) {
                Log.v("LorreRel", "logout Fail" + error.getMessage());
            }

            @Override
            public void onSuccess() {
                Log.v("LorreRel", "logout Success");

                CabalJNI.CallVoidFuncS("GooglePlaySyncResult", "signout");
            }
        });
    }

    public void checkBlockUser() {
    }

    public void signInAsGuest()
    {

    }

    /**
     * Guest, Google and Facebook logins all go through doLogin and differ only in the login type.
     */
    public void loginGuest() {
        Log.v("LorreRel", "called loginGuest");
        doLogin(LoginType.GUEST);
    }

    public void signInGooglePlay() {

    }

    public void signOutGooglePlay() {

    }

    public boolean isGooglePlaySigned() {
        // True only when Firebase has a current user and a Google account is still signed in; if
        // either is missing, the user counts as signed out.
        if(firebaseAuth.getCurrentUser() == null || GoogleSignIn.getLastSignedInAccount(CabalActivity.this)==null){
            return false;
        } else {
            return true;
        }
    }

    private void signOutGameAccount() {
    }

    public void loginGoogle() {
        Log.v("LorreRel", "called loginGoogle");

        doLogin(LoginType.GOOGLE);
    }

    /**
     * The sync methods link the given channel through doLinkAccount and report on
     * AccountSyncResult.
     */
    public void syncGoogle() {
        Log.v("LorreRel", "called syncGoogle");

        doLinkAccount(LoginType.GOOGLE);
    }

    public void loginFacebook() {
        Log.v("LorreRel", "called loginFacebook");

        doLogin(LoginType.FACEBOOK);
    }

    public void syncFacebook() {
        Log.v("LorreRel", "called syncFacebook");

        doLinkAccount(LoginType.FACEBOOK);
    }

    public void syncGooglePlay() {
        doLinkAccount(LoginType.GOOGLEPLAY);
    }

    public void paymentRestore() {

    }

    public void paymentBuyItem(final String productId) {
        Log.v("LorreRel", "BuyItem : " + productId);

        runOnUiThread(new Runnable() {
            // A field initializer, so the UUID is made when the Runnable is built on the calling
            // thread. Each call gets a fresh id, which is the unique id passed to purchase.
            String uniqueId = UUID.randomUUID().toString();
            @Override
            public void run() {
                Log.v("LorreRel", "UID UniqueId: " + uniqueId);
                LorreRelManager.getInstance().purchase(productId, uniqueId);
            }
        });

        Log.v("LorreRel", "BuyItem end: " + productId);
        // Set right after posting, before the purchase has run, so it records the request and not
        // the outcome.
        paymentToken = productId;
    }

    /**
     * Looks up productId in the payment SDK's price list and sends its price for offerType to
     * native code, or error when the list is missing or has no match. The first call with a
     * non-empty list also sends the currency code of the list's first item.
     */
    public void paymentGetCost(final int offerType, String productId) {
        boolean bFindItem = false;

        // Raw list; each entry is cast to ChargeItemList.ChargeItem when read.
        ArrayList purchaseDetailList = LorreRelManager.getInstance().getPurchaseDetailList();
        String tmpstring = Integer.toString(offerType);

        if(purchaseDetailList != null)
        {
            Log.v("LorreRel","not null" + Integer.toString(purchaseDetailList.size()));
            if(isSetCurrency == false && !purchaseDetailList.isEmpty())
            {
                ChargeItemList.ChargeItem cpitem = (ChargeItemList.ChargeItem)purchaseDetailList.get(0);
                Log.v("LorreRel","currency : " + cpitem.getCurrencyCode());
                CabalJNI.SetCurrency(cpitem.getCurrencyCode());
                isSetCurrency = true;
            }
        }
        else
        {
            Log.v("LorreRel","null");
        }

        // A null list counts as empty, so the loop is skipped and the error branch below runs.
        int detailCount = purchaseDetailList != null ? purchaseDetailList.size() : 0;
        for (int index = 0; index < detailCount; ++index)
        {
            ChargeItemList.ChargeItem item = (ChargeItemList.ChargeItem)purchaseDetailList.get(index);

            Log.v("LorreRel","paymentGetCost_eachItem" + item.getProductId() + item.getPrice());

            // Every match calls SetItemCost, so a product listed twice is sent twice.
            if(item.getProductId().equals(productId))
            {
                bFindItem = true;
                // Drops the first character of the price and all commas. For example, a price of
                // $4,900 is sent as 4900.
                CabalJNI.SetItemCost(offerType, "" + item.getPrice().substring(1, item.getPrice().length()).replace(",", ""));
            }
        }

        if(bFindItem == false)
        {
            CabalJNI.SetItemCost(offerType, "error");
        }
    }

    public void showNoticeForce(String pushMessage){

    }

    /**
     * Expects a JSON object with the keys TypeName, ParaName, TypeValue and Value. If any key is
     * missing, getString throws and no event is logged.
     */
    public void trackAppsFlyerEvent(String appsflyerJSONString)
    {
        try
        {
            JSONObject appsflyerObject = new JSONObject(new JSONTokener(appsflyerJSONString));

            String evntName = appsflyerObject.getString("TypeName");
            String evntValueKey = appsflyerObject.getString("ParaName");
            String evntValueType = appsflyerObject.getString("TypeValue");
            String evntValue = appsflyerObject.getString("Value");

            AppsFlyerRequestListener listener = new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    Log.d("CABAL", "Event sent successfully");
                }
                @Override
                public void onError(int errorCode, @NonNull String errorDesc) {
                    Log.d("CABAL", "Event failed to be sent:\n" +
                            "Error code: " + errorCode + "\n"
                            + "Error description: " + errorDesc);
                }
            };

            // An empty ParaName logs the event with no values.
            if(evntValueKey.isEmpty()) {
                AppsFlyerLib.getInstance().logEvent(this,
                        evntName,
                        null,
                        listener);
            }
            else {
                Object serverData;
                // Only the exact word String keeps the value as text; any other type is parsed as
                // an int. For example, TypeName level_up, ParaName level, TypeValue int and Value
                // 30 logs level_up with level = 30. A non-numeric Value ends in the generic catch
                // below.
                if(evntValueType.equals("String")){
                    serverData = evntValue;
                }
                else{// int
                    serverData = Integer.parseInt(evntValue);
                }

                // Holds one key-value pair, so each event carries at most one parameter.
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put(evntValueKey, serverData);

                AppsFlyerLib.getInstance().logEvent(this,
                        evntName,
                        eventValue,
                        listener);
            }
        }
        catch (JSONException e)
        {
            Log.e("CABAL", "trackAppsFlyerEvent JSONException : " + e.toString());
            e.printStackTrace();
        }
        catch (Exception e)
        {
            Log.e("CABAL", "trackAppsFlyerEvent Exception : " + e.toString());
            e.printStackTrace();
        }
    }

    public String getFilesDirPath()
    {
        return getFilesDir().getAbsolutePath();
    }

    /**
     * Can be called from any thread: the text travels in a Bundle to the toaster handler, which
     * shows it.
     */
    public void makeToast(final String message)
    {
        Message msg = toaster.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", message);
        msg.setData(bundle);
        toaster.sendMessage(msg);
    }

    /**
     * Asks Play for an in-app review at most three times. The count starts over once a year has
     * passed since the last counted display.
     */
    public void ShowAppReview() {

        // getPreferences is tied to this activity, so the count is kept for this activity only.
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        long nowDisplayTime = System.currentTimeMillis();
        // lastDisplayTime here means the last display plus one year. With no stored time it is one
        // year after the epoch, so the count starts over.
        long lastDisplayTime = sharedPref.getLong("lastReviewDisplayTime", 0) + YEAR_FOR_MILLI_SEC;
        if(lastDisplayTime < nowDisplayTime) {
            editor.putInt("numberOfReviewsDisplayed", 0);
            editor.commit();
        }

        int rateCount = sharedPref.getInt("numberOfReviewsDisplayed", 0);
        // At three counted displays nothing is asked until the reset above applies.
        if (MAX_NUMBER_OF_REVIEWS_DISPLAYED <= rateCount) {
            return;
        }

        ReviewManager manager = ReviewManagerFactory.create(CabalActivity.this);
        com.google.android.play.core.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        // The count is written only when the review request succeeds; a failed request leaves it
        // unchanged.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                com.google.android.play.core.tasks.Task<Void> flow = manager.launchReviewFlow(CabalActivity.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished; count this display whatever the result.
                    editor.putLong("lastReviewDisplayTime", nowDisplayTime);
                    // rateCount was read before the request, so the stored count becomes one more
                    // than at the start of this call.
                    editor.putInt("numberOfReviewsDisplayed", rateCount + 1);
                    editor.commit();

                });
            }
        });
    }

    public void loginOneStore(){
    }

    public void showWebViewReal(final String url){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LorreRelManager.getInstance().showWebViewWithBack(CabalActivity.this, url, true);
            }
        });
    }

    public void showMPSDKWebViewVertical(final String url){

    }

    public void showCSCenter(final String url){

    }

    public void showMPSDKWebView(final String url){

    }

    public void showNotice(final String pushMessage){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // Opens the SDK notice screen. Landing schemes from it are ignored, and any
                    // exception is printed rather than passed on.
                    LorreRelManager.getInstance().showNotice(CabalActivity.this, true, new NoticeDialog.OnLandingListener() {
                        @Override
                        public void onScheme(String scheme) {
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    public void revokeAccount(){

    }

    public void sendLog(String sendLogText)
    {
        // The JSON is parsed on the caller's thread in the constructor; only the HTTP post runs in
        // the background.
        new SendLogTask(sendLogText).execute();
    }

    /**
     * Holds one log record parsed from JSON and posts it as a form. If parsing throws, the
     * remaining fields keep their defaults, null or 0. doInBackground sends the null strings as
     * empty strings.
     */
    private class SendLogTask extends AsyncTask<Void, Void, Void> {
        // 추가 내용에 따라 변수 추가 필요

        String logType;
        int version;

        String pos;                         // 서비스 내 위치
        String[] logContext = new String[8];             // 컨텍스트 1.2.3.4.5.6.7.8

        int svrGroup;
        int channel;
        int charId;
        int worldId;                        // 월드서버
        int dungeonId;

        public SendLogTask(String sendLogText) {
            try
            {
                JSONObject logInfoObj = new JSONObject(new JSONTokener(sendLogText));

                logType = logInfoObj.getString("logType");
                pos = logInfoObj.getString("pos");

                // Up to eight context entries fit, and each must be a string. A ninth entry or a
                // non-string throws into the catches below, and the fields parsed after it stay at
                // 0.
                JSONArray jArrayContext = logInfoObj.getJSONArray("context");
                for(int i = 0 ; i < jArrayContext.length(); i++)
                {
                    logContext[i] = (String)jArrayContext.get(i);
                }

                version = logInfoObj.getInt("version");

                svrGroup = logInfoObj.getInt("svrgroup");
                channel = logInfoObj.getInt("channel");
                charId = logInfoObj.getInt("charId");
                worldId = logInfoObj.getInt("worldId");
                dungeonId = logInfoObj.getInt("dungeonId");

            }
            catch (JSONException e)
            {
                Log.e("CABAL", "SendLogTask JSONException : " + e.toString());
                e.printStackTrace();
            }
            catch (Exception e)
            {
                Log.e("CABAL", "SendLogTask Exception : " + e.toString());
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... unused) {

            HttpURLConnection conn = null;

            try
            {
                // Builds application/x-www-form-urlencoded text. Keys and text values are UTF-8
                // encoded, and the int fields are appended as decimal digits.
                StringBuffer buffer = new StringBuffer();

                buffer.append(URLEncoder.encode("logtype", "UTF-8"));
                buffer.append("=").append(URLEncoder.encode(logType == null ? "" : logType, "UTF-8"));


                buffer.append("&").append(URLEncoder.encode("version", "UTF-8"));
                buffer.append("=").append(version);

                buffer.append("&").append(URLEncoder.encode("nationcode", "UTF-8"));
                buffer.append("=").append(URLEncoder.encode("cm.android", "UTF-8"));

                buffer.append("&").append(URLEncoder.encode("ipaddress", "UTF-8"));
                buffer.append("=").append(URLEncoder.encode(getDeviceIpAddress(), "UTF-8"));

                buffer.append("&").append(URLEncoder.encode("osinfo", "UTF-8"));
                buffer.append("=").append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));

                // The time is formatted on a 24-hour clock in the device's default time zone.
                long now = System.currentTimeMillis();
                Date date = new Date(now);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                buffer.append("&").append(URLEncoder.encode("logtime", "UTF-8"));
                buffer.append("=").append(URLEncoder.encode(sdf.format(date), "UTF-8"));

                buffer.append("&").append(URLEncoder.encode("svrgroup", "UTF-8"));
                buffer.append("=").append(svrGroup);
                buffer.append("&").append(URLEncoder.encode("channel", "UTF-8"));
                buffer.append("=").append(channel);
                buffer.append("&").append(URLEncoder.encode("charid", "UTF-8"));
                buffer.append("=").append(charId);
                buffer.append("&").append(URLEncoder.encode("wid", "UTF-8"));
                buffer.append("=").append(worldId);
                buffer.append("&").append(URLEncoder.encode("dgid", "UTF-8"));
                buffer.append("=").append(dungeonId);

                buffer.append("&").append(URLEncoder.encode("pos", "UTF-8"));
                buffer.append("=").append(URLEncoder.encode(pos == null ? "" : pos, "UTF-8"));

                // context1 to context8 are always sent; unset slots are sent empty.
                for(int i = 0 ; i < 8; i++)
                {
                    buffer.append("&").append(URLEncoder.encode("context" + (i + 1), "UTF-8"));
                    buffer.append("=").append(URLEncoder.encode(logContext[i] == null ? "" : logContext[i], "UTF-8"));
                }

                // The form is posted as the body of a POST to a fixed HTTP endpoint.
                String urlString = "http://rpt.example/api/logs";
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept-Charset", "UTF-8");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                conn.setDoOutput(true);

                // Only connecting is capped, at two seconds.
                conn.setConnectTimeout(2000);

                String query = buffer.toString();

                OutputStream os = conn.getOutputStream();
                os.write(query.getBytes("UTF-8"));
                os.flush();
                os.close();

                // Reading the response code completes the request; a non-200 answer is only
                // logged.
                if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    Log.e("CABAL", "SendLogTask::doInBackground HttpURLConnection Response " + conn.getResponseCode() + " : " + conn.getResponseMessage());
                }
            }
            catch (UnsupportedEncodingException e)
            {
                Log.e("CABAL", "SendLogTask::doInBackground UnsupportedEncodingException : " + e.toString());
                e.printStackTrace();
            }
            catch (MalformedURLException e)
            {
                Log.e("CABAL", "SendLogTask::doInBackground MalformedURLException : " + e.toString());
                e.printStackTrace();
            }
            catch (IOException e)
            {
                Log.e("CABAL", "SendLogTask::doInBackground IOException : " + e.toString());
                e.printStackTrace();
            }
            finally
            {
                // The connection is closed whether the post succeeded or failed.
                if(conn != null)
                {
                    conn.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Schedules a local push from a JSON object with Time, Title and Message. It returns the SDK's
     * result, or -1 if parsing or building throws.
     */
    public int setLocalPushNotification(String jsonResource)
    {
        int result = -1;
        try
        {
            JSONObject jPush = new JSONObject(new JSONTokener(jsonResource));

            String time = jPush.getString("Time");           // 푸시 시간
            String title = jPush.getString("Title");         // 푸시 컨텐츠 제목
            String message = jPush.getString("Message");     // 푸시 컨텐츠 상세 내용

            LocalPushBuilder localPushBuilder = new LocalPushBuilder(CabalActivity.this);
            localPushBuilder.setTitle(title);
            localPushBuilder.setMessage(message);
            localPushBuilder.setDateString(time);

            LocalPushBuilder localPush = localPushBuilder.build();
            // getReceiverResult's value is returned to the caller unchanged.
            result = LorreRelManager.getInstance().getReceiverResult(localPush);
        }
        catch (JSONException e)
        {
            Log.e("CABAL", "setLocalPushNotification JSONException : " + e.toString());
            e.printStackTrace();
        }
        catch (Exception e)
        {
            Log.e("CABAL", "setLocalPushNotification Exception : " + e.toString());
            e.printStackTrace();
        }

        return result;
    }

    public void delLocalPushNotification(String requestCode)
    {
        // requestCode must be a decimal number; otherwise parseInt throws a NumberFormatException
        // to the caller.
        LorreRelManager.getInstance().startLocalReceiver(CabalActivity.this, Integer.parseInt(requestCode));
    }

    public void resisterCoupon(String couponId)
    {
        Log.v("LorreRel", "couponId : " + couponId);
        // The outcome reaches native code only as a flag: true on success, false on failure.
        LorreRelManager.getInstance().useCouponWithoutData(couponId, new ResultCallback<String>() {
            @Override
            public void onFailure(LorreRelError error) {
                Log.v("LorreRel", "resisterCoupon onFailure : " + error);
                CabalJNI.NotyCouponRequest(false);
            }

            @Override
            public void onSuccess2(String s) {
                Log.v("LorreRel", "resisterCoupon onSuccess : " + s);
                CabalJNI.NotyCouponRequest(true);
            }
        });
    }

    public void successGetUserProfile()
    {
        checkBlockUser();
    }

    /**
     * Shows the full-screen update popup. Both buttons end the process; the detail button first
     * opens the store page.
     */
    public void ShowAPKUpdatePopUp() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.activity_cabal_apkupdate_popup,
                (ViewGroup) findViewById(R.id.layout_apkupdate_popup));

        // Any popup already showing is dismissed first, since popupWindow holds only one.
        if(popupWindow != null){
            popupWindow.dismiss();
        }

        // MATCH_PARENT in both directions makes the popup cover the screen.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        TextView view = (TextView) popupWindow.getContentView().findViewById(R.id.popup_apkupdate_title);
        view.setTypeface(fontBold);

        view = (TextView) popupWindow.getContentView().findViewById(R.id.popup_apkupdate_desc);
        view.setTypeface(fontMedium);

        Button closeBtn = (Button) popupWindow.getContentView().findViewById(R.id.button_apkupdate_popup_close);
        closeBtn.setTypeface(fontBold);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                popupWindow = null;
                System.exit(0);
            }
        });

        Button detailBtn = (Button) popupWindow.getContentView().findViewById(R.id.button_apkupdate_popup_detail);
        detailBtn.setTypeface(fontBold);
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
                popupWindow = null;

                String packageName = getPackageName();
                try {
                    // Tries the store app first. If no activity handles that, the web store page
                    // opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=" + packageName)));
                    System.exit(0);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id="
                                    + packageName)));
                    System.exit(0);
                }
            }
        });
    }

    /**
     * Shows the maintenance popup with a countdown to the status's end time. The countdown
     * refreshes every second while the popup is up.
     */
    public void ShowMaintenancePopUp(AppStatusResult gameStatus) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.activity_cabal_maintenance_popup, (ViewGroup) findViewById(R.id.layout_maintenance_popup));

        if(popupWindow != null){
            popupWindow.dismiss();
        }

        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        // endedAt is in epoch seconds.
        maintenanceDate = new Date(gameStatus.getEndedAt() * 1000);
        // The URL the detail button opens while maintenance is still running.
        maintenanceString = gameStatus.getUrl();

        TextView view = (TextView) popupWindow.getContentView().findViewById(R.id.popup_maintenance_title);
        view.setTypeface(fontBold);

        view = (TextView) popupWindow.getContentView().findViewById(R.id.popup_maintenance_subtitle);
        view.setTypeface(fontMedium);

        view = (TextView) popupWindow.getContentView().findViewById(R.id.popup_maintenance_realtext);
        view.setTypeface(fontMedium);

        // Unlike the detail button, close ends the process at once without dismissing the popup.
        Button closeBtn = (Button) popupView.findViewById(R.id.button_maintenance_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });

        Button detailBtn = (Button) popupView.findViewById(R.id.button_maintenance_popup);
        detailBtn.setTypeface(fontMedium);
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;

                long milliSeconds = 0;

                if(maintenanceDate != null) {
                    Date now = new Date();
                    milliSeconds = maintenanceDate.getTime() - now.getTime();
                }

                // Once the end time has passed, the app is relaunched as a new task and this
                // process exits. Before that, the maintenance URL is opened instead, and a failure
                // to open it is ignored before exiting.
                if(milliSeconds <= 0) {
                    Intent intent = Intent.makeRestartActivityTask(getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()).getComponent());
                    getApplicationContext().startActivity(intent);

                    System.exit(0);
                }
                else{
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(maintenanceString)));
                    } catch (Exception e) {
                    }
                    System.exit(0);
                }
            }
        });

        // The handlers exist only after the first call, so later calls reuse the loops already
        // posted. The update loop keeps the gameStatus of that first call; later statuses change
        // only maintenanceDate and the single refresh at the end.
        if(maintenanceCheckHandler == null){
            maintenanceCheckHandler = new Handler(Looper.getMainLooper());
            maintenanceUpdateHandler = new Handler(Looper.getMainLooper());

            maintenanceCheckRunnable = new Runnable() {
                @Override
                public void run() {
                    maintenanceCheckHandler.postDelayed(maintenanceCheckRunnable, 600000);
                }
            };

            maintenanceUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    UpdateMaintenancePopUp(gameStatus);
                    // Reposts itself every second. Once a button has set popupWindow to null, each
                    // run returns at once.
                    maintenanceUpdateHandler.postDelayed(maintenanceUpdateRunnable, 1000);

                }
            };

            maintenanceCheckHandler.postDelayed(maintenanceCheckRunnable, 1000);
            maintenanceUpdateHandler.postDelayed(maintenanceUpdateRunnable, 1000);
        }

        // Fills in the text right away rather than waiting a second for the first loop run.
        UpdateMaintenancePopUp(gameStatus);
    }

    public void UpdateMaintenancePopUp(AppStatusResult gameStatus) {

        if(popupWindow == null){
            return;
        }

        long milliSeconds = 0;

        if(maintenanceDate != null) {
            Date now = new Date();
            milliSeconds = maintenanceDate.getTime() - now.getTime();
        }

        // Splits the remaining time. For example, 5,430,000 ms gives hours 1, minutes 30 and
        // seconds 30.
        long hours = (milliSeconds / (60 * 60 * 1000));
        long minutes = (milliSeconds / (60 * 1000)) % 60;
        long seconds = (milliSeconds / 1000) % 60;

        StringBuilder sb = new StringBuilder();

        // Once maintenanceDate has passed (or with none), milliSeconds is 0 or less, so the popup
        // shows gameStatus.getMessage() and the restart button label.
        if(milliSeconds <= 0){
            sb.append(gameStatus.getMessage());

            Button detailBtn = (Button) popupWindow.getContentView().findViewById(R.id.button_maintenance_popup);
            detailBtn.setText(getString(R.string.text_maintenance_button_restart));
        }
        else {

            if (hours > 0) {
                sb.append(hours + "시간 ");
            }

            if (minutes > 0) {
                sb.append(minutes + "분 ");
            }

            // Seconds show only under an hour, so the 5,430,000 ms example shows only hours and
            // minutes. 90,000 ms shows 1 minute and 30 seconds.
            if (seconds > 0 && hours == 0) {
                sb.append(seconds + "초 ");
            }


            // The fixed suffix comes after the parts. With whole hours, such as 7,200,000 ms, only
            // the hour part and the suffix appear.
            sb.append("남았습니다.");

            Button detailBtn = (Button) popupWindow.getContentView().findViewById(R.id.button_maintenance_popup);
            // The detail button keeps its normal label while the countdown runs and switches to
            // the restart label once it ends.
            detailBtn.setText(getString(R.string.text_maintenance_button));
        }

        // The countdown or end message goes into the text view styled when the popup was created.
        TextView view = (TextView) popupWindow.getContentView().findViewById(R.id.popup_maintenance_realtext);
        view.setText(sb.toString());

    }

    /**
     * Posted to the main looper with no delay, so the clipboard is set on the main thread after
     * the current message, and a toast follows.
     */
    public void SetClipBoard(final String text)
    {
        final Context context = SDLActivity.getContext();
        final Handler delaysSetHandler = new Handler(Looper.getMainLooper());
        delaysSetHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy Text", text);
                clipboard.setPrimaryClip(clip);

                makeToast(context.getString(R.string.text_web_loading));
            }
        }, 0);
    }
}
