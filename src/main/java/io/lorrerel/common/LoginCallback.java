/*
 * Handles a sign-in result and, on success, starts the post-login work. Code 408 shows the
 * voided-purchase dialog and retries through RetryLoginCallback. Code 420 carries a JSON body used
 * to build a GDPR consent page URL, and GdprDialogResultListener retries after it. Other errors go
 * to the caller. On success it stores the token and starts user-data, link, device, ad id, FCM,
 * GDPR, agreement and linking requests, then reports success.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements ApiCallback<SignInV2Mutation.Data> {
    final ResultCallback callback;
    final LorreRelManager lorreRelManager;
    /**
     * The original sign-in arguments are kept so every retry path can call signIn with the same
     * values.
     */
    final String userId;
    final String loginType;
    final String loginToken;
    final String password;
    final String extra;
    final Activity activity;

    LoginCallback(LorreRelManager lorreRelManager, String userId, String loginType, String loginToken, ResultCallback callback, Activity activity, String password, String extra) {
        this.lorreRelManager = lorreRelManager;
        this.userId = userId;
        this.loginType = loginType;
        this.loginToken = loginToken;
        this.callback = callback;
        this.activity = activity;
        this.password = password;
        this.extra = extra;
    }

    @Override
    public void onError(LorreRelError error) {
        lorreRelManager.member.setAppName("");
        LorrerelLog.logSystem("Login Error = " + error.getCode());
        // 408: show the voided purchase dialog, then retry the login
        if (error != null && error.getCode() == 408) {
            // The 408 message is stored through setCode before the dialog opens. A default
            // VoidedPurchaseTheme is used when the manager has none.
            lorreRelManager.member.setCode(error.getMessage());

            lorreRelManager.showVoidDialog(activity, lorreRelManager.voidTheme != null ? lorreRelManager.voidTheme : new VoidedPurchaseTheme(), new RetryLoginCallback(this));
        // 420: GDPR consent is required, show the consent page
        } else if (error != null && error.getCode() == 420) {
            JSONObject json = null;

            String message = error.getMessage();
            try {
                // For 420 the message must be a JSON object. If it does not parse, the original
                // error goes to the caller and no dialog is shown.
                json = new JSONObject(message);
            } catch (JSONException e) {
                LorrerelLog.logDebug("json parse error");
                callback.onFailure(error);
                return;
            }

            // optString and optBoolean turn missing keys into empty strings and false, so the URL
            // is still built with blank values.
            String gdprUrl = json.optString("url");
            boolean isEu = json.optBoolean("eu");
            String countryCode = json.optString("country");
            String remoteip = json.optString("remoteip");
            String memberId = json.optString("memberid");
            String token = json.optString("token");

            String language = LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext());
            String dashUrl = lorreRelManager.context.getResources().getString(ResourceIds.lorrerel_dashapi_url);
            String cacheDashApiUrl = SharedPrefsUtils.getString2(lorreRelManager.context, "name_gamepotdevice", "key_dashapi", "");
            // A non-empty cached dash API base from preferences takes precedence over the bundled
            // resource.
            String baseDashApiUrl = cacheDashApiUrl != null && !TextUtils.isEmpty(cacheDashApiUrl) ? cacheDashApiUrl : dashUrl;

            // The parts are appended as-is: base, "/gdpr", the url field, then projectid,
            // memberid, eu, country, remoteip and language in that order.
            StringBuilder builder = new StringBuilder();
            builder.append(baseDashApiUrl).append("/gdpr");
            builder.append(gdprUrl);
            builder.append("?");
            builder.append("projectid=").append(lorreRelManager.projectId).append("&");
            builder.append("memberid=").append(memberId).append("&");
            builder.append("eu=").append(isEu).append("&");
            builder.append("country=").append(countryCode).append("&");
            builder.append("remoteip=").append(remoteip).append("&");
            builder.append("language=").append(language);

            LorrerelLog.logEvent("GDPR URL = " + builder.toString());
            final String gdprFullUrl = builder.toString();

            // The token from the 420 body is stored through setCode before the dialog opens.
            lorreRelManager.member.setCode(token);

            GdprDialog dialog = new GdprDialog(activity, lorreRelManager.projectId, lorreRelManager.store.name().toLowerCase(), gdprFullUrl, new GdprDialogResultListener(this));
            dialog.show();
        } else {
            callback.onFailure(error);
        }
    }

    @Override
    public void onSuccess(SignInV2Mutation.Data response) {
        LorrerelLog.logSystem("Login Success!!");
        // The response token is stored before any follow-up request is started.
        lorreRelManager.member.setCode(response.getSignInV2().getToken());
        lorreRelManager.member.setAppName("");
        lorreRelManager.member.setTokenType("");
        try {
            // Most follow-up steps sit in their own try block, so an exception thrown while
            // starting one is logged and later steps still run. refreshLinks, the device check and
            // initializeFcm are not wrapped.
            lorreRelManager.apiClient.requestHomeData(new UserDataCallback(this));
        } catch (Exception e) {
            LorrerelLog.logError("userData error = ", e);
        }

        lorreRelManager.refreshLinks(null);
        // LinkingStatusCallback uses the device-check reply to decide whether the chat client is
        // set up.
        lorreRelManager.apiClient.requestDeviceCheck(lorreRelManager.projectId, new LinkingStatusCallback(this));

        try {
            lorreRelManager.apiClient.requestUserProfile(lorreRelManager.projectId, "android", lorreRelManager.deviceInfo.getNetworkType(), lorreRelManager.deviceInfo.getDeviceOsVersion(), lorreRelManager.deviceInfo.getDeviceModel(), new ApiCallback<SetMemberMutation.Data>() {
                @Override
                public void onSuccess(SetMemberMutation.Data apiVoidResponse) {
                }

                @Override
                public void onError(LorreRelError error) {
                }
            });
        } catch (Exception e) {
            LorrerelLog.logError("setDeviceInfo error", e);
        }

        try {
            lorreRelManager.deviceInfo.requestAdid(new AdIdCallback(this));
        } catch (Exception e) {
            LorrerelLog.logError("getAdid error", e);
        }

        // FCM setup gets the signed-in member from the response. On success, PushEnableCallback
        // applies the stored push consent.
        lorreRelManager.initializeFcm(response.getSignInV2().getMember(), new PushEnableCallback(this));

        try {
            // Resends GDPR choices saved by GdprAgreeCallback, with "{}" when nothing is saved.
            // They are sent only when the version is not -1 and a category exists.
            String value = SharedPrefsUtils.getString2(lorreRelManager.context, "name_gamepotdevice", "key_gdpr_checked_info", "{}");
            LorreRelAgreeInfo agreeInfo = new LorreRelAgreeInfo(value);
            LorrerelLog.logInfo("setGDPR agreeInfo - " + agreeInfo.toString());
            int version = agreeInfo.getAgreeGDPRStatus();
            List<String> categories = agreeInfo.getAgreeGDPR();
            if (version != -1 && categories.size() > 0) {
                lorreRelManager.apiClient.requestSetGdpr(lorreRelManager.projectId, version, categories, agreeInfo.getEmailVerified(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onError(LorreRelError e) {

                    }
                });
            }

            if(response != null && response.getSignInV2() != null && response.getSignInV2().getMember() != null && response.getSignInV2().getMember().getGdpr() != null) {
                List<String> categories2 = response.getSignInV2().getMember().getGdpr().checked_story_category_ids;
                // Labels are replaced only by a non-empty list, so an empty list keeps the
                // previous ones.
                if(categories2 != null && categories2.size() > 0) {
                    lorreRelManager.member.setLabels(categories2);
                }
            }
        } catch (Exception e) {
            LorrerelLog.logError("setGDPR error", e);
        }

        try {
            // The flag saved by GdprAgreeCallback triggers a resend of the agreement state. It
            // defaults to false, and then nothing is sent.
            boolean isAgree = SharedPrefsUtils.getBoolean2(lorreRelManager.context, "name_gamepotdevice", "key_agree_checked", false);
            if (isAgree) {
                lorreRelManager.apiClient.requestAgreeState(lorreRelManager.projectId, true, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onError(LorreRelError e) {

                    }
                });
            }
        } catch (Exception e) {
            LorrerelLog.logError("setAgree error", e);
        }

        try {
            lorreRelManager.apiClient.requestSocialLogin(lorreRelManager.projectId, lorreRelManager.member.getMessage(), userId, loginType, loginToken, new ApiCallback() {
                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onError(LorreRelError e) {
                    LorrerelLog.logDebug("updateLinking error = " + e.toJson());
                }
            });
        } catch (Exception e) {
            LorrerelLog.logError("updateLinking error", e);
        }

        // Success is reported at once with an empty string, without waiting for any request
        // started above.
        callback.onSuccess2("");
    }
}
