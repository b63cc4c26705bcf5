/*
 * Handles the result of the GDPR web dialog opened when a login fails with code 420, then retries
 * the login.
 */
package io.lorrerel.common;

import org.json.JSONArray;
import org.json.JSONObject;

class GdprDialogResultListener implements GdprDialog.ResultCallback {
    final LoginCallback loginCallback;

    GdprDialogResultListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResult(JSONObject result) {
        if (result != null) {
            boolean pushNormal = false;
            boolean pushNight = false;

            // Push flags come from the checked category ids: "gdpr_push_normal" turns push on and
            // "gdpr_push_night" turns marketing on. A missing array leaves both false.
            JSONArray checkedCategoryIdList = result.optJSONArray("checkedCategoryIds");
            for (int i = 0; checkedCategoryIdList != null && i < checkedCategoryIdList.length(); i++) {
                String checkedCategoryId = checkedCategoryIdList.optString(i);

                if (!pushNormal && checkedCategoryId.equals("gdpr_push_normal")) {
                    pushNormal = true;
                }

                if (!pushNight && checkedCategoryId.equals("gdpr_push_night")) {
                    pushNight = true;
                }
            }

            loginCallback.lorreRelManager.member.setPushEnabled(pushNormal);
            loginCallback.lorreRelManager.member.setMarketingEnabled(pushNight);
            // Ad consent is set true on every non-null result, whatever ids were checked.
            loginCallback.lorreRelManager.member.setAdEnabled(true);

            // The login is retried only after FCM setup ends. RetryAfterGdprListener calls signIn
            // again on both success and error.
            loginCallback.lorreRelManager.initializeFcm(null, new RetryAfterGdprListener(this));
        } else {
            // With no result, signIn is retried at once with the original arguments and callback,
            // and the member's push settings are left unchanged.
            LoginCallback login = loginCallback;
            login.lorreRelManager.signIn(login.activity, login.userId, login.password, login.loginType, login.extra, login.loginToken, login.callback);
        }
    }
}
