/*
 * When run, starts a ChannelManager login for one login type. doLogin posts it to the UI thread,
 * and its LoginCallback reads the activity and type back from it.
 */
package com.dorvira.cabal.androidtv;

import app.login.ChannelManager;
import app.login.LoginType;

class LoginRunnable implements Runnable {
    final CabalActivity activity;
    final LoginType loginType;

    LoginRunnable(CabalActivity activity, LoginType loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        ChannelManager.getInstance().login(activity, loginType, new LoginCallback(this));
    }

}
