/*
 * Serves as the callback for a preliminary request. On success it shows the consent dialog on the
 * activity's UI thread through GdprDialogRunnable. On error it passes the failure to the result
 * callback, if there is one.
 */
package io.lorrerel.common;

import android.app.Activity;

class GdprDialogLauncher implements ApiCallback<String> {
    final LorreRelManager lorreRelManager;
    final Activity activity;
    final LorreRelAgreeBuilder agreeBuilder;
    final ResultCallback callback;

    GdprDialogLauncher(LorreRelManager lorreRelManager, Activity activity, LorreRelAgreeBuilder agreeBuilder, ResultCallback callback) {
        this.lorreRelManager = lorreRelManager;
        this.activity = activity;
        this.agreeBuilder = agreeBuilder;
        this.callback = callback;
    }

    @Override
    public void onError(LorreRelError error) {
        if(callback != null) {
            callback.onFailure(error);
        }
    }

    @Override
    public void onSuccess(String result) {
        activity.runOnUiThread(new GdprDialogRunnable(this));
    }
}
