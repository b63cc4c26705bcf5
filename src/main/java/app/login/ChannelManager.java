/*
 * Coordinates login, account linking and logout on top of LorreRelManager, with at most one
 * registered channel per LoginType. A login runs checkAgreement, then a LoginTask on the request
 * executor, then either a guest login or loginWithChannel followed by linkUser. It ends in
 * LoginCompletionHandler, which may add a GOOGLEPLAY login before the version check. createLinking
 * runs loginWithChannel, then createLinking, and stores the last login type that logout and
 * checkAgreement read back. Any flow that reaches a channel needs it registered through addChannel
 * first, or ensureChannelAdded throws IllegalStateException.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import io.lorrerel.common.VoidCallback;
import io.lorrerel.common.LorreRelAgreeBuilder;
import io.lorrerel.common.LorreRelAgreeInfo;
import io.lorrerel.common.AppStatusResult;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorreRelUtils;
import io.lorrerel.common.LorrerelLog;
import io.lorrerel.common.PureeLogger;
import io.lorrerel.common.ResultCallback;
import io.lorrerel.common.SharedPrefsUtils;
import io.lorrerel.common.SuccessListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide registry of login channels keyed by LoginType. It drives agreement, channel login,
 * account linking and logout through LorreRelManager callbacks.
 */
public class ChannelManager {

    /**
     * Created when the class loads, so LorreRelManager must already hold a context, since the
     * constructor reads a resource through it.
     */
    private final static ChannelManager instance = new ChannelManager();

    /**
     * Filled only by addChannel and emptied by onDestroy; every channel lookup goes through this
     * map.
     */
    private HashMap<LoginType, Channel> channels;
    /**
     * Read when login completes in LoginCompletionHandler.onSuccess2; onDestroy resets it to
     * false.
     */
    private boolean gpgEnabled = false;

    public static ChannelManager getInstance() {
        return instance;
    }

    private ChannelManager() {
        Log.i("version", "LorreRelChannel : " + LorreRelManager.getInstance().getContext().getResources().getString(R.string.lorrerel_channelbase_version));
        this.channels = new HashMap();
    }

    /**
     * Broadcasts the result to every registered channel and leaves matching the request code to
     * each channel; channel return values are ignored.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LorrerelLog.logEvent("onActivityResult - " + requestCode + ", " + resultCode);

        final Iterator<LoginType> iterator = this.channels.keySet().iterator();
        while (iterator.hasNext()) {
            final LoginType type = iterator.next();
            // Caught per channel, so one failing channel is only logged and the remaining channels
            // still receive the result.
            try {
                Channel channel = channels.get(type);
                channel.onActivityResult(activity, requestCode, resultCode, data);
            } catch (Exception e) {
                LorrerelLog.logError("mChannels.get(" + type.name() + ") was wrong.", e);
            }

        }
    }

    /**
     * After this, every channel must be added again and GPG re-enabled before the next login, or
     * ensureChannelAdded throws.
     */
    public void onDestroy() {
        LorrerelLog.logInfo("onDestroy");
        this.gpgEnabled = false;
        this.channels.clear();
    }

    /**
     * A second call for an already registered type is ignored, and the new channel is never
     * initialized. init runs before put, so if init throws, the type stays unregistered.
     */
    public void addChannel(@NonNull Activity activity, @NonNull LoginType loginType, @NonNull Channel channel) {
        if (!this.channels.containsKey(loginType)) {
            LorrerelLog.logEvent("addChannel - " + loginType.name());
            channel.init(activity);
            this.channels.put(loginType, channel);
        }
        LorrerelLog.logInfo("channel count - " + channels.size());
    }

    /**
     * LorreRelManager is queried with the lowercase enum name, for example "google" for GOOGLE.
     */
    public boolean isLinked(@NonNull LoginType loginType) {
        LorrerelLog.logEvent("isLinked - " + loginType.name());
        return LorreRelManager.getInstance().isLinked(loginType.name().toLowerCase());
    }

    /**
     * Checks each type except NONE, GUEST included. Example: if only GOOGLE and LINE are linked,
     * the result is [{"provider":"google"},{"provider":"line"}]. A JSONException is printed and
     * that entry is skipped.
     */
    public JSONArray getLinkedProviders() {
        LorrerelLog.logEvent("getLinkedList");
        JSONArray arr = new JSONArray();
        for (LoginType loginType : LoginType.values()) {
            if (loginType != LoginType.NONE) {
                if (isLinked(loginType)) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("provider", loginType.name().toLowerCase());
                        arr.put(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return arr;
    }

    /**
     * The stored value is written in lowercase by LinkingCompleteCallback; when the key is absent
     * the default "NONE" maps to LoginType.NONE.
     */
    public LoginType getLastLoginType() {
        String lastType = SharedPrefsUtils.getString2(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", LoginType.NONE.name());
        LorrerelLog.logEvent("getLastLoginType - " + lastType);
        // Upper-casing maps "google" back to GOOGLE; a stored string that matches no constant
        // makes valueOf throw IllegalArgumentException.
        return LoginType.valueOf(lastType.toUpperCase());
    }

    /**
     * Throws IllegalStateException through ensureChannelAdded when the type was never added.
     */
    private boolean isChannelLoggedIn(Activity activity, LoginType type) {
        ensureChannelAdded(type);
        return channels.get(type).isLoggedIn(activity);
    }

    /**
     * When true, a successful login also attempts a GOOGLEPLAY channel login. The result of that
     * attempt never changes the outcome the caller receives.
     */
    public void setGpgEnabled(boolean gpgEnabled) {
        this.gpgEnabled = gpgEnabled;
    }

    /**
     * Shared guard for every channel access. It throws an unchecked exception that reaches whoever
     * started the flow.
     */
    private void ensureChannelAdded(LoginType loginType) {
        if (channels.get(loginType) == null) {
            throw new IllegalStateException("Please check if you have set the '" + loginType.name() + "' channel before using it. Did you import or set '" + loginType.name() + "' information in gradle.build file?");
        }
    }

    /**
     * Package-level entry used both for an existing channel session and after an interactive login
     * succeeds.
     */
    final void channelLogin(Activity activity, LoginType loginType, @NonNull ResultCallback callback) {
        ensureChannelAdded(loginType);
        channels.get(loginType).login(activity, callback);
    }

    /**
     * The callback is passed to the channel unchanged; LinkingCompleteCallback passes null here.
     */
    final void channelLogout(Activity activity, LoginType loginType, ResultCallback callback) {
        ensureChannelAdded(loginType);
        channels.get(loginType).logout(activity, callback);
    }

    /**
     * Starts the interactive channel login; the channel later reports through the
     * CancellableCallback.
     */
    private void startChannelLogin(Activity activity, LoginType loginType, int requestCode, CancellableCallback callback) {
        ensureChannelAdded(loginType);
        channels.get(loginType).startLoginForResult(activity, requestCode, callback);
    }

    /**
     * Runs on LorreRelManager's request executor: channel login, then createLinking, then recording
     * the type as last login.
     */
    public void createLinking(@NonNull Activity activity, @NonNull LoginType loginType, @NonNull CancellableCallback callback) {
        LinkingTask linkingTask = new LinkingTask(this, loginType, callback, activity);
        LorreRelManager.getInstance().executeRequest(linkingTask);
    }

    /**
     * The agreement check runs first on the calling thread; the actual login is queued by
     * TokenLoginListener only after it succeeds.
     */
    public void login(@NonNull Activity activity, @NonNull LoginType loginType, @NonNull CancellableCallback callback) {
        checkAgreement(activity, new TokenLoginListener(this, loginType, callback, activity));
    }

    /**
     * Empty, GUEST or THIRDPARTYSDK last login types have no channel session, so only the LorreRel
     * session ends. Otherwise the channel is logged out first, and a channel failure stops the
     * LorreRel logout.
     */
    public void logout(@NonNull Activity activity, @NonNull VoidCallback callback) {
        Runnable logoutTask = new Runnable() {
            public void run() {
                LorrerelLog.logEvent("logout");
                // Network is checked before initialization, so an offline device always gets 3001
                // even when setup has also failed.
                if (!LorreRelUtils.isNetworkConnected(LorreRelManager.getInstance().getContext())) {
                    callback.onError(new LorreRelError(3001, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), R.string.common_check_network)));
                } else if (!LorreRelManager.getInstance().isInitialized()) {
                    callback.onError(new LorreRelError(1, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), R.string.common_fail_setup)));
                } else {
                    // An empty default, unlike getLastLoginType's "NONE", so a device with no
                    // recorded login goes straight to LorreRelManager.logout.
                    final String lastLoginType = SharedPrefsUtils.getString2(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", "");

                    // Compared in lowercase, the same form LinkingCompleteCallback stores, for
                    // example "guest".
                    if (!"".equals(lastLoginType) && !LoginType.GUEST.name().toLowerCase().equals(lastLoginType) && !LoginType.THIRDPARTYSDK.name().toLowerCase().equals(lastLoginType)) {
                        // Example: a stored "facebook" becomes FACEBOOK, so the FACEBOOK channel
                        // must still be registered or ensureChannelAdded throws.
                        channelLogout(activity, LoginType.valueOf(lastLoginType.toUpperCase()), new ResultCallback<String>() {
                            public void onFailure(LorreRelError error) {
                                callback.onError(error);
                            }

                            public void onSuccess2(String s) {
                                LorreRelManager.getInstance().logout(lastLoginType, callback);
                            }
                        });
                    } else {
                        LorreRelManager.getInstance().logout(lastLoginType, callback);
                    }
                }
            }
        };
        // Queued on LorreRelManager's request executor; the callback may be invoked from that
        // executor rather than the calling thread.
        LorreRelManager.getInstance().executeRequest(logoutTask);
    }

    /**
     * Decides whether the agreement dialog must be shown. On success it calls callback.onSuccess2
     * with "", and on a dialog failure it passes that failure to the callback.
     */
    private void checkAgreement(@NonNull final Activity activity, final ResultCallback callback) {
        boolean isChecked = false;
        // When LorreRelManager is not enabled, the agreement step is skipped entirely.
        if (!LorreRelManager.getInstance().isEnabled()) {
            callback.onSuccess2("");
            return;
        }

        isChecked = SharedPrefsUtils.getBoolean2(LorreRelManager.getInstance().getContext(), "name_gamepotdevice", "key_agree_checked", false);
        // A device that already has a recorded login type but no agreement flag is treated as
        // having agreed, and the flag is saved so later checks read true directly.
        if (!isChecked && !TextUtils.equals(getLastLoginType().name().toLowerCase(), LoginType.NONE.name().toLowerCase())) {
            LorrerelLog.logInfo("showAgreeDialog is already checked. lastLoginType is exist.");
            isChecked = true;

            SharedPrefsUtils.putBoolean(LorreRelManager.getInstance().getContext(), "name_gamepotdevice", "key_agree_checked", true);
        }

        // A recorded last login type always counts as agreed, even if the flag was stored as
        // false.
        if (!TextUtils.equals(getLastLoginType().name().toLowerCase(), LoginType.NONE.name().toLowerCase()))
            isChecked = true;

        if (isChecked) {
            callback.onSuccess2("");
        } else {

            // The builder configured in LorreRelManager wins. Without one, a default builder with
            // the push-status toast enabled is used.
            LorreRelAgreeBuilder agreeDialog = LorreRelManager.getInstance().getAgreeDialog();

            if (agreeDialog == null) {
                agreeDialog = new LorreRelAgreeBuilder();
                agreeDialog.setShowToastPushStatus(true);
            }

            LorreRelManager.getInstance().showAgreeDialog(activity, agreeDialog, new ResultCallback<LorreRelAgreeInfo>() {
                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    callback.onFailure(lorreRelError);
                }

                @Override
                public void onSuccess2(LorreRelAgreeInfo lorreRelAgreeInfo) {
                    // The returned agreement info is dropped; only success matters to the login
                    // flow.
                    callback.onSuccess2("");
                }
            });
        }
    }

    /**
     * Shared by login, createLinking and the GPG step: it reuses a channel session when isLoggedIn
     * is true, otherwise it runs the interactive login and then channel.login. Both paths deliver
     * a UserInfo.
     */
    final void loginWithChannel(Activity activity, LoginType loginType, @NonNull CancellableCallback callback) {
        LorreRelUtils.requireNonNull(callback);
        LorreRelUtils.checkMainThread();
        // Throws IllegalStateException before any channel work if the type was not added.
        if (isChannelLoggedIn(activity, loginType)) {
            LorrerelLog.logInfo("valid login");
            channelLogin(activity, loginType, new ResultCallback<UserInfo>() {
                public void onFailure(LorreRelError error) {
                    // On error code 2007 a full logout is started with callbacks that ignore its
                    // result, and the failure still reaches the caller right away, without waiting
                    // for the logout.
                    if (error.getCode() == 2007) {
                        logout(activity, new VoidCallback() {
                            public void onError(LorreRelError lorreRelError) {
                            }

                            public void onSuccess() {
                            }
                        });
                    }

                    callback.onFailure(error);
                }

                public void onSuccess2(UserInfo userInfo) {
                    callback.onSuccess2(userInfo);
                }
            });
        } else {
            // Example: GOOGLE has ordinal 1, so its request code is 39721, and KAKAO with ordinal
            // 10 gets 39730.
            LorrerelLog.logInfo("do login");
            // each login type gets its own request code
            startChannelLogin(activity, loginType, loginType.ordinal() + 39720, new ChannelLoginCallback(this, activity, loginType, callback));
        }
    }

    /**
     * Holds the arguments of one createLinking call; the callbacks below read them back through
     * linkingTask.
     */
    class LinkingTask implements Runnable {
        final ChannelManager channelManager;
        final LoginType loginType;
        final CancellableCallback callback;
        final Activity activity;

        LinkingTask(ChannelManager channelManager, LoginType loginType, CancellableCallback callback, Activity activity) {
            this.channelManager = channelManager;
            this.loginType = loginType;
            this.callback = callback;
            this.activity = activity;
        }

        public void run() {
            LorrerelLog.logEvent("createLinking - " + loginType.name());
            LorreRelUtils.requireNonNull(callback);

            // The only precondition checked before linking; unlike login and logout, network
            // connectivity is not tested here.
            if (!LorreRelManager.getInstance().isInitialized()) {
                callback.onFailure(new LorreRelError(1, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), R.string.common_fail_setup)));
            } else {
                channelManager.loginWithChannel(activity, loginType, new LinkingResultCallback(this));
            }

        }


    }

    /**
     * Receives the channel's UserInfo and, on success, asks LorreRelManager to link that channel
     * account; cancel goes straight to the caller.
     */
    class LinkingResultCallback implements CancellableCallback<UserInfo> {
        final LinkingTask linkingTask;

        LinkingResultCallback(LinkingTask linkingTask) {
            this.linkingTask = linkingTask;
        }

        public void onFailure(LorreRelError error) {
            linkingTask.callback.onFailure(error);
        }

        public void onSuccess2(UserInfo userInfo) {
            LorrerelLog.logEvent(userInfo.toString());
            // Arguments passed: channel user id, an empty string, the lowercase provider name such
            // as "naver", and the channel email.
            LorreRelManager.getInstance().createLinking(userInfo.getUserId(), "", linkingTask.loginType.name().toLowerCase(), userInfo.getEmail(), new LinkingCompleteCallback(this, userInfo));
        }

        @Override
        public void cancel() {
            linkingTask.callback.cancel();
        }


    }

    /**
     * Last step of createLinking: on failure it ends the channel session, and on success it
     * records the channel as the last login.
     */
    class LinkingCompleteCallback implements ResultCallback<String> {
        final LinkingResultCallback linkingResultCallback;
        final UserInfo userInfo;

        LinkingCompleteCallback(LinkingResultCallback linkingResultCallback, UserInfo userInfo) {
            this.linkingResultCallback = linkingResultCallback;
            this.userInfo = userInfo;
        }

        public void onFailure(LorreRelError error) {
            LinkingTask task = linkingResultCallback.linkingTask;
            // Logs the channel out so a failed link does not leave a live channel session behind;
            // the caller is told of the failure immediately afterwards.
            task.channelManager.channelLogout(task.activity, task.loginType, null);
            task.callback.onFailure(error);
        }

        public void onSuccess2(String s) {
            LinkingTask task = linkingResultCallback.linkingTask;
            // Stored in lowercase, for example "apple", the form logout compares against and
            // getLastLoginType upper-cases back.
            SharedPrefsUtils.putString(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_lastlogintype", task.loginType.name().toLowerCase());
            // Both guest credential entries are removed once the account is linked to a channel.
            SharedPrefsUtils.removePref(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_guestmemberid");
            SharedPrefsUtils.removePref(LorreRelManager.getInstance().getContext(), "name_gamepotcommon", "key_guestpassword");
            // Member id and token come from LorreRelManager, not from the channel.
            userInfo.setMemberId(LorreRelManager.getInstance().getMemberId());
            userInfo.setToken(LorreRelManager.getInstance().getToken());
            task.callback.onSuccess2(userInfo);
        }
    }

    /**
     * Entry point after the agreement step. A failed or dismissed agreement is logged and passed
     * to the caller's callback as a failure.
     */
    class TokenLoginListener implements ResultCallback<String> {
        final Activity activity;
        final CancellableCallback callback;
        final ChannelManager channelManager;
        final LoginType loginType;

        TokenLoginListener(ChannelManager channelManager, LoginType loginType, CancellableCallback callback, Activity activity) {
            this.channelManager = channelManager;
            this.loginType = loginType;
            this.callback = callback;
            this.activity = activity;
        }

        public void onFailure(LorreRelError error) {
            LorrerelLog.logDebug(error.getMessage());
            callback.onFailure(error);
        }

        /**
         * The token argument ("" from checkAgreement) is unused; the login itself runs on the
         * request executor.
         */
        public void onSuccess2(String token) {
            LoginTask loginTask = new LoginTask(this);
            LorreRelManager.getInstance().executeRequest(loginTask);
        }
    }

    /**
     * Bridges the interactive channel login to channel.login: the token it receives is not used,
     * and UserInfo is then fetched through channelLogin.
     */
    class ChannelLoginCallback implements CancellableCallback<String> {
        final Activity activity;
        final CancellableCallback callback;
        final ChannelManager channelManager;
        final LoginType loginType;

        ChannelLoginCallback(ChannelManager channelManager, Activity activity, LoginType loginType, CancellableCallback callback) {
            this.channelManager = channelManager;
            this.activity = activity;
            this.loginType = loginType;
            this.callback = callback;
        }

        public void onFailure(LorreRelError error) {
            callback.onFailure(error);
        }

        public void onSuccess2(String channelToken) {
            // The channel login after startLoginForResult is what produces the UserInfo passed on
            // to the caller.
            channelManager.channelLogin(activity, loginType, new LoginResultListener(this));
        }

        @Override
        public void cancel() {
            callback.cancel();
        }
    }

    /**
     * Same handling as the reuse path in loginWithChannel: error 2007 triggers a logout whose
     * result is ignored, then the failure is passed on.
     */
    class LoginResultListener implements ResultCallback<UserInfo> {
        final ChannelLoginCallback loginCallback;

        LoginResultListener(ChannelLoginCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        public void onFailure(LorreRelError error) {
            if (error.getCode() == 2007) {
                loginCallback.channelManager.logout(loginCallback.activity, new EmptyLogoutListener(this));
            }

            loginCallback.callback.onFailure(error);
        }

        public void onSuccess2(UserInfo userInfo) {
            loginCallback.callback.onSuccess2(userInfo);
        }
    }

    /**
     * Final stage of both guest and channel login. It receives the member id from guestLogin or
     * linkUser, fills in UserInfo and routes maintenance states to a MaintenanceListener caller.
     */
    class LoginCompletionHandler implements ResultCallback<String> {

        ResultCallback callback;
        UserInfo userInfo;
        Activity activity;

        public LoginCompletionHandler(Activity activity, LoginType loginType, UserInfo userInfo, ResultCallback listener) {
            this.activity = activity;
            this.callback = listener;
            // Guest login passes null, so guests get a UserInfo whose channel fields are all "".
            if (userInfo == null) {
                this.userInfo = new UserInfo();
            } else {
                this.userInfo = userInfo;
            }
        }

        public void onFailure(LorreRelError error) {
            // code 411 carries the maintenance details as JSON in the message
            if (error != null && error.getCode() == 411) {
                if (callback instanceof MaintenanceListener) {
                    try {
                        // Expected keys are localeMessage, url, startedAt and endedAt; missing
                        // keys become "" through optString.
                        JSONObject json = new JSONObject(error.getMessage());
                        AppStatusResult resultPayload = new AppStatusResult(json.optString("localeMessage"), json.optString("url"), json.optString("startedAt"), json.optString("endedAt"));
                        ((MaintenanceListener) callback).onMaintenance(resultPayload);
                        return;
                    } catch (Exception e) {
                        // A message that is not valid JSON is only logged, and control falls
                        // through to the plain onFailure below.
                        LorrerelLog.logError("maintenanceObj = " + error.toString(), e);
                    }
                }
            }

            callback.onFailure(error);
        }

        /**
         * Sets the member id passed in, then a version check decides the final callback.
         */
        private void completeLogin(String memberId, String token) {
            userInfo.setMemberId(memberId);
            // The token is read from LorreRelManager at this moment, not from the channel.
            userInfo.setToken(LorreRelManager.getInstance().getToken());

            // With no listener the login still finishes in LorreRelManager, but no one is
            // notified.
            if (callback == null) {
                LorrerelLog.logDebug("listener is null");
            } else {
                // A failed or successful check reports plain success. The two status branches
                // below report maintenance only to a MaintenanceListener; any other caller gets
                // success.
                LorreRelManager.getInstance().requestVersionCheck(new SuccessListener() {
                    @Override
                    public void onFailure(LorreRelError lorreRelError) {
                        callback.onSuccess2(userInfo);
                    }

                    @Override
                    public void onOpened(AppStatusResult lorreRelAppStatus) {
                        // A MaintenanceListener gets onMaintenance here instead of onSuccess2, so
                        // it never receives the UserInfo on this path.
                        if (callback instanceof MaintenanceListener) {
                            ((MaintenanceListener) callback).onMaintenance(lorreRelAppStatus);
                        } else {
                            callback.onSuccess2(userInfo);
                        }
                    }

                    @Override
                    public void onClosed(AppStatusResult lorreRelAppStatus) {
                        // The UserInfo is attached as the payload so a MaintenanceListener still
                        // receives it through onMaintenanceDetail.
                        if (callback instanceof MaintenanceListener) {
                            lorreRelAppStatus.setResultPayload(userInfo);
                            ((MaintenanceListener) callback).onMaintenanceDetail(lorreRelAppStatus);
                        } else {
                            callback.onSuccess2(userInfo);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        callback.onSuccess2(userInfo);
                    }
                });
            }
        }

        /**
         * Runs after LorreRelManager has created the session, so the optional GOOGLEPLAY step
         * cannot undo the main login.
         */
        public void onSuccess2(final String memberId) {
            LorrerelLog.logEvent("enableGPG - " + gpgEnabled);
            if (gpgEnabled) {
                // GPG needs a registered GOOGLEPLAY channel; without one the step is skipped and
                // only logged.
                if (channels.get(LoginType.GOOGLEPLAY) != null) {
                    // Failure, success and cancel all lead to completeLogin, so the caller gets
                    // one result whatever the GPG outcome.
                    loginWithChannel(activity, LoginType.GOOGLEPLAY, new CancellableCallback<UserInfo>() {
                        @Override
                        public void onFailure(LorreRelError lorreRelError) {
                            LorrerelLog.logInfo("enableGPG - onFailure : " + lorreRelError.getMessage());
                            completeLogin(memberId, LorreRelManager.getInstance().getToken());
                        }

                        @Override
                        public void onSuccess2(UserInfo userInfo) {
                            LorrerelLog.logInfo("enableGPG - onSuccess : " + userInfo.toString());
                            completeLogin(memberId, LorreRelManager.getInstance().getToken());
                        }

                        @Override
                        public void cancel() {
                            LorrerelLog.logInfo("enableGPG - onCancel");
                            completeLogin(memberId, LorreRelManager.getInstance().getToken());
                        }
                    });
                } else {
                    LorrerelLog.logSystem("You was called enableGPG api but don't call addChannel api. You must call addChannel api before call login api.");
                    LorrerelLog.logSystem("GPG login was ignored.");
                    completeLogin(memberId, LorreRelManager.getInstance().getToken());
                }

            } else {
                completeLogin(memberId, LorreRelManager.getInstance().getToken());
            }
        }

    }

    /**
     * Logout callback that ignores both outcomes; its constructor argument is not stored.
     */
    class EmptyLogoutListener implements VoidCallback {
        EmptyLogoutListener(LoginResultListener loginResultListener) {
        }

        public void onError(LorreRelError lorreRelError) {
        }

        public void onSuccess() {
        }
    }

    /**
     * Runs on the request executor after agreement. It checks network first and then
     * initialization, reporting errors 3001 and 1 in that order.
     */
    class LoginTask implements Runnable {
        final TokenLoginListener tokenLoginListener;

        LoginTask(TokenLoginListener tokenLoginListener) {
            this.tokenLoginListener = tokenLoginListener;
        }

        public void run() {
            LorrerelLog.logEvent("login - " + tokenLoginListener.loginType.name());

            if (!LorreRelUtils.isNetworkConnected(LorreRelManager.getInstance().getContext())) {
                tokenLoginListener.callback.onFailure(new LorreRelError(3001, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), R.string.common_check_network)));
            } else if (!LorreRelManager.getInstance().isInitialized()) {
                tokenLoginListener.callback.onFailure(new LorreRelError(1, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), R.string.common_fail_setup)));
            } else {

                // THIRDPARTYSDK only shows a toast and calls no callback; GUEST goes to
                // guestLogin; every other type uses its registered channel.
                if (tokenLoginListener.loginType == LoginType.THIRDPARTYSDK) {
                    LorreRelManager.getInstance().showToast("If you want to use 'THIRDPARTYSDK' type, you must use loginByThirdPartySDK api.");
                } else if (tokenLoginListener.loginType != LoginType.GUEST) {
                    tokenLoginListener.channelManager.loginWithChannel(tokenLoginListener.activity, tokenLoginListener.loginType, new ChannelLoginResultCallback(this));
                } else {
                    // Created through channelManager.new because LoginCompletionHandler is an
                    // inner class that reads gpgEnabled and channels.
                    LorreRelManager.getInstance().guestLogin(tokenLoginListener.activity, tokenLoginListener.loginType.name().toLowerCase(), tokenLoginListener.channelManager.new LoginCompletionHandler(tokenLoginListener.activity, tokenLoginListener.loginType, null, tokenLoginListener.callback));
                }

            }

        }
    }

    /**
     * Turns a channel UserInfo into a LorreRel login by linking the channel account; failure and
     * cancel go straight to the caller.
     */
    class ChannelLoginResultCallback implements CancellableCallback<UserInfo> {
        final LoginTask loginTask;

        ChannelLoginResultCallback(LoginTask loginTask) {
            this.loginTask = loginTask;
        }

        public void onFailure(LorreRelError error) {
            loginTask.tokenLoginListener.callback.onFailure(error);
        }

        public void onSuccess2(UserInfo userInfo) {
            TokenLoginListener listener = loginTask.tokenLoginListener;

            // A channel reporting success with no UserInfo becomes error 5 instead of a
            // NullPointerException further down.
            if (userInfo == null) {
                listener.callback.onFailure(new LorreRelError(5, "userinfo was null"));
                return;
            }
            LorrerelLog.logEvent(userInfo.toString());

            String linkingUserid = userInfo.getUserId();

            // An empty channel user id falls back to LorreRelManager's social id; a provider
            // mismatch is only logged.
            if (TextUtils.isEmpty(linkingUserid)) {
                PureeLogger.logCustom("socialLogin", "userInfo.getUserId() is empty! try to use getSocialId() api - " + LorreRelManager.getInstance().getSocialId() + " - " + LorreRelManager.getInstance().getSocialProvider());
                // Example: an empty channel user id with a social id "s1" links as "s1".
                linkingUserid = LorreRelManager.getInstance().getSocialId();

                String currentSnsType = LorreRelManager.getInstance().getSocialProvider();

                if (!TextUtils.isEmpty(currentSnsType)) {
                    if (!listener.loginType.name().toLowerCase().equals(currentSnsType)) {
                        String emailSocial = "";
                        try {
                            emailSocial = userInfo.getEmail();
                        } catch (Exception e) {
                            PureeLogger.logCustom("socialLogin", "getEmail exception 1 - " + e.getMessage());
                        }

                        PureeLogger.logCustom("socialLogin", "provider is different with getSocialProvider api! - " + emailSocial);
                    }
                }
            }

            // Still empty after the fallback: this is only logged, and linkUser is still called
            // with the empty id.
            if (TextUtils.isEmpty(linkingUserid)) {
                String emailSocial = "";
                try {
                    emailSocial = userInfo.getEmail();
                } catch (Exception e) {
                    PureeLogger.logCustom("socialLogin", "getEmail exception 2 - " + e.getMessage());
                }

                PureeLogger.logCustom("socialLogin", "username empty finally! - " + emailSocial);
            }

            // Passes the channel token and lowercase provider name; LoginCompletionHandler keeps
            // this UserInfo so the caller receives the channel profile fields.
            LorreRelManager.getInstance().linkUser(listener.activity, linkingUserid, userInfo.getToken(), listener.loginType.name().toLowerCase(), userInfo.getEmail(), listener.channelManager.new LoginCompletionHandler(listener.activity, listener.loginType, userInfo, listener.callback));
        }

        @Override
        public void cancel() {
            // Cancellation skips the linking step and reaches the original caller directly.
            loginTask.tokenLoginListener.callback.cancel();
        }


    }

}
