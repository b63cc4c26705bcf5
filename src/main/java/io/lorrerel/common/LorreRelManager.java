/*
 * Acts as the process-wide singleton that boots the SDK and then fronts account, billing, push,
 * web page and store calls for the host app. initializeSdk reads the project id, store and API
 * address from app resources, a cached domain or a license server, and initialize then fetches the
 * project configuration; only a fully accepted configuration sets the initialized flag that
 * purchaseProduct and executeRequest check. That success path chains the maintenance and update
 * check, the GDPR and terms-URL prefetch and the push-service client, storing results in fields
 * that later public calls read. Login methods fill the shared member object, whose id and token
 * gate purchases and logout, and setupBilling picks the store-specific billing object that the
 * purchase methods and onActivityResult drive.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All SDK memory lives in the instance fields below on the one object; initializeSdk resets most
 * of them, so a second setup discards earlier configuration, billing, the purchase listener, the
 * status listener and the logged-in member.
 */
public class LorreRelManager {

    /**
     * Created when the class loads, so getInstance never returns null, and the private constructor
     * keeps it the only instance.
     */
    private static final LorreRelManager instance = new LorreRelManager();

    private boolean enabled = true;
    /**
     * When true, initializeSdk switches the license server address and initialize switches the
     * push-service host to their beta variants.
     */
    private boolean betaMode;

    /**
     * Assigned first thing in initializeSdk; toasts, resources and preferences all read it, so
     * methods reached before setup have no context to work with.
     */
    Context context;
    /**
     * Per-login state: getMemberId reads getMessage, getToken reads getCode, and initializeFcm
     * stores the FCM token through setRegion. isLoggedIn needs both getMessage and getCode
     * non-empty. initializeSdk and clearLogin replace it with a fresh SdkInfo.
     */
    SdkInfo member;
    /**
     * Sent with nearly every server request; assigned only once initializeSdk has a non-empty id
     * from its argument or the lorrerel_project_id resource.
     */
    String projectId;
    /**
     * Filled by the project info request at the end of initialize; openPage inserts it into dash
     * page URLs. It stays empty until that request answers.
     */
    private String ncpProjectId;
    /**
     * Also filled by that request; showCsWebView opens the newer help page only when this value
     * contains helpdesk_beta.
     */
    private String ncpServiceId;
    /**
     * Receives maintenance results through onOpened and update prompts through onClosed from
     * checkAppStatus; while it is null the whole status check is skipped.
     */
    private DialogListener statusListener;
    /**
     * Supplies the app version code and name for update checks and the package name for
     * validatePackage.
     */
    DeviceInfoHelper deviceInfo;
    /**
     * Stays NONE until initializeSdk reads lorrerel_store, and setup stops while it is still NONE.
     */
    Provider store = Provider.NONE;

    /**
     * Null until a base URL is known; a non-null value is what lets initialize, executeRequest and
     * the prefetch methods proceed, and the license-server reply only builds one when it is still
     * null.
     */
    GraphqlApi apiClient;
    /**
     * Created in initialize only when the project carries a push service id; updatePushSettings
     * registers the device through it when present.
     */
    private NcpRequestHeaders sensClient;
    private LorreRelAgreeBuilder agreeDialog;
    /**
     * Rebuilt by loadItems on each setupBilling; getPurchaseDetailList hands it out only while
     * billing is set.
     */
    private ChargeItemList purchaseDetailList;
    VoidedPurchaseTheme voidTheme;

    /**
     * Project configuration, stored only after every nested part initialize checks is present and
     * the signing hash matches; update checks, product validation, store links and push URLs all
     * read it.
     */
    InventoryConfig.Data initializeData;
    /**
     * Terms and privacy URLs; once set, initializeUrls answers from it without another request.
     */
    InitializeUrlsQuery.Data urlData;
    /**
     * GDPR settings, kept only when the reply contains initializeGDPR; a later bad reply does not
     * clear an earlier good one.
     */
    InitializeGdprQuery.Data gdprData;

    /**
     * The most recent web dialog; showWebView refuses a new one while it is still showing, and
     * onActivityResult forwards web-view results to it.
     */
    private WebViewDialog webViewDialog;
    /**
     * App callback for purchase outcomes; initializeSdk clears it, so setPurchaseListener has to
     * run after setup and before setupBilling, whose billing constructors receive the value
     * current at that moment.
     */
    ResultCallback2<PurchaseInfo> purchaseListener;
    /**
     * Store billing object built by setupBilling; purchase methods return early while it is null,
     * and onDestroy drops it so the next setupBilling builds a new one.
     */
    private PlatformBridge billing;

    /**
     * Set from the project's plugin URL in initialize, together with secureMode from the plugin's
     * memberMigration flag; serverClient is built only when this URL is non-empty.
     */
    private String serverKey;
    private boolean secureMode;
    private ProjectRequest serverClient;

    /**
     * True only after initialize accepts the configuration; initialize's onError and initializeSdk
     * set it false, and purchaseProduct and executeRequest re-run initialize while it is false.
     */
    private boolean initialized;
    /**
     * Blocks overlapping GDPR requests; set just before the request and cleared on success, on
     * error and when the request throws.
     */
    private boolean gdprRequesting;

    private LorreRelManager() {
    }

    public static LorreRelManager getInstance() {
        return instance;
    }

    /**
     * Passes an empty project id and license URL, so both come from resources, and a null
     * listener, so no maintenance or update result is ever delivered.
     */
    public void setup(@NonNull Context context) {
        initializeSdk(context, "", "", null);
    }

    /**
     * Runs in three stages: read resources and stop early on a missing project id or store, reset
     * state, then find an API address from the resource, the cached domain or the license server,
     * starting initialize as soon as one is known.
     */
    public void initializeSdk(@NonNull Context context, String projectId, String licenseUrl, DialogListener listener) {
        // The context is needed at once for resources and preferences, so a null one is rejected
        // before anything is stored.
        LorreRelUtils.requireNonNull(context);
        this.context = context;

        Log.i("version", "LorreRel : " + this.context.getResources().getString(ResourceIds.lorrerel_common_version));

        try {
            // The logger is installed before the first logEvent so setup itself is recorded.
            LorrerelLog.installLogger();

            LorrerelLog.logEvent("setup");

            // An empty argument falls back to the lorrerel_project_id resource; if that is empty
            // too, setup stops at the check below.
            if (TextUtils.isEmpty(projectId)) {
                projectId = context.getResources().getString(ResourceIds.lorrerel_project_id);
            }

            // store is assigned before the project id check, so getStore reflects the resource
            // even when setup returns early.
            store = Provider.fromName(context.getResources().getString(ResourceIds.lorrerel_store));

            // These returns happen before the reset below, so the previous run's fields stay as
            // they were, and they also skip validatePackage at the end.
            if (TextUtils.isEmpty(projectId)) {
                showToast("setup failed. You must set 'lorrerel_project_id' in build.gradle!");
                LorrerelLog.logDebug("setup failed. You must set 'lorrerel_project_id' in build.gradle!");
                return;
            }

            this.projectId = projectId;

            if (store == Provider.NONE) {
                showToast("setup failed. You must set 'lorrerel_store' in build.gradle!");
                LorrerelLog.logDebug("setup failed. You must set 'lorrerel_store' in build.gradle!");
                return;
            }

            // Everything from an earlier setup is cleared before any request starts, so replies to
            // the new client land in a clean state; the purchase listener is cleared here too and
            // must be set again afterwards.
            this.ncpProjectId = "";
            this.ncpServiceId = "";
            this.initialized = false;
            this.gdprRequesting = false;
            this.initializeData = null;
            this.gdprData = null;
            this.urlData = null;

            this.billing = null;
            this.sensClient = null;
            this.member = new SdkInfo();
            this.deviceInfo = new DeviceInfoHelper(context);
            this.statusListener = listener;

            this.apiClient = null;

            this.purchaseListener = null;
            this.webViewDialog = null;

            String baseUrl = context.getResources().getString(ResourceIds.lorrerel_api_url);

            LorrerelLog.logWarning("api url = " + baseUrl);

            // A resource value starting with http wins: it is cached as key_domain for later
            // launches and used at once, and in this branch the license server is never contacted.
            if (!TextUtils.isEmpty(baseUrl) && baseUrl.startsWith("http")) {
                try {
                    LorrerelLog.logInfo("init to use api url in build.gradle");
                    SharedPrefsUtils.putString(getContext(), "name_gamepotdevice", "key_domain", baseUrl);
                    this.apiClient = new GraphqlApi(baseUrl);
                    initialize(null);
                } catch (Exception e) {
                    LorrerelLog.logError("api url was wrong", e);
                }
            } else {

                LorrerelLog.logSystem("api url is wrong. so fetching base url using license server");

                // Otherwise a domain cached by an earlier run starts initialize immediately; the
                // license server is still queried below, so the cache is refreshed on every such
                // launch.
                baseUrl = SharedPrefsUtils.getString2(getContext(), "name_gamepotdevice", "key_domain", "");
                if (!TextUtils.isEmpty(baseUrl)) {
                    try {
                        LorrerelLog.logInfo("init to use domain in cache");
                        this.apiClient = new GraphqlApi(baseUrl);
                        initialize(null);
                    } catch (Exception e) {
                        LorrerelLog.logError("baseurl on cache was wrong. skip for getting to server", e);
                    }
                }

                // 2. 서버에서 불러오기

                LorrerelLog.logInfo("connect to license server");

                // A licenseUrl argument is used as given. Only when it is empty are the resource,
                // the built-in default, the beta override and then the sg region override applied
                // in that order, so sg takes precedence over beta.
                if (TextUtils.isEmpty(licenseUrl)) {
                    try {
                        licenseUrl = context.getResources().getString(ResourceIds.lorrerel_license_url);
                    } catch (Resources.NotFoundException e) {
                        LorrerelLog.logSystem("license url was not found in resource. Use default license url.");
                    }
                    if (TextUtils.isEmpty(licenseUrl)) {
                        licenseUrl = "https://lorrerel.apigw.ntruss.com/fw/v1";
                    }
                    if (betaMode) {
                        licenseUrl = "https://fw.lorrerel.beta.ntruss.com/v1";
                    }

                    try {
                        // The region is lower-cased first, so a resource value of SG also selects
                        // the regional license server.
                        String region = context.getResources().getString(ResourceIds.lorrerel_region).toLowerCase();
                        LorrerelLog.logInfo("region = " + region);
                        if(region.equals("sg")){
                            licenseUrl = "https://lorrerel.apigw.ntruss.com/fw/sg-v1";
                        }
                    } catch (Resources.NotFoundException e) {
                        // 지역 설정이 없으면 기본 주소를 사용한다.
                    }
                }

                try {
                    // Fetches /config from the license server; the reply always refreshes the four
                    // cached keys, but it builds the API client only when neither the resource nor
                    // the cache produced one, so after a cache hit a changed domain takes effect
                    // on the next setup.
                    new ProjectVersionParams(licenseUrl, this.projectId, true).get("/config", null, new ResultCallback<String>() {
                        @Override
                        public void onFailure(LorreRelError error) {
                            LorrerelLog.logDebug("license network failure - " + error.toJson());
                        }

                        @Override
                        public void onSuccess2(String result) {
                            try {
                                JSONObject resultObj = new JSONObject(result);
                                LorrerelLog.logInfo("save/update domain to cache");
                                // optString yields an empty string for a missing key, so a reply
                                // without one of these fields overwrites that cached value with an
                                // empty string.
                                SharedPrefsUtils.putString(getContext(), "name_gamepotdevice", "key_domain", resultObj.optString("domain"));
                                SharedPrefsUtils.putString(getContext(), "name_gamepotdevice", "key_socket", resultObj.optString("socket"));
                                SharedPrefsUtils.putString(getContext(), "name_gamepotdevice", "key_dash", resultObj.optString("dash"));
                                SharedPrefsUtils.putString(getContext(), "name_gamepotdevice", "key_dashapi", resultObj.optString("dashapi"));

                                if (apiClient == null) {
                                    LorrerelLog.logInfo("init to use domain in license server");
                                    apiClient = new GraphqlApi(resultObj.optString("domain"));
                                    initialize(null);
                                }
                            } catch (Exception e) {
                                LorrerelLog.logError("license parsing error", e);
                            }
                        }
                    });
                } catch (Exception e) {
                    LorrerelLog.logError("failed to connecting license server", e);
                }
            }
        } catch (Exception e) {
            // Returning here also skips validatePackage, which only runs after the setup block
            // completes.
            LorrerelLog.logError("setup failed", e);
            return;
        }

        try {
            validatePackage();
        } catch (Exception e) {
            // 패키지 검증 실패는 무시한다.
        }
    }

    /**
     * 준비시키면서 gdpr 준비
     */
    private void initialize(final Runnable callback) {
        // Requests the project configuration for this project id and lower-cased store name.
        // callback runs after full success or after a request error, but not when a returned part
        // is missing or the hash check fails.
        LorrerelLog.logEvent("doInitialize - " + apiClient);

        apiClient.requestProfileUpdate(projectId, store.name().toLowerCase(), new ApiCallback<InventoryConfig.Data>() {
            @Override
            public void onSuccess(InventoryConfig.Data result) {
                LorrerelLog.logInfo("checking initialize data");

                // Each nested part read later must be present; on a gap initialize returns without
                // touching initialized or running callback, and the next purchaseProduct or
                // executeRequest tries again.
                if (result == null) {
                    LorrerelLog.logDebug("initialize fail! try again later (result)");
                    return;
                } else if (result.initializeV2() == null) {
                    LorrerelLog.logDebug("initialize fail! try again later (initialize)");
                    return;
                } else if (result.initializeV2().project() == null) {
                    LorrerelLog.logDebug("initialize fail! try again later (project)");
                    return;
                } else if (result.initializeV2().itemlist() == null) {
                    LorrerelLog.logDebug("initialize fail! try again later (itemlist)");
                    return;
                } else if (result.initializeV2().config() == null) {
                    LorrerelLog.logDebug("initialize fail! try again later (config)");
                    return;
                }

                // The app's signing hash must appear in the project's list; on a mismatch a toast
                // is shown and initialized stays false.
                if (!checkHashKey(result.initializeV2().project().hashKey())) {
                    LorrerelLog.logDebug("hash key is invalid!");
                    Toast.makeText(context, LorreRelUtils.getString3(getInstance().getContext(), ResourceIds.initialize_invalid_hash), Toast.LENGTH_LONG).show();
                    return;
                }

                LorrerelLog.logInfo("initialized!");

                initialized = true;

                // Boolean.TRUE.equals treats a null sendbox as false. In sendbox mode a toast
                // shows the developer-mode text and SDK version; otherwise the logger is reset.
                if (Boolean.TRUE.equals(result.initializeV2().sendbox())) {
                    Toast.makeText(context, LorreRelUtils.getString3(getInstance().getContext(), ResourceIds.initialize_enable_developer) + " " + context.getResources().getString(ResourceIds.lorrerel_common_version), Toast.LENGTH_LONG).show();
                } else {
                    LorrerelLog.resetLogger();
                }

                initializeData = result;
                LorrerelLog.logInfo(result.toString());

                // serverKey and secureMode come from the project's plugin block and are refreshed
                // on every successful initialize.
                serverKey = initializeData.initializeV2().project().plugin().url();
                secureMode = Boolean.TRUE.equals(initializeData.initializeV2().project().plugin().memberMigration());
                if (!TextUtils.isEmpty(serverKey)) {
                    serverClient = new ProjectRequest(serverKey, projectId, Boolean.TRUE.equals(result.initializeV2().sendbox()));
                }

                // Project-level setup is applied before the status checks and prefetches that
                // follow.
                ProjectSetup.apply(getInstance().getContext(), projectId);

                // 3. 상태 체크
                checkAppStatus();

                // The config list is only logged as one JSON object; nothing here stores it.
                logConfig(initializeData.initializeV2().config());

                // 4. gdpr 불러오기
                initializeGdpr(null);

                // 5. 약관
                initializeUrls(null);

                // 6. 앱 푸시
                try {
                    // A push client is created only when the project has a push service id;
                    // betaMode picks the host and the sendbox flag is passed on.
                    if (initializeData.initializeV2().project().ncp() != null && !TextUtils.isEmpty(initializeData.initializeV2().project().ncp().sensPushServiceId())) {
                        String sensUrl;
                        if (betaMode) {
                            sensUrl = "https://sens.beta-apigw.ntruss.com";
                        } else {
                            sensUrl = "https://sens.apigw.ntruss.com";
                        }

                        sensClient = new NcpRequestHeaders(sensUrl, Boolean.TRUE.equals(result.initializeV2().sendbox()));
                    }
                } catch (Exception e) {
                    LorrerelLog.logError("sens error", e);
                }

                try {
                    // This request fills ncpProjectId and ncpServiceId, but callback below is not
                    // chained to its answer, so work run by callback may see those ids still
                    // empty.
                    apiClient.requestDeleteAccount(projectId, new ApiCallback<ProjectInfoQuery.Data>() {
                        @Override
                        public void onSuccess(ProjectInfoQuery.Data result) {
                            if (result != null && result.getProject() != null) {
                                ncpProjectId = result.getProject().getNcpProjectId();
                                ncpServiceId = result.getProject().getExtraPermission();
                            }
                        }

                        @Override
                        public void onError(LorreRelError e) {
                            LorrerelLog.logDebug(e.getMessage());
                        }
                    });
                } catch (Exception e) {
                    LorrerelLog.logError("ncp project id error", e);
                }

                LorrerelLog.logInfo("executeOnSuccess - " + callback);
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onError(LorreRelError e) {
                // On a request error the flag is cleared and callback still runs, so work queued
                // through executeRequest proceeds without configuration instead of waiting.
                LorrerelLog.logDebug("initialize fail! try again later. " + e.toJson());
                initialized = false;
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    private boolean shouldShowIntro(){
        // Both values are whole days since the epoch in UTC; for example 1700000000000 ms becomes
        // 19675, and a stored 19675 gives a difference of 0, so the intro is not shown again that
        // day.
        long current = System.currentTimeMillis() /1000/60/60/24;
        // A missing key reads as 0, which makes the difference large and the intro due.
        long last = SharedPrefsUtils.getLong2(getContext(), "name_gamepotdevice", "key_intro_check_oneday", 0L);
        return (current - last) >=1;
    }

    private boolean checkHashKey(String hashKey) {
        // An empty hash list accepts any app, and so does an empty local signature, so the check
        // only rejects when both sides have values and none match.
        if (TextUtils.isEmpty(hashKey)) return true;
        String applicationSignature = LorreRelUtils.getSignatureHash(context).trim();

        if (TextUtils.isEmpty(applicationSignature)) {
            LorrerelLog.logSystem("applicationSignature is empty.");
            return true;
        }

        // Entries are compared exactly after splitting on commas; for example "abc,def" accepts a
        // signature of "def", while "abc, def" would compare against " def" with its leading
        // space.
        String[] sig = hashKey.split(",");
        for ( int i = 0; i < sig.length; i++ ) {
            if(sig[i].equals(applicationSignature)) {
                LorrerelLog.logWarning("match key!");
                return true;
            }
        }

        return false;
    }

    private void initializeUrls(final ApiCallback callback) {
        LorrerelLog.logInfo("doInitializeUrls");

        // Cached URLs answer at once with an empty success, so terms and privacy pages need at
        // most one request per setup.
        if (urlData != null) {
            if (null != callback) {
                callback.onSuccess("");
            }
            return;
        }
        // Without an API client the method returns without calling callback, so showTerms and
        // showPrivacy then open nothing.
        if (apiClient == null) {
            return;
        }

        try {
            // The result is stored as is, even when null, and callback is told success; callers
            // check urlData and its fields themselves.
            apiClient.requestCoupon(projectId, new ApiCallback<InitializeUrlsQuery.Data>() {
                @Override
                public void onSuccess(InitializeUrlsQuery.Data result) {
                    urlData = result;
                    if (null != callback) {
                        callback.onSuccess("");
                    }
                }

                @Override
                public void onError(LorreRelError error) {
                    LorrerelLog.logSystem(error.getMessage());
                    if (null != callback) {
                        callback.onError(error);
                    }
                }
            });
        } catch (Error e) {
            LorrerelLog.logDebug("doInitializeUrls error");
            e.printStackTrace();

        } catch (Exception e) {
            LorrerelLog.logError("doInitializeUrls exception", e);
        }
    }

    private void initializeGdpr(ApiCallback callback) {
        // Without an API client callback is never called, so showAgreeDialog does nothing before
        // an API address exists.
        if (null == apiClient) {
            return;
        }

        // Cached data answers only when a callback is given; a call without one, as from
        // initialize, always fetches again.
        if (null != callback && gdprData != null) {
            callback.onSuccess("");
            return;
        }

        // A call made while a request is in flight returns without running its callback, so an
        // agree dialog requested at that moment is not shown.
        if (gdprRequesting) {
            LorrerelLog.logWarning("Retrieving GDPR data... ignored");
            return;
        }

        try {
            gdprRequesting = true;

            apiClient.requestWithdraw(projectId, new ApiCallback<InitializeGdprQuery.Data>() {
                @Override
                public void onSuccess(InitializeGdprQuery.Data dataIn) {
                    gdprRequesting = false;

                    // Only replies with initializeGDPR replace gdprData; callback gets onSuccess
                    // either way and must read getGdprData, which returns null when nothing valid
                    // was ever stored.
                    if (dataIn != null && dataIn.initializeGDPR() != null) {
                        LorrerelLog.logInfo("initialized GDPR!");
                        gdprData = dataIn;
                        LorrerelLog.logInfo(dataIn.toString());
                    } else {
                        LorrerelLog.logSystem("initialized GDPR result was wrong! showing native agree dialog.");
                    }
                    if (null != callback) {
                        callback.onSuccess("");
                    }
                }


                @Override
                public void onError(LorreRelError e) {
                    // A failed request is also reported to callback as success, with gdprData left
                    // unchanged.
                    LorrerelLog.logDebug("initialize GDPR fail! showing native agree dialog. " + e.toJson());
                    gdprRequesting = false;
                    if (null != callback) {
                        callback.onSuccess("");
                    }
                }
            });
        } catch (Error e) {
            LorrerelLog.logDebug("initializeGDPRData error");
            e.printStackTrace();
            gdprRequesting = false;
        } catch (Exception e) {
            LorrerelLog.logError("initializeGDPRData exception", e);
            gdprRequesting = false;
        }
    }

    private void checkAppStatus() {
        LorrerelLog.logEvent("internalCheckAppStatus - " + statusListener);
        // With no listener or no configuration there is nobody to notify and nothing to compare,
        // so both checks are skipped.
        if (statusListener == null || initializeData == null) {
            LorrerelLog.logSystem("statusListener or initializeData is null. ignored!");
            return;
        }

        //NOTICE
        if (initializeData.initializeV2().maintenance() != null) {
            // Maintenance counts only when the flag for the current store is exactly "1"; other
            // stores, including NONE, never show maintenance.
            InventoryConfig.Store storeinfo = initializeData.initializeV2().maintenance().store();
            if (storeinfo != null) {
                boolean showflag = false;

                switch (store) {
                    case GOOGLE:
                        if (!TextUtils.isEmpty(storeinfo.google()) && storeinfo.google().equals("1")) {
                            showflag = true;
                        }
                        break;
                    case GALAXY:
                        if (!TextUtils.isEmpty(storeinfo.galaxy()) && storeinfo.galaxy().equals("1")) {
                            showflag = true;
                        }
                        break;
                    case ONE:
                        if (!TextUtils.isEmpty(storeinfo.one()) && storeinfo.one().equals("1")) {
                            showflag = true;
                        }
                        break;
                    default:
                        break;
                }

                if (showflag) {
                    // Message choice: the first message whose lang contains the device language
                    // code, then the first marked isDefault, then the bundled
                    // maintenance_default_msg text.
                    String language = LocaleHelper.getLanguageCode(context);
                    LorrerelLog.logInfo("language - " + language);

                    List<InventoryConfig.Message> messages = initializeData.initializeV2().maintenance().message();
                    String contents = "";

                    for (InventoryConfig.Message message2 : messages) {
                        if (message2.lang().contains(language)) {
                            contents = message2.value();
                            break;
                        }
                    }

                    if (TextUtils.isEmpty(contents)) {
                        for (InventoryConfig.Message message2 : messages) {
                            if (null != message2 && null != message2.isDefault() && message2.isDefault()) {
                                contents = message2.value();
                                break;
                            }
                        }
                    }

                    if (TextUtils.isEmpty(contents)) {
                        contents = LorreRelUtils.getString3(getInstance().getContext(), ResourceIds.maintenance_default_msg);
                    }

                    // Returning after a maintenance result means the update check below never runs
                    // in the same pass.
                    AppStatusResult LorreRelAppStatus = new AppStatusResult(contents, initializeData.initializeV2().maintenance().url(), initializeData.initializeV2().maintenance().startedAt(), initializeData.initializeV2().maintenance().endedAt());
                    statusListener.onOpened(LorreRelAppStatus);
                    return;
                }
            }
        }

        //UPDATE
        if (initializeData.initializeV2().update() != null) {

            // When an update entry exists, the store-specific update URL is fetched first; a
            // missing URL or a request error still runs the check with an empty URL.
            apiClient.requestChannelLink(projectId, store.name().toLowerCase(), new ApiCallback<CheckAppStatusUpdateUrlQuery.Data>() {
                @Override
                public void onSuccess(CheckAppStatusUpdateUrlQuery.Data result) {
                    if (result == null || result.getUpdateApp() == null || result.getUpdateApp().getUrl() == null) {
                        checkInternalUpdate("");
                    } else {
                        checkInternalUpdate(result.getUpdateApp().getUrl());
                    }
                }

                @Override
                public void onError(LorreRelError e) {
                    checkInternalUpdate("");
                }
            });
        }
    }

    private void checkInternalUpdate(String url) {
        try {
            // A null storeId means no prompt, an empty one applies to every store, and any other
            // name must map to the current store.
            String targetStore = initializeData.initializeV2().update().storeId();

            if (targetStore == null || !targetStore.equals("") && Provider.fromName(targetStore) != store) {
                return;
            }

            String message = String.format(LorreRelUtils.getString3(getInstance().getContext(), ResourceIds.update_popup_message), initializeData.initializeV2().update().version());
            // -1 marks a version code that could not be parsed, which switches the comparison
            // below from codes to names.
            int current_versioncode = -1;
            int last_versioncode = -1;
            // Stays true if reading isForce throws, so an unreadable flag is handled as a forced
            // update.
            boolean is_force = true;

            try {
                current_versioncode = Integer.parseInt(deviceInfo.getAppVersionCode());
            } catch (Exception e) {
                LorrerelLog.logError("deviceInfo.getAppVersionCode() is wrong!", e);
            }

            try {
                last_versioncode = Integer.parseInt(initializeData.initializeV2().update().versionCode());
            } catch (Exception e) {
                LorrerelLog.logError("initializeData.initialize().update().version_code() is wrong!", e);
            }

            try {
                is_force = initializeData.initializeV2().update().isForce();
            } catch (Exception e) {
                LorrerelLog.logError("initializeData.initialize().update().is_force() is wrong!", e);
            }

            // Null is normalized so LorreRelAppStatus receives "" rather than null.
            if (url == null) {
                url = "";
            }

            // With both codes parsed an update is offered only when the app's code is lower, for
            // example 12 against 15 but not 15 against 15; otherwise any difference in version
            // names, newer or older, prompts.
            if (current_versioncode == -1 || last_versioncode == -1) {
                if (!deviceInfo.getAppVersionName().equals(initializeData.initializeV2().update().version())) {
                    LorrerelLog.logInfo("check version name");
                    AppStatusResult status = new AppStatusResult(message, deviceInfo.getAppVersionName(), initializeData.initializeV2().update().version(), current_versioncode, last_versioncode, is_force, url);
                    statusListener.onClosed(status);
                }
            } else {
                LorrerelLog.logInfo("check version code");
                if (current_versioncode < last_versioncode) {
                    AppStatusResult status = new AppStatusResult(message, deviceInfo.getAppVersionName(), initializeData.initializeV2().update().version(), current_versioncode, last_versioncode, is_force, url);
                    statusListener.onClosed(status);
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("doInternalUpdateStatus", e);
        }
    }

    /**
     * Applies the same store and version rules to a fresh status query, returning true only when
     * listener.onClosed was called and false on a store mismatch, an up-to-date app or any
     * exception.
     */
    final boolean checkUpdateStatus(CheckAppStatusQuery.Data data, String url, SuccessListener listener) {
        try {
            String targetStore = data.updateApp().storeId();

            if (targetStore == null || !targetStore.equals("") && Provider.fromName(targetStore) != store) {
                return false;
            }

            String message = String.format(LorreRelUtils.getString3(getInstance().getContext(), ResourceIds.update_popup_message), data.updateApp().version());
            int current_versioncode = -1;
            int last_versioncode = -1;
            boolean is_force = true;

            try {
                current_versioncode = Integer.parseInt(deviceInfo.getAppVersionCode());
            } catch (Exception e) {
                LorrerelLog.logError("deviceInfo.getAppVersionCode() is wrong!", e);
            }

            try {
                last_versioncode = Integer.parseInt(data.updateApp().versionCode());
            } catch (Exception e) {
                LorrerelLog.logError("initializeData.initializeV2().update().version_code() is wrong!", e);
            }

            try {
                is_force = data.updateApp().isForce();
            } catch (Exception e) {
                LorrerelLog.logError("initializeData.initializeV2().update().is_force() is wrong!", e);
            }

            if (url == null) {
                url = "";
            }

            if (current_versioncode == -1 || last_versioncode == -1) {
                if (!deviceInfo.getAppVersionName().equals(data.updateApp().version())) {
                    LorrerelLog.logInfo("check version name");
                    listener.onClosed(new AppStatusResult(message, deviceInfo.getAppVersionName(), data.updateApp().version(), current_versioncode, last_versioncode, is_force, url));
                    return true;
                }
            } else {
                LorrerelLog.logInfo("check version code");
                if (current_versioncode < last_versioncode) {
                    listener.onClosed(new AppStatusResult(message, deviceInfo.getAppVersionName(), data.updateApp().version(), current_versioncode, last_versioncode, is_force, url));
                    return true;
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("doCheckUpdateStatus", e);
        }
        return false;
    }

    /**
     * 앱에 설정된 상점 버전 확인
     */
    public void requestVersionCheck(@NonNull final SuccessListener listener) {
        // executeRequest runs the check at once when initialized, or after initialize finishes or
        // fails.
        AppStatusRunnable runnable = new AppStatusRunnable(this, listener);
        getInstance().executeRequest(runnable);
    }

    private void logConfig(List<InventoryConfig.Config> list) {
        if (list == null) {
            LorrerelLog.logSystem("config is null");
            return;
        }

        // Keys are put in list order, so a duplicate key keeps the value of its last entry.
        JSONObject obj = new JSONObject();
        for (InventoryConfig.Config config : list) {
            try {
                obj.put(config.key(), config.value());
            } catch (JSONException e) {
                LorrerelLog.logError("config refact error", e);
            }
        }
        LorrerelLog.logInfo(obj.toString());
    }

    /**
     * Loads item prices on every call, then builds the billing object once; a later call keeps the
     * existing billing and calls its logout() instead of building a new one.
     */
    final void setupBilling(Activity activity) {
        LorrerelLog.logEvent("setupBilling - " + store.name());

        // The price list refresh comes before the existing-billing check, so it happens on every
        // call.
        loadItems();

        if (billing != null) {
            LorrerelLog.logWarning("billing already set. so just check queryPurchases!");
            billing.logout();
            return;
        }

        try {
            switch (store) {
                case GOOGLE: {
                    // For the GOOGLE store, the payment resource picks the billing class. MYCARD
                    // uses MyCardBilling; GOOGLE or NONE uses GoogleBilling; MOL uses the web payment
                    // page. Any other value leaves billing null, and purchases then stop at the
                    // billing null check.
                    StoreType payment = StoreType.fromString(context.getResources().getString(ResourceIds.lorrerel_payment));
                    LorrerelLog.logWarning("payment is " + payment.name());
                    switch (payment) {
                        case MYCARD:
                            // The purchase listener is captured here, which is why
                            // setPurchaseListener has to come first.
                            billing = new MycardPayment(apiClient, activity, projectId, purchaseListener);
                            break;
                        case GOOGLE:
                        case NONE:
                            billing = new GooglePurchaseManager(activity, "", purchaseListener);
                            break;
                        case MOL:
                            billing = new ThirdPayBilling(activity);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case ONE: {
                    // ONE billing needs both a configured public key and the optional library
                    // class; otherwise billing stays null and purchases stop at the billing check.
                    // Missing configuration throws into the catch below.
                    String publicKey = initializeData.initializeV2().project().publicKey().one();
                    if (!TextUtils.isEmpty(publicKey)) {
                        if (LorreRelUtils.isClassAvailable("com.onestore.iap.api.PurchaseClient")) {
                            billing = new OneStoreBilling(activity, publicKey, purchaseListener);
                            break;
                        }
                        LorrerelLog.logSystem("store is one but lorrerel-billing-onestore.aar file did not import. ignored");
                        break;
                    }
                    LorrerelLog.logSystem("publickey of store is empty.");
                    break;
                }
                case GALAXY:
                    // GALAXY billing gets the project id, store and API client for its own server
                    // calls.
                    billing = new GalaxyStoreBilling(activity, projectId, store, apiClient, purchaseListener);
                    break;
                default:
                    LorrerelLog.logDebug("store is wrong! " + store.name());
                    break;
            }
        } catch (Exception e) {
            LorrerelLog.logError("setupBilling error", e);
        }
    }

    private void loadItems() {
        LorrerelLog.logEvent("getItems");

        try {
            // Requests in-app items filtered by store_id for the current store name.
            apiClient.requestTransactionList(projectId, "inapp", "store_id", store.name().toLowerCase(), new ApiCallback<ItemsQuery.Data>() {
                @Override
                public void onSuccess(ItemsQuery.Data data) {
                    try {
                        if (data == null || data.getItems() == null || data.getItems().getEdges() == null) {
                            LorrerelLog.logSystem("result is empty. skip...");
                            return;
                        }

                        // The list object is reused and cleared, so a reference returned earlier
                        // by getPurchaseDetailList sees the new contents.
                        if (purchaseDetailList == null) {
                            purchaseDetailList = new ChargeItemList();
                        } else {
                            purchaseDetailList.clear();
                        }

                        for (ItemsQuery.Edge edge : data.getItems().getEdges()) {
                            if (edge != null && edge.getNode() != null && edge.getNode().getPrices() != null) {
                                // Missing item ids and names become empty strings rather than
                                // null.
                                String storeItemId = !TextUtils.isEmpty(edge.getNode().getStoreItemId()) ? edge.getNode().getStoreItemId() : "";
                                String name = !TextUtils.isEmpty(edge.getNode().getName()) ? edge.getNode().getName() : "";

                                for (ItemsQuery.Price price : edge.getNode().getPrices()) {
                                    try {
                                        String currency = !TextUtils.isEmpty(price.getCurrency()) ? price.getCurrency() : "";
                                        String amount = !TextUtils.isEmpty(price.getPrice()) ? price.getPrice() : "";
                                        String displayPrice = !TextUtils.isEmpty(price.getPrintPrice()) ? price.getPrintPrice() : "";
                                        // The amount string is parsed as a double, for example
                                        // "1200" becomes 1200.0; an empty or malformed amount
                                        // throws, and only that price is skipped.
                                        purchaseDetailList.add(new ChargeItemList.ChargeItem(storeItemId, "inapp", displayPrice, Double.parseDouble(amount), currency, name));
                                    } catch (Exception e) {
                                        LorrerelLog.logError("purchaseDetailList add error", e);
                                    }
                                }
                            } else {
                                LorrerelLog.logSystem("price of item is empty. skip...");
                            }
                        }

                        LorrerelLog.logWarning("purchaseDetailList - " + purchaseDetailList.toString());
                    } catch (Exception e) {
                        LorrerelLog.logError("getItems error", e);
                    }
                }

                // Errors are ignored, so the list keeps whatever an earlier load put in it.
                @Override
                public void onError(LorreRelError error) {
                }
            });
        } catch (Exception e) {
            LorrerelLog.logError("getItems request was failed", e);
        }
    }

    final void initializeFcm(SignInV2Mutation.Member status, VoidCallback callback) {
        // Push, night and ad flags from the sign-in response are copied onto member; if reading
        // them fails, the previous values remain.
        if (status != null) {
            try {
                member.setPushEnabled(status.getPush());
                member.setMarketingEnabled(status.getNight());
                member.setAdEnabled(status.getAd());
            } catch (Exception e) {
                LorrerelLog.logSystem("not set push status. so ignored.");
            }
        }

        try {
            // Both Firebase classes must be present; without them no token is fetched and callback
            // is never called.
            if (LorreRelUtils.isClassAvailable("com.google.firebase.iid.FirebaseInstanceId")
                    && LorreRelUtils.isClassAvailable("com.google.firebase.FirebaseApp")) {

                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult result) {
                        String token = result.getToken();
                        LorrerelLog.logInfo("FCM Token = " + token);
                        // The token is stored on member before updatePushSettings runs, because
                        // that method skips the server when no token is set; callback completes
                        // there.
                        member.setRegion(token);
                        updatePushSettings(member.isPushEnabled(), member.isMarketingEnabled(), member.isAdEnabled(), callback);
                    }
                });
            } else {
                LorrerelLog.logDebug("Ignored because of FirebaseInstanceId class not found. FCM could not operation.");
            }
        } catch (Exception e) {
            LorrerelLog.logError("Getting FCM token error. Did you set Firebase?", e);
        }
    }

    /**
     * 재화 구매
     */
    public void purchaseProduct(@NonNull String productId, String cpId, String cpName, String cpData, String etc) {
        // Checks run in order: listener, initialization, login, product id, billing presence and
        // in-progress state, and only then is the server asked to approve the purchase.
        LorrerelLog.logEvent("purchase - " + productId + ", " + cpId + ", " + cpName + ", " + cpData + ", " + etc);

        LorreRelUtils.checkMainThread();

        // Without a listener there is no way to report failure, so the call returns with only a
        // log entry.
        if (this.purchaseListener == null) {
            LorrerelLog.logDebug("Not set listener. Put the setPurchaseListener api in onCreate in Activity");
            return;
        }

        // An uninitialized SDK reports 3001 and starts initialize, but the purchase itself is
        // dropped and has to be requested again.
        if (!this.initialized) {
            if (null != this.purchaseListener) {
                this.purchaseListener.onFailure(new LorreRelError(3001, LorreRelUtils.getString3(this.context, ResourceIds.common_check_network)));
            }

            initialize(null);
            return;
        }

        if (!isLoggedIn()) {
            LorrerelLog.logSystem("token or member id are empty - " + member.getCode() + ", " + member.getMessage());

            if (null != this.purchaseListener) {
                this.purchaseListener.onFailure(new LorreRelError(4, LorreRelUtils.getString3(this.context, ResourceIds.common_not_login)));
            }
            return;
        }

        // Empty ids report 5001; ids absent from the configured item list of the current store
        // report 5002.
        if (TextUtils.isEmpty(productId)) {
            if (null != this.purchaseListener) {
                this.purchaseListener.onFailure(new LorreRelError(5001, "productId is empty!"));
            }
            return;
        } else if (!validateProductId(productId)) {
            LorrerelLog.logSystem("productid was wrong!");
            if (null != this.purchaseListener) {
                this.purchaseListener.onFailure(new LorreRelError(5002, "productid was wrong!"));
            }
            return;
        }

        // A missing billing object ends the call without notifying the listener.
        if (this.billing == null) {
            LorrerelLog.logSystem("billingInterface is null. please check the log.");
            return;
        }

        // billing.isLoggedIn() returning true is treated as a purchase already in progress, so the
        // call is ignored.
        if (this.billing.isLoggedIn()) {
            LorrerelLog.logSystem("Processing. ignore..");
            return;
        }

        // setDebugMode(true) here is paired with setDebugMode(false) on every failure path of the
        // server check below; the success path leaves it to billing.
        this.billing.setDebugMode(true);

        StoreType payment;
        try {
            // A missing lorrerel_payment resource counts as NONE.
            payment = StoreType.fromString(this.context.getResources().getString(ResourceIds.lorrerel_payment));
        } catch (Resources.NotFoundException e) {
            payment = StoreType.NONE;
        }

        // The cp fields and etc travel to the server as one JSON string.
        String charge = new PurchaseExtraData(cpId, cpName, cpData, etc).toJsonString();
        this.apiClient.requestSignUp(this.projectId, this.store.name().toLowerCase(), payment.name().toLowerCase(), productId, charge, new ApiCallback<CheckPurchaseMutation.Data>() {
            @Override
            public void onSuccess(CheckPurchaseMutation.Data result) {
                if (result != null && result.getCheckPurchase() != null && result.getCheckPurchase().status() != null) {
                    Integer resultCode = result.getCheckPurchase().status();
                    String token = result.getCheckPurchase().code();

                    // Only status 1 lets the purchase proceed; the returned code is handed to
                    // billing when non-empty, and billing.initialize starts the store flow with
                    // the same arguments.
                    if (resultCode != null && resultCode == 1) {
                        if (!TextUtils.isEmpty(token)) {
                            billing.setToken(token);
                        }
                        billing.initialize(productId, cpId, cpName, cpData, etc);
                    } else {
                        billing.setDebugMode(false);
                        if (purchaseListener != null) {
                            purchaseListener.onFailure(new LorreRelError(5000, "checkPurchase error occurred. (1)"));
                        }
                    }
                } else {
                    billing.setDebugMode(false);
                    if (purchaseListener != null) {
                        purchaseListener.onFailure(new LorreRelError(5000, "checkPurchase error occurred. (2)"));
                    }
                }
            }

            @Override
            public void onError(LorreRelError error) {
                billing.setDebugMode(false);
                if (purchaseListener != null) {
                    purchaseListener.onFailure(error);
                }
            }
        });
    }

    public void purchase(@NonNull String productId, String etc) {
        LorrerelLog.logEvent("purchase - " + productId + ", " + etc);
        LorreRelUtils.checkMainThread();

        // The cp fields are sent as empty strings.
        purchaseProduct(productId, "", "", "", etc);
    }

    void purchaseVoided(@NonNull String packageName, @NonNull String purchaseToken) {
        LorrerelLog.logEvent("purchaseVoided - " + packageName + ", productId - " + purchaseToken);

        LorreRelUtils.checkMainThread();

        // Same guards as purchaseProduct, but without login or initialization checks and without a
        // listener callback on failure.
        if (this.billing == null) {
            LorrerelLog.logSystem("billingInterface is null. please check the log.");
            return;
        }

        if (this.billing.isLoggedIn()) {
            LorrerelLog.logSystem("Processing. ignore..");
            return;
        }

        this.billing.setCredentials(packageName, purchaseToken);
    }

    /**
     * 재화 조회
     */
    public void queryPurchase() {
        LorrerelLog.logEvent("queryPurchase");

        // Only a logged-in user on the GOOGLE store with billing set gets this call.
        if (!isLoggedIn()) {
            return;
        } else if (this.billing == null || store != Provider.GOOGLE) {
            return;
        }

        String payment = this.context.getResources().getString(ResourceIds.lorrerel_payment).toLowerCase();

        // An empty payment setting or google both count as the plain store, and the call is
        // skipped while billing reports an operation in progress.
        if (TextUtils.isEmpty(payment) || payment.equals(StoreType.GOOGLE.name().toLowerCase())) {
            if (!this.billing.isLoggedIn())
                this.billing.logout();
        }
    }

    void showWebView(Activity activity, String url, WebViewDialog.DisplayMode mode, WebViewDialog.ResultCallback callback) {
        LorrerelLog.logEvent("showWebView - " + url);

        LorreRelUtils.checkMainThread();

        // Only one web dialog can be on screen; a new one replaces the stored dialog once the
        // previous one is closed.
        if (this.webViewDialog != null && this.webViewDialog.isShowing()) {
            LorrerelLog.logWarning("showWebView is Showing");
            return;
        }

        this.webViewDialog = new WebViewDialog(activity, this.projectId, this.store.name().toLowerCase(), mode, url, callback);
        this.webViewDialog.show();
    }

    public void onDestroy() {
        LorrerelLog.logEvent("onDestroy");

        // Clearing billing means the next setupBilling creates a fresh billing object.
        if (billing != null) {
            billing.onResume();
            billing = null;
        }

        LorrerelLog.logDestroy();
    }

    /**
     * 현재 세팅된 마켓을 반환한다.
     */
    public Provider getStore() {
        return this.store;
    }

    public String getMemberId() {
        // member is null before initializeSdk gets past its checks, so the string getters answer
        // "" until then.
        if (null == member) {
            return "";
        }
        LorrerelLog.logEvent("getMemberId - " + member.getMessage());

        return member.getMessage();
    }

    public void queryPurchasesNow(Activity activity) {
        queryPurchase();
    }

    String getDeviceId() {
        String dummy = "00000000-0000-0000-0000-000000000000";
        String od = "";
        try {
            // The preference default equals dummy, so reading dummy back means no id has been
            // stored yet.
            od = SharedPrefsUtils.getString2(getContext(), "name_gamepotdevice", "key_ssaid", dummy);

            if (!TextUtils.isEmpty(od)) {
                if (dummy.equals(od)) {

                    String ANDROID_ID = Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    if (ANDROID_ID != null) {
                        // nameUUIDFromBytes gives the same UUID for the same ANDROID_ID, so the id
                        // is stable even if the preference is lost; it is upper-cased and cached
                        // for later calls.
                        od = UUID.nameUUIDFromBytes(ANDROID_ID.getBytes()).toString().toUpperCase();
                        SharedPrefsUtils.putString(getContext(), "name_gamepotdevice", "key_ssaid", od);
                    }
                }
            }
        } catch (Exception e) {
            //use Dummy deviceid
        }

        // If ANDROID_ID is null or anything throws, the value read so far is returned, and dummy
        // only when that is empty.
        if (!TextUtils.isEmpty(od)) {
            return od;
        } else {
            return dummy;
        }
    }

    final void signIn(final Activity activity, String appstoreId, String emailOrPassword, final String token, final String pw, String nickname, final ResultCallback<String> callback) {
        // signIn needs a member id already on member; guestLogin sets one first, and failure is
        // reported with code 2.
        if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(member.getMessage())) {
            LorrerelLog.logSystem("project id or member id are empty - " + projectId + ", " + member.getMessage());
            callback.onFailure(new LorreRelError(2, "project id or member id are empty - " + projectId + ", " + member.getMessage()));
            return;
        }

        LorrerelLog.logInfo("[signIn]");

        // These fields back the getters: getChannel returns token, getChannelToken returns
        // emailOrPassword and getChannelId returns appstoreId. guestLogin passes appstoreId in the
        // token position, so afterwards getChannel returns it and getChannelId returns an empty
        // string.
        this.member.setFooter(token);
        this.member.setIconUrl(emailOrPassword);
        this.member.setLinkUrl(appstoreId);

        // LoginCallback receives all sign-in inputs and finishes the login from the server reply.
        this.apiClient.requestReport(this.projectId, this.member.getMessage(), this.store.name().toLowerCase(), "", pw, new LoginCallback(this, appstoreId, token, nickname, callback, activity, emailOrPassword, pw));
    }

    final void createMember(final String pw, final ResultCallback callback) {
        LorrerelLog.logInfo("[createMember]");

        // Creates a member with the given password and an empty second value; guestLogin then
        // stores and signs in with that member.
        this.apiClient.requestPaymentSave(this.projectId, this.store.name().toLowerCase(), "", pw, new ApiCallback<CreateMemberMutation.Data>() {
            @Override
            public void onSuccess(CreateMemberMutation.Data result) {
                // The id goes through LorreRelUtils.parseIdFromString before it reaches the callback.
                String uid = LorreRelUtils.parseIdFromString(result.createMember().member().id());
                LorrerelLog.logWarning("member id = " + uid);
                callback.onSuccess2(uid);
            }

            @Override
            public void onError(LorreRelError error) {
                callback.onFailure(error);
            }
        });
    }

    private void openPage(final Activity activity, final String open) {
        LorrerelLog.logInfo("showOldPage - " + open);

        // Runs on the UI thread because openUrl ends in showWebView, which requires the main
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String newPageUrl = context.getResources().getString(ResourceIds.lorrerel_dash_url);
                String dashUrl = SharedPrefsUtils.getString2(getContext(), "name_gamepotdevice", "key_dash", "");

                String msg;

                // URL priority: the lorrerel_dash_url resource, then the cached dash URL, each
                // followed by the ncp project id. Last comes the cached API domain on port 8080,
                // without the project id. If all are empty, nothing opens.
                if (!TextUtils.isEmpty(newPageUrl)) {
                    // For example a dash base "D", ncp id "7" and open "/cs/question" give
                    // "D/7/cs/question" followed by the query parameters; an empty ncp id leaves a
                    // double slash.
                    msg = newPageUrl + "/" + ncpProjectId + open + LorreRelUtils.buildQueryParams(projectId, store.name().toLowerCase());
                } else if (!TextUtils.isEmpty(dashUrl)) {
                    msg = dashUrl + "/" + ncpProjectId + open + LorreRelUtils.buildQueryParams(projectId, store.name().toLowerCase());
                } else {
                    msg = SharedPrefsUtils.getString2(getContext(), "name_gamepotdevice", "key_domain", "");

                    if (!TextUtils.isEmpty(msg)) {
                        msg = msg + ":8080" + open + LorreRelUtils.buildQueryParams(projectId, store.name().toLowerCase());
                    }
                }

                if (!TextUtils.isEmpty(msg)) {
                    getInstance().openUrl(activity, msg);
                } else {
                    LorrerelLog.logSystem("domain url was wrong. " + msg);
                }
            }
        });
    }

    final void refreshLinks(final VoidCallback callback) {
        this.apiClient.requestTermsList(new ApiCallback<LinkingsQuery.Data>() {
            @Override
            public void onSuccess(LinkingsQuery.Data data) {
                // The linking list replaces whatever member held, and isLinked reads it
                // afterwards.
                member.setItems(data.getLinkings().getEdges());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(LorreRelError error) {
                if (callback != null) {
                    callback.onError(error);
                } else {
                    LorrerelLog.logSystem(error.getMessage());
                }
            }
        });
    }

    /**
     * 서버에 업데이트 데이터 반영.
     */
    public void updatePushSettings(final boolean push, final boolean night, final boolean ad, final VoidCallback callback) {
        // Without a member nothing is stored and callback is not called.
        if (null == member) {
            return;
        }

        LorrerelLog.logEvent("setPushEnable - " + push + ", " + night + ", " + ad + ", " + member.getRegion());

        // Without an FCM token the choices are only kept on member and reported as success;
        // initializeFcm later sends them once the token arrives.
        if (TextUtils.isEmpty(member.getRegion())) {
            LorrerelLog.logSystem("FCM token not set. ignored...");

            member.setPushEnabled(push);
            member.setMarketingEnabled(night);
            member.setAdEnabled(ad);

            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        try {
            // Turning push on subscribes both general topics and makes the night topics follow
            // night; turning it off unsubscribes all four regardless of night. The ad flag has no
            // topic and only reaches the servers.
            if (push) {
                FirebaseMessaging.getInstance().subscribeToTopic("androidpush");
                FirebaseMessaging.getInstance().subscribeToTopic("push");

                if (night) {
                    FirebaseMessaging.getInstance().subscribeToTopic("androidnightpush");
                    FirebaseMessaging.getInstance().subscribeToTopic("nightpush");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("androidnightpush");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("nightpush");
                }
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("androidpush");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("push");

                FirebaseMessaging.getInstance().unsubscribeFromTopic("androidnightpush");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("nightpush");
            }
        } catch (Exception e) {
            LorrerelLog.logError("setPushEnable error", e);
        }

        // The server's stored flags overwrite member on success, and callback completes from this
        // request only; the push-service registration below just logs its outcome.
        this.apiClient.requestSetMarketing(this.projectId, member.getRegion(), push, night, ad, new ApiCallback<SetMemberMutation.Data>() {
            @Override
            public void onSuccess(SetMemberMutation.Data data) {
                if (data != null) {
                    try {
                        member.setPushEnabled(data.setMember().member().push());
                        member.setMarketingEnabled(data.setMember().member().night());
                        member.setAdEnabled(data.setMember().member().ad());
                    } catch (Exception e) {
                        LorrerelLog.logSystem("not set push status. so ignored.");
                    }
                }

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(LorreRelError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });

        try {
            // sensClient exists only when the project had a push service id, which is the id
            // placed in this path.
            if (sensClient != null) {
                // Kept for the answer: setup may replace or clear sensClient before it arrives.
                final NcpRequestHeaders sensClient = this.sensClient;
                final String url = "/push/v2/services/" + initializeData.initializeV2().project().ncp().sensPushServiceId() + "/users";

                apiClient.requestCancelOrder(projectId, "POST", url, new ApiCallback<GetNcpSignatureQuery.NcpSignatureData>() {
                    @Override
                    public void onSuccess(GetNcpSignatureQuery.NcpSignatureData data) {
                        // All three signature parts must be present; otherwise registration is
                        // silently skipped.
                        if (data == null || data.getNcpSignature2() == null || TextUtils.isEmpty(data.getNcpSignature2().getSignature()) || TextUtils.isEmpty(data.getNcpSignature2().getAccesskey()) || TextUtils.isEmpty(data.getNcpSignature2().getTimestamp())) {
                            return;
                        }
                        JSONObject body = new JSONObject();

                        try {
                            body.put("userId", getMemberId());
                            body.put("deviceType", "GCM");
                            body.put("deviceToken", member.getRegion());
                            body.put("channelName", store.name().toLowerCase());
                            body.put("isNotificationAgreement", push);
                            body.put("isAdAgreement", ad);
                            body.put("isNightAdAgreement", night);
                            body.put("country", Locale.getDefault().getCountry());
                            // The language is built as language-country, for example "ko-KR",
                            // before LorreRelUtils.getLanguageCode converts it.
                            body.put("language", LorreRelUtils.getLanguageCode(Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry()));
                            // getRawOffset is in milliseconds and ignores daylight saving, so
                            // UTC+9 gives 32400000 / 1000 = 32400 seconds.
                            body.put("timezone", TimeZone.getDefault().getRawOffset() / 1000);
                        } catch (JSONException e) {
                            LorrerelLog.logError("sens body error", e);
                        }

                        // The signature headers are set right before the post they sign.
                        sensClient.setHeaders(data.getNcpSignature2().getSignature(), data.getNcpSignature2().getAccesskey(), data.getNcpSignature2().getTimestamp());
                        sensClient.post(url, body.toString(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess2(String data) {
                            }

                            @Override
                            public void onFailure(LorreRelError error) {
                                LorrerelLog.logSystem(error.toString());
                            }
                        });
                    }

                    @Override
                    public void onError(LorreRelError error) {
                        LorrerelLog.logSystem(error.toString());
                    }
                });
            }
        } catch (Exception e) {
            LorrerelLog.logError("sens error", e);
        }
    }

    public String getToken() {
        if (null == member) {
            return "";
        }
        LorrerelLog.logEvent("getToken - " + member.getCode());

        return member.getCode();
    }

    public String getAdid() {
        if (null == member) {
            return "";
        }
        LorrerelLog.logEvent("getAdid - " + member.getTitle());

        return member.getTitle();
    }

    public void showCsWebView(Activity activity) {
        LorrerelLog.logEvent("showCSWebView");
        LorreRelUtils.checkMainThread();

        // The newer help page needs both the cached dashapi address and a helpdesk_beta service;
        // it carries project id, language and login token and opens with back navigation.
        // Otherwise the older page opens through openPage.
        String newPageUrl = SharedPrefsUtils.getString2(context, "name_gamepotdevice", "key_dashapi", "");

        if (!TextUtils.isEmpty(newPageUrl)) {
            if (!TextUtils.isEmpty(ncpServiceId) && ncpServiceId.contains("helpdesk_beta")) {
                String msg = newPageUrl + "/v2/cs?projectId=" + projectId + "&language=" + LocaleHelper.getLanguageCode(getInstance().getContext()) + "&token=" + getToken();
                showWebViewWithBack(activity, msg, true);
            } else {
                openPage(activity, "/cs/question");
            }
        } else {
            openPage(activity, "/cs/question");
        }
    }

    public void showNotice(@NonNull final Activity activity, boolean canSkip, NoticeDialog.OnLandingListener listener) {
        LorrerelLog.logEvent("showNotice");

        LorreRelUtils.checkMainThread();

        // With canSkip, the notice is shown at most once per UTC day as measured by
        // shouldShowIntro.
        if (canSkip && !shouldShowIntro()) {
            LorrerelLog.logSystem("It will be ignored within a day.");
            return;
        }

        apiClient.requestUnlinkAccount(projectId, store.name().toLowerCase(), new ApiCallback<NoticeCountQuery.Data>() {
            @Override
            public void onSuccess(NoticeCountQuery.Data noticeCount) {
                // The dialog opens only when the server reports at least one notice.
                if (noticeCount != null && noticeCount.getNoticeApp() != null && noticeCount.getNoticeApp().getTotalCount() > 0) {
                    new NoticeDialog(activity, noticeCount.getNoticeApp(), canSkip, listener).show();
                } else {
                    LorrerelLog.logWarning("There is nothing to show.");
                }
            }

            @Override
            public void onError(LorreRelError e) {
                LorrerelLog.logSystem(e.getMessage());
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public LorreRelAgreeBuilder getAgreeDialog() {
        return agreeDialog;
    }

    public DeviceInfoHelper getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Unlike the string getters these have no null check, so they need initializeSdk to have
     * created member.
     */
    public boolean getAdPushEnable() {
        LorrerelLog.logEvent("getAdPushEnable");
        return member.isAdEnabled();
    }

    public boolean getNightPushEnable() {
        LorrerelLog.logEvent("getNightPushEnable");
        return member.isMarketingEnabled();
    }

    public ChargeItemList getPurchaseDetailList() {
        LorrerelLog.logEvent("getPurchaseDetailList");
        // Null is returned while billing is unset, even if prices were loaded.
        if (billing == null) {
            return null;
        } else {
            return purchaseDetailList;
        }
    }

    public boolean getPushEnable() {
        LorrerelLog.logEvent("getPushEnable");
        return member.isPushEnabled();
    }

    public String getSocialId() {
        if (null == member) {
            return "";
        }
        LorrerelLog.logEvent("getSocialId - " + member.getAppName());

        return member.getAppName();
    }

    public String getChannelId() {
        if (null == member) {
            return "";
        }
        LorrerelLog.logEvent("getChannelId - " + member.getLinkUrl());

        return member.getLinkUrl();
    }

    public String getSocialProvider() {
        if (null == member) {
            return "";
        }
        LorrerelLog.logEvent("getSocialProvider - " + member.getTokenType());

        return member.getTokenType();
    }

    public String getChannel() {
        if (null == member) {
            return "";
        }
        LorrerelLog.logEvent("getChannel - " + member.getFooter());

        return member.getFooter();
    }

    public String getChannelToken() {
        if (null == member) {
            return "";
        }
        LorrerelLog.logEvent("getChannelToken - " + member.getIconUrl());
        return member.getIconUrl();
    }

    public void setSocialId(String appName) {
        LorrerelLog.logEvent("setSocialId - " + appName);
        if (null == member) {
            return;
        }

        member.setAppName(appName);
    }

    public void setSocialProvider(String tokenType) {
        LorrerelLog.logEvent("setSocialProvider - " + tokenType);
        if (null == member) {
            return;
        }

        member.setTokenType(tokenType);
    }


    public void guestLogin(final Activity activity, final String appstoreId, final ResultCallback<String> callback) {
        LorrerelLog.logEvent("doGuest - " + appstoreId);

        // Offline devices get 3001 before any stored id is read.
        if (!LorreRelUtils.isNetworkConnected(this.context)) {
            callback.onFailure(new LorreRelError(3001, LorreRelUtils.getString3(this.context, ResourceIds.common_check_network)));
            return;
        }

        // The guest id and password live in name_gamepotcommon, which clearLogin can wipe.
        String memberid = SharedPrefsUtils.getString2(this.context, "name_gamepotcommon", "key_guestmemberid", "");

        if ("".equals(memberid)) {
            LorrerelLog.logInfo("member id is empty. fetching id....");

            // The password is read or created before createMember, so the new member and later
            // sign-ins share it.
            final String pw = getGuestPassword();

            createMember(pw, new GuestLoginCallback(this, activity, appstoreId, pw, callback));
        } else {
            LorrerelLog.logInfo("member id = " + memberid);

            this.member.setMessage(memberid);

            signIn(activity, "", "", appstoreId, getGuestPassword(), "", new ResultCallback<String>() {
                @Override
                public void onSuccess2(String result) {
                    // On success the login type is remembered, billing is prepared and the app
                    // receives the member id.
                    SharedPrefsUtils.putString(context, "name_gamepotcommon", "key_lastlogintype", appstoreId);
                    setupBilling(activity);
                    callback.onSuccess2(member.getMessage());
                }

                @Override
                public void onFailure(LorreRelError error) {
                    // 406 means the stored id was rejected; clearing the prefs removes both id and
                    // password, so the retry finds no id and creates a new member with a new
                    // password instead of looping.
                    if (error != null && error.getCode() == 406) {
                        LorrerelLog.logInfo("memberid incorrect. so delete and create memberid");
                        clearLogin(true, "guest");
                        guestLogin(activity, appstoreId, callback);
                    } else {
                        callback.onFailure(error);
                    }
                }
            });
        }
    }

    final String getGuestPassword() {
        String pw = SharedPrefsUtils.getString2(getContext(), "name_gamepotcommon", "key_guestpassword", "");
        if (TextUtils.isEmpty(pw)) {
            LorrerelLog.logInfo("password is empty. so make password");

            // Generated once and stored, so each later guest sign-in sends the same 16-character
            // value.
            pw = LorreRelUtils.randomAlphanumeric(16);
            SharedPrefsUtils.putString(getContext(), "name_gamepotcommon", "key_guestpassword", pw);
        }
        return pw;
    }

    private void clearLogin(boolean recreate, String appId) {
        // Only a guest recreate wipes the whole name_gamepotcommon store, guest id and password
        // included; any other call removes just the last login type.
        if (recreate && "guest".equals(appId)) {
            LorrerelLog.logWarning("guest & deleteMember");
            SharedPrefsUtils.clearPrefs(this.context, "name_gamepotcommon");
        } else {
            SharedPrefsUtils.removePref(this.context, "name_gamepotcommon", "key_lastlogintype");
        }

        // A fresh SdkInfo drops the token, member id, links, push flags and FCM token together.
        this.member = null;
        this.member = new SdkInfo();
    }


    public void linkUser(final Activity activity, final String appstoreId, final String email, final String password, final String token, final ResultCallback<String> callback) {
        LorrerelLog.logEvent("doLinkingByUser - " + appstoreId + ", " + password);

        if (!LorreRelUtils.isNetworkConnected(this.context)) {
            callback.onFailure(new LorreRelError(3001, LorreRelUtils.getString3(this.context, ResourceIds.common_check_network)));
            return;
        }

        // SocialLoginCallback carries the inputs needed to finish the linked login from the server
        // reply.
        this.apiClient.requestChangePassword(this.projectId, appstoreId, password, new SocialLoginCallback(this, activity, appstoreId, email, password, token, callback));
    }

    public void useCouponWithoutData(String coupon, @NonNull ResultCallback<String> callback) {
        LorrerelLog.logEvent("coupon - " + coupon);

        // The coupon text becomes useCoupon's first argument and the empty string its userdata.
        useCoupon(coupon, "", callback);
    }

    public void useCoupon(@NonNull String projectId, String coupon, @NonNull ResultCallback<String> callback) {
        LorrerelLog.logEvent("coupon - " + projectId + ", userdata - " + coupon);

        // A null second argument is sent as an empty string.
        String userdata = coupon;
        if (userdata == null) {
            userdata = "";
        }

        // The first argument goes to the server ahead of the SDK's own project id; success returns
        // the localized coupon_success text.
        this.apiClient.requestTokenExchange(projectId, this.projectId, this.store.name().toLowerCase(), userdata, new ApiCallback<UseCouponMutation.Data>() {
            @Override
            public void onSuccess(UseCouponMutation.Data data) {
                if (callback != null) {
                    callback.onSuccess2(LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.coupon_success));
                }
            }

            @Override
            public void onError(LorreRelError e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    public boolean isLinked(String type) {
        LorrerelLog.logEvent("doLinked - " + type);

        if (member == null || member.getItems() == null) {
            LorrerelLog.logDebug(LorreRelUtils.getString3(this.context, ResourceIds.links_not_exist));
            return false;
        }

        // Compares each stored link's provider with type exactly; links come from refreshLinks,
        // and none stored means false.
        for (LinkingsQuery.Edge link : member.getItems()) {
            if (link.getNode().getProvider().equals(type)) {
                return true;
            }
        }

        return false;
    }

    public void createLinking(final String type, final String email, final String number, final String token, final ResultCallback<String> callback) {
        LorrerelLog.logEvent("doCreateLinking - " + type + ", " + email + ", " + number);

        if (!LorreRelUtils.isNetworkConnected(this.context)) {
            // This offline error uses code 4002, while the other network checks use 3001.
            callback.onFailure(new LorreRelError(4002, LorreRelUtils.getString3(this.context, ResourceIds.common_check_network)));
            return;
        }

        this.apiClient.requestPurchase(this.projectId, this.member.getMessage(), type, email, number, token, new LinkingCallback(this, callback));
    }

    public void logout(final String appstoreId, @NonNull final VoidCallback callback) {
        LorrerelLog.logEvent("doLogout - " + appstoreId);

        if (!LorreRelUtils.isNetworkConnected(this.context)) {
            callback.onError(new LorreRelError(3001, LorreRelUtils.getString3(this.context, ResourceIds.common_check_network)));
            return;
        }

        if (!isLoggedIn()) {
            LorrerelLog.logSystem("token or member id are empty - " + member.getCode() + ", " + member.getMessage());

            callback.onError(new LorreRelError(4, LorreRelUtils.getString3(this.context, ResourceIds.common_not_login)));
            return;
        }

        // The local login is cleared only after the server accepts the sign-out; a failure keeps
        // the user logged in locally.
        this.apiClient.requestBanner(this.projectId, this.member.getMessage(), this.store.name().toLowerCase(), new ApiCallback<SignOutMutation.Data>() {
            @Override
            public void onSuccess(SignOutMutation.Data data) {
                // recreate is false here, so even a guest logout keeps the stored guest id and
                // password, and the next guestLogin signs into the same member.
                clearLogin(false, appstoreId);
                callback.onSuccess();
            }

            @Override
            public void onError(LorreRelError e) {
                callback.onError(e);
            }
        });
    }

    public void purchaseItem(final StoreType provider, final String uniqueProductId, final String productName, final String currency, final String transactionUnique, final String playerId, final String serverId, final double price, String storeId, @NonNull final ResultCallback<String> callback) {
        LorrerelLog.logEvent("doPurchase - " + provider.name().toLowerCase() + ", " + uniqueProductId + ", " + productName + ", " + currency + ", " + transactionUnique + ", " + playerId + ", " + serverId + ", " + price);

        // Records the purchase on the server with both the payment provider and the current store
        // name; success carries no data.
        this.apiClient.requestOrder(this.projectId, uniqueProductId, transactionUnique, productName, currency, this.store.name().toLowerCase(), playerId, provider.name().toLowerCase(), serverId, price, storeId, new ApiCallback<CreatePurchaseMutation.Data>() {
            @Override
            public void onSuccess(CreatePurchaseMutation.Data data) {
                callback.onSuccess2("");
            }

            @Override
            public void onError(LorreRelError e) {
                callback.onFailure(e);
            }
        });
    }

    public void purchaseVoidedItem(final StoreType provider, final String projectId, final String purchaseToken, final String uniqueProductId, final String transactionUnique, final String playerId, final String serverId, final String currency, final double price, String storeId, @NonNull final ResultCallback<String> callback) {
        LorrerelLog.logEvent("doPurchaseVoided - " + provider.name().toLowerCase() + ", " + purchaseToken + ", " + uniqueProductId + ", " + transactionUnique + ", " + playerId + ", " + serverId + ", " + currency + ", " + price);

        // The method's own projectId argument is sent together with the SDK's project id.
        this.apiClient.requestOrderWithItem(this.projectId, projectId, purchaseToken, playerId, uniqueProductId, transactionUnique, this.store.name().toLowerCase(), serverId, provider.name().toLowerCase(), currency, price, storeId, new ApiCallback<CreatePurchaseVoidedMutation.Data>() {
            @Override
            public void onSuccess(CreatePurchaseVoidedMutation.Data data) {
                callback.onSuccess2("");
            }

            @Override
            public void onError(LorreRelError e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 동의 팝업 노출
     */
    public void showAgreeDialog(@NonNull final Activity context, @NonNull LorreRelAgreeBuilder builder, @NonNull final ResultCallback<LorreRelAgreeInfo> callback) {
        LorrerelLog.logEvent("showAgreeDialog");

        // GdprDialogLauncher runs only when initializeGdpr calls back, so no dialog appears
        // without an API client or while a GDPR request is already running.
        initializeGdpr(new GdprDialogLauncher(this, context, builder, callback));
    }

    public boolean isInitialized() {
        // Both an API client and an accepted configuration are needed.
        return this.apiClient != null && initialized;
    }

    public InitializeGdprQuery.Data getGdprData() {
        // Only valid GDPR data is ever stored, so this returns null until a good reply arrives.
        if (gdprData != null && gdprData.initializeGDPR() != null) {
            LorrerelLog.logEvent("getInitializeGDPRData - " + gdprData.initializeGDPR().toString());
            return gdprData;
        }
        return null;
    }

    public void onResume(Activity context) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LorrerelLog.logEvent("onActivityResult - " + requestCode + ", " + resultCode);

        // Billing sees every result first, whatever the request code.
        if (this.billing != null) {
            this.billing.onActivityResult(requestCode, resultCode, data);
        }

        // 웹뷰 다이얼로그 결과
        if (requestCode == 21594) {
            // Web-view results stop here when a dialog exists; without one they fall through to
            // the checks below.
            if (this.webViewDialog != null) {
                this.webViewDialog.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }

        // 결제 화면 결과
        if (requestCode == 4275) {
            // Only these three result codes are handled; any other code is ignored.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (purchaseListener != null) {
                        purchaseListener.onFinished();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancel without extras reports nothing to the listener.
                    Bundle bundle = data != null ? data.getExtras() : null;
                    if (bundle != null) {
                        if (null != purchaseListener) {
                            try {
                                // getInt returns 0 when errcode is missing, so a bundle without it
                                // still produces an error, with code 0.
                                LorreRelError error = new LorreRelError(bundle.getInt("errcode"), bundle.getString("message"));
                                purchaseListener.onFailure(error);
                            } catch (Exception e) {
                                LorrerelLog.logError("bundle was wrong 2", e);
                                LorreRelError error = new LorreRelError(5000, "bundle was wrong 2");
                                purchaseListener.onFailure(error);
                            }
                        }
                    }
                    break;
                case Activity.RESULT_FIRST_USER:
                    // This result code carries a finished purchase whose fields are copied from
                    // the extras; missing extras report 5000.
                    Bundle bundle2 = data != null ? data.getExtras() : null;

                    if (null != bundle2) {
                        try {
                            PurchaseInfo purchaseInfo = new PurchaseInfo(bundle2.getString("uniqueid"), bundle2.getString("signature"), bundle2.getString("originaljson"));
                            purchaseInfo.setOrderId(bundle2.getString("orderid"));
                            purchaseInfo.setCurrency(bundle2.getString("currency"));
                            purchaseInfo.setProductName(bundle2.getString("productname"));
                            purchaseInfo.setPrice(bundle2.getString("price"));
                            purchaseInfo.setProductId(bundle2.getString("productid"));
                            purchaseInfo.setLorrerelOrderId(bundle2.getString("gamepotorderid"));
                            purchaseInfo.setServerId(bundle2.getString("serverid"));
                            purchaseInfo.setPlayerId(bundle2.getString("playerid"));
                            purchaseInfo.setEtc(bundle2.getString("etc"));
                            if (null != purchaseListener) {
                                purchaseListener.onSuccess2(purchaseInfo);
                            }
                        } catch (Exception e) {
                            LorrerelLog.logError("bundle was wrong 1", e);
                            if (null != purchaseListener) {
                                LorreRelError error = new LorreRelError(5000, "bundle was wrong 1");
                                purchaseListener.onFailure(error);
                            }
                        }
                    } else {
                        if (null != purchaseListener) {
                            LorreRelError error = new LorreRelError(5000, "bundle is null");
                            purchaseListener.onFailure(error);
                        }
                    }
                    break;
            }
        }
    }

    public void startLocalReceiver(Activity activity, int requestCode) {
        // Delegates with the local receiver class.
        startActivityWithClass(activity, requestCode, LorreRelLocalReceiver.class);
    }

    public void startActivityWithClass(Activity activity, int requestCode, Class<?> cls) {
        // AlarmScheduler.cancel is called for the given request code and class.
        AlarmScheduler scheduler = new AlarmScheduler();
        scheduler.cancel(activity, requestCode, cls);
    }

    public int getReceiverResult(LocalPushBuilder builder) {
        AlarmScheduler scheduler = new AlarmScheduler();
        // The builder is scheduled, and the request code the scheduler reports is returned for
        // later cancellation.
        scheduler.schedule(builder);

        return scheduler.getRequestCode();
    }

    public void showToast(final String msg) {
        // Toasts are shown only on the main thread; from other threads the message is just logged.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            Toast.makeText(getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
            LorrerelLog.logSystem(msg);
        } else {
            LorrerelLog.logSystem(msg);
        }
    }

    public void executeRequest(final Runnable preparedCallback) {
        LorrerelLog.logEvent("executeRequest isInitialized - " + initialized + ", " + preparedCallback);

        // Without an API client the work runs at once without any configuration.
        if (apiClient == null) {
            if (preparedCallback != null)
                preparedCallback.run();
            return;
        }

        if (initialized) {
            if (preparedCallback != null)
                preparedCallback.run();
        } else {
            // Otherwise initialize runs first and then the work, on success or request error.
            initialize(preparedCallback);
        }
    }

    public void openUrl(Activity activity, String url) {
        showWebView(activity, url, WebViewDialog.DisplayMode.NORMAL, null);
    }

    public void showWebViewWithBack(Activity activity, String url, boolean withFinish) {
        // withFinish chooses the display mode with back navigation.
        showWebView(activity, url, withFinish ? WebViewDialog.DisplayMode.NORMALWITHBACK : WebViewDialog.DisplayMode.NORMAL, null);
    }

    /**
     * 현재 프로젝트의 실제 아이디값을 반환한다.
     */
    public String getProjectId() {
        return this.projectId;
    }

    /**
     * 로그인 여부 판단.
     */
    public boolean isLoggedIn() {
        if (null == this.member) {
            return false;
        }
        // Both the member id from getMessage and the token from getCode must be non-empty.
        return !TextUtils.isEmpty(this.member.getMessage()) && !TextUtils.isEmpty(this.member.getCode());
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 개발모드인지 아닌지
     */
    public boolean isDeveloperMode() {
        if (this.initializeData == null) {
            return false;
        }
        // Null sendbox counts as false.
        return Boolean.TRUE.equals(this.initializeData.initializeV2().sendbox());
    }

    /**
     * 구매 이벤트 리스너를 설정한다.
     */
    public void setPurchaseListener(ResultCallback2<PurchaseInfo> listener) {
        // initializeSdk clears this, so it has to be set after setup and before setupBilling.
        this.purchaseListener = listener;
    }


    public void setPushEnable(boolean enable, final VoidCallback callback) {
        LorrerelLog.logEvent("setPushEnable - " + enable);

        // The other two flags are taken from member, so only push changes.
        updatePushSettings(enable, getNightPushEnable(), getAdPushEnable(), callback);
    }


    public void setNightPushEnable(boolean enable, final VoidCallback callback) {
        LorrerelLog.logEvent("setNightPushEnable - " + enable);

        updatePushSettings(getPushEnable(), enable, getAdPushEnable(), callback);
    }

    public void openAppStore(Activity activity) {
        // Each store opens its own product page from the app id in the configuration; missing
        // configuration throws into the local catch, and other stores do nothing.
        switch (store) {
            case GALAXY:
                try {
                    Uri uri = Uri.parse("samsungapps://ProductDetail/" + initializeData.initializeV2().project().appId().galaxy());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    LorrerelLog.logError("openAppStore", e);
                }
                break;
            case GOOGLE:
                try {
                    Uri uri = Uri.parse("market://details?id=" + initializeData.initializeV2().project().appId().google());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    LorrerelLog.logError("openAppStore", e);
                }
                break;
            case ONE:
                try {
                    Intent i = new Intent();
                    // ONE first tries an explicit store component with the product path as bytes.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                    i.setAction("COLLAB_ACTION");
                    i.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + initializeData.initializeV2().project().appId().one() + "/0").getBytes());
                    i.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                    activity.startActivity(i);
                } catch (Exception e) {
                    // If that component cannot be started, a store URI for the same app id is
                    // tried instead.
                    try {
                        Uri uri = Uri.parse("onestore://common/product/" + initializeData.initializeV2().project().appId().one());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e2) {
                        LorrerelLog.logError("openAppStore", e2);
                    }
                }
                break;
            default:
                break;
        }
    }

    void validatePackage() {
        try {
            // Checks that the FirebaseInitProvider authority starts with this app's package; an
            // empty or unknown package name skips the check.
            String pkn = getDeviceInfo().getPackageName();
            if (TextUtils.isEmpty(pkn) || pkn.equals("unknown")) {
                return;
            }

            ComponentName componentName = new ComponentName(pkn, "com.google.firebase.provider.FirebaseInitProvider");
            PackageManager packageManager = getContext().getPackageManager();

            // A provider not declared under this package throws, which the catch below logs.
            ProviderInfo info = packageManager.getProviderInfo(componentName, PackageManager.GET_META_DATA);

            if (info != null) {
                if (!TextUtils.isEmpty(info.authority)) {
                    if (info.authority.contains(".firebaseinitprovider")) {
                        // For example an authority "a.b.firebaseinitprovider" in package "a.b"
                        // splits to "a.b", which matches; a different prefix shows a warning
                        // toast.
                        String[] res = info.authority.split(".firebaseinitprovider");
                        if (!TextUtils.isEmpty(res[0])) {
                            if (!res[0].equals(pkn)) {
                                showToast("[WARNING] Firebase resolver did not work correctly. [" + info.authority + "]");
                            }
                        }
                    } else {
                        LorrerelLog.logDebug("\".firebaseinitprovider\" not found!. Maybe Firebase was updated. " + info.authority);
                    }
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("validPackage - [CHECK 1] exception", e);
        }
    }

    private boolean validateProductId(String productId) {
        // Without configuration no product id is accepted.
        if (initializeData == null) {
            return false;
        }

        boolean isValid = false;

        LorrerelLog.logInfo("validateProductId");
        switch (store) {
            case GOOGLE:
                // Each store checks its own configured item list by exact store item id.
                for (InventoryConfig.GoogleItem item : initializeData.initializeV2().itemlist().google()) {
                    if (item.storeItemId().equals(productId)) {
                        isValid = true;
                        break;
                    }
                }
                break;
            case ONE:
                for (InventoryConfig.OneItem item : initializeData.initializeV2().itemlist().one()) {
                    if (item.storeItemId().equals(productId)) {
                        isValid = true;
                        break;
                    }
                }
                break;
            case GALAXY:
                for (InventoryConfig.GalaxyItem item : initializeData.initializeV2().itemlist().galaxy()) {
                    if (item.storeItemId().equals(productId)) {
                        isValid = true;
                        break;
                    }
                }
                break;
            // Stores without an item list accept no product.
            default:
                isValid = false;
        }

        return isValid;
    }

    public void showTerms(final Activity activity) {
        LorrerelLog.logEvent("showTerms");

        LorreRelUtils.checkMainThread();
        // Uses the configured terms URL when present; otherwise, or on error, falls back to the
        // dash terms page.
        initializeUrls(new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (urlData != null && urlData.getInitializeUrls() != null && !TextUtils.isEmpty(urlData.getInitializeUrls().getCsTerm())) {
                    getInstance().openUrl(activity, urlData.getInitializeUrls().getCsTerm());
                } else {
                    openPage(activity, "/policy/terms");
                }
            }

            @Override
            public void onError(LorreRelError error) {
                LorrerelLog.logSystem("showTerms - onFailure - " + error.toString());
                openPage(activity, "/policy/terms");
            }
        });
    }

    public void showPrivacy(final Activity activity) {
        LorrerelLog.logEvent("showPrivacy");

        LorreRelUtils.checkMainThread();

        // Uses the configured privacy URL when present; otherwise, or on error, falls back to the
        // dash privacy page.
        initializeUrls(new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (urlData != null && urlData.getInitializeUrls() != null && !TextUtils.isEmpty(urlData.getInitializeUrls().getCsPrivacy())) {
                    getInstance().openUrl(activity, urlData.getInitializeUrls().getCsPrivacy());
                } else {
                    openPage(activity, "/policy/privacy");
                }
            }

            @Override
            public void onError(LorreRelError error) {
                LorrerelLog.logSystem("showTerms - onFailure - " + error.toString());
                openPage(activity, "/policy/privacy");
            }
        });
    }

    public void showVoidDialog(@NonNull Activity activity, @NonNull final VoidedPurchaseTheme theme, @NonNull final VoidCallback callback) {
        LorrerelLog.logEvent("showVoidDialog");

        // Only the GOOGLE store has voided-purchase handling; other stores return without calling
        // callback.
        if (store != Provider.GOOGLE) {
            LorrerelLog.logSystem("Only supports Google store");
            return;
        }

        LorreRelUtils.checkMainThread();

        // Fetches voided purchases for the current member id.
        apiClient.requestNickname(projectId, getInstance().getMemberId(), new ApiCallback<VoidedsQuery.Data>() {
            @Override
            public void onSuccess(VoidedsQuery.Data data) {
                // Billing is prepared before the reply is checked, so the dialog below has a
                // billing object to use.
                setupBilling(activity);

                if (data == null || data.getVoideds() == null || data.getVoideds().getEdges() == null) {
                    LorrerelLog.logSystem("result was wrong!");
                    callback.onError(new LorreRelError(6000, "VoidedsQuery.Data was wrong."));
                    return;
                }

                // An empty list is reported as error 6000 rather than success.
                if (data.getVoideds().getTotalCount() == 0) {
                    LorrerelLog.logSystem("count is 0");
                    callback.onError(new LorreRelError(6000, "count is 0"));
                    return;
                }

                // A single null edge or node rejects the whole list with 6000.
                for (VoidedsQuery.Edge edge : data.getVoideds().getEdges()) {
                    if (edge == null || edge.getNode() == null) {
                        LorrerelLog.logSystem("item was wrong!");
                        callback.onError(new LorreRelError(6000, "item was wrong."));
                        return;
                    }
                }

                // The dialog gets the API client and billing directly to process each voided
                // purchase.
                new VoidedPurchaseDialog(activity, apiClient, billing, theme, data, callback).show();
            }

            @Override
            public void onError(LorreRelError e) {
                // The server error is replaced by a generic 6000 with an empty message.
                callback.onError(new LorreRelError(6000, ""));
            }
        });
    }

}
