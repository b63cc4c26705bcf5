/*
 * Second stage of the app-status check, used when an update block exists. It passes the first
 * response and the fetched update URL to checkUpdateStatus, which may notify the listener itself.
 */
package io.lorrerel.common;

class StatusDetailCallback implements ApiCallback<CheckAppStatusUpdateUrlQuery.Data> {
    final AppStatusCheckCallback appStatusCheckCallback;
    final CheckAppStatusQuery.Data appStatusResponse;

    StatusDetailCallback(AppStatusCheckCallback appStatusCheckCallback, CheckAppStatusQuery.Data appStatusResponse) {
        this.appStatusCheckCallback = appStatusCheckCallback;
        this.appStatusResponse = appStatusResponse;
    }

    @Override
    public void onSuccess(CheckAppStatusUpdateUrlQuery.Data response) {
        boolean isBreak = false;
        if (response != null && response.getUpdateApp() != null) {
            // When checkUpdateStatus returns true, this class does not call the listener. Only a
            // false result leads to onSuccess here.
            isBreak = appStatusCheckCallback.appStatusRunnable.lorreRelManager.checkUpdateStatus(appStatusResponse, response.getUpdateApp().getUrl(), appStatusCheckCallback.appStatusRunnable.listener);
        } else {
            AppStatusRunnable runnable = appStatusCheckCallback.appStatusRunnable;
            isBreak = runnable.lorreRelManager.checkUpdateStatus(appStatusResponse, "", runnable.listener);
        }

        if(!isBreak) {
            appStatusCheckCallback.appStatusRunnable.listener.onSuccess();
        }
    }

    @Override
    public void onError(LorreRelError e) {
        boolean isBreak = false;
        AppStatusRunnable runnable = appStatusCheckCallback.appStatusRunnable;
        // A failed URL lookup is treated like a missing URL: an empty string is passed and the
        // update check still runs.
        isBreak = runnable.lorreRelManager.checkUpdateStatus(appStatusResponse, "", runnable.listener);
        if(!isBreak) {
            appStatusCheckCallback.appStatusRunnable.listener.onSuccess();
        }
    }
}
