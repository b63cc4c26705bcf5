/*
 * Applies the member's user data after login. The userdata string is parsed as JSON and given to
 * parseFromJson, and request errors are only logged.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataCallback implements ApiCallback<UserDataQuery.Data> {
    final LoginCallback loginCallback;

    UserDataCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        LorrerelLog.logDebug("userData error = " + error.toJson());
    }

    @Override
    public void onSuccess(UserDataQuery.Data response) {
        JSONObject res = null;
        String json = response != null && response.member != null ? response.member.userdata : null;
        // A null or empty string leaves the member untouched. A string that fails to parse leads
        // to parseFromJson(null) instead.
        if(json != null && !TextUtils.isEmpty(json)) {
            try {
                res = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(res != null) {
                loginCallback.lorreRelManager.member.parseFromJson(res);
            } else {
                loginCallback.lorreRelManager.member.parseFromJson(null);
            }
        }
    }
}
