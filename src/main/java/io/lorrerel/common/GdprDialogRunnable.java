/*
 * Runs on the UI thread to build and show the consent dialog from the launcher's manager, activity
 * and builder. The user's agreement is routed to GdprAgreeCallback.
 */
package io.lorrerel.common;

class GdprDialogRunnable implements Runnable {
    final GdprDialogLauncher gdprDialogLauncher;

    GdprDialogRunnable(GdprDialogLauncher gdprDialogLauncher) {
        this.gdprDialogLauncher = gdprDialogLauncher;
    }

    @Override
    public void run() {
        GdprDialog2 gdprDialog = new GdprDialog2(gdprDialogLauncher.lorreRelManager.apiClient, this.gdprDialogLauncher.activity, gdprDialogLauncher.lorreRelManager.projectId, gdprDialogLauncher.lorreRelManager.store, gdprDialogLauncher.agreeBuilder, new GdprAgreeCallback(this));
        gdprDialog.show();
    }
}
