/*
 * Stand-in for the XIGNCODE3 anti-cheat client (a proprietary engine, not rebuilt). It scans
 * nothing and detects nothing: it keeps the state the game hands it (the callback, the user) and
 * derives the cookie from the user key, so the game's calls run.
 */
package com.wellbia.xigncode;

import android.app.Activity;

public class XigncodeClient {

    private static final XigncodeClient instance = new XigncodeClient();

    private XigncodeClientSystem.Callback callback;
    private String userInfo;
    private boolean running;

    public static XigncodeClient getInstance() {
        return instance;
    }

    /** Returns 0 when started, as the game expects; it checks no licence. */
    public int initialize(Activity activity, String license, String param, XigncodeClientSystem.Callback callback) {
        this.callback = callback;
        running = true;
        callback.OnLog("initialize");
        return 0;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void onPause() {
        running = false;
    }

    public void onResume() {
        running = callback != null;
    }

    public void cleanup() {
        callback = null;
        running = false;
    }

    public String getCookie2(String userKey) {
        return Integer.toHexString((userKey + "/" + userInfo).hashCode());
    }

    public boolean isRunning() {
        return running;
    }

    public XigncodeClientSystem.Callback getCallback() {
        return callback;
    }
}
