/*
 * First step of a guest login. Once a guest member id arrives, it saves the id under
 * key_guestmemberid and stores it on the member via setMessage. It then signs in with empty user
 * id, password and token, and GuestLoginResultCallback takes over.
 */
package io.lorrerel.common;

import android.app.Activity;

class GuestLoginCallback implements ResultCallback<String> {
    final LorreRelManager lorreRelManager;
    final ResultCallback callback;
    final Activity activity;
    final String loginType;
    final String extra;

    GuestLoginCallback(LorreRelManager lorreRelManager, Activity activity, String loginType, String extra, ResultCallback callback) {
        this.lorreRelManager = lorreRelManager;
        this.activity = activity;
        this.loginType = loginType;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        callback.onFailure(error);
    }

    @Override
    public void onSuccess2(String id) {
        SharedPrefsUtils.putString(lorreRelManager.context, "name_gamepotcommon", "key_guestmemberid", id);
        lorreRelManager.member.setMessage(id);
        lorreRelManager.signIn(activity, "", "", loginType, extra, "", new GuestLoginResultCallback(this));
    }
}
