/*
 * Starts the app-status check. It fails with error code 1 when the manager is not initialized and
 * skips the request when no listener is given. Otherwise it sends the status request with an
 * AppStatusCheckCallback bound to this runnable.
 */
package io.lorrerel.common;

class AppStatusRunnable implements Runnable {
    final SuccessListener listener;
    final LorreRelManager lorreRelManager;

    AppStatusRunnable(LorreRelManager lorreRelManager, SuccessListener listener) {
        this.lorreRelManager = lorreRelManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        LorrerelLog.logEvent("checkAppStatus - " + String.valueOf(this.listener));

        // The initialization check runs first, so an uninitialized manager with a null listener
        // just returns without logging.
        if (!LorreRelManager.getInstance().isInitialized()) {
            if (this.listener != null) {
                this.listener.onFailure(new LorreRelError(1, LorreRelUtils.getString3(LorreRelManager.getInstance().getContext(), ResourceIds.common_fail_setup)));
            }
            return;
        }

        if (listener == null) {
            LorrerelLog.logSystem("statusListener is null. ignored!");
        } else {
            lorreRelManager.apiClient.requestPhoneVerify(lorreRelManager.projectId, lorreRelManager.store.name().toLowerCase(), new AppStatusCheckCallback(this));
        }
    }
}
