/*
 * Receives the result of a login that LoginRunnable started and reports it to the activity and
 * native code. Failure and cancel are only logged, so native code hears nothing, unlike the
 * auto-login in onCreate. Maintenance answers open the activity's popups. On success, the user
 * name goes to the Xigncode client and LoginEGMP is called with the runnable's login type.
 */
package com.dorvira.cabal.androidtv;

import android.util.Log;

import com.wellbia.xigncode.XigncodeClient;

import app.login.MaintenanceListener;
import app.login.UserInfo;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.AppStatusResult;

class LoginCallback implements MaintenanceListener<UserInfo> {
    /**
     * Provides the activity and the login type that the callbacks need.
     */
    final LoginRunnable loginRunnable;

    LoginCallback(LoginRunnable loginRunnable) {
        this.loginRunnable = loginRunnable;
    }

    @Override
    public void onFailure(LorreRelError error) {
        Log.v("LorreRel", "Login onFailure");
    }

    @Override
    public void cancel() {
        Log.v("LorreRel", "Login onCancel");
    }

    @Override
    public void onMaintenance(AppStatusResult gameStatus) {
        loginRunnable.activity.ShowMaintenancePopUp(gameStatus);
    }

    @Override
    public void onMaintenanceDetail(AppStatusResult gameStatus) {
        loginRunnable.activity.ShowAPKUpdatePopUp();
    }

    @Override
    public void onSuccess2(UserInfo userInfo) {
        Log.v("LorreRel", "Login onSuccess "+userInfo.getUserId());
        XigncodeClient.getInstance().setUserInfo(userInfo.getName());
        CabalJNI.CallVoidFuncSSS("LoginEGMP",
                loginRunnable.activity.CovertLoginTypeToString(loginRunnable.loginType),
                userInfo.getName(),
                userInfo.getProfileUrl());
    }
}
