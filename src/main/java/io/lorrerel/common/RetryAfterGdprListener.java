/*
 * Retries the original sign-in once FCM setup after the GDPR dialog ends, using the arguments and
 * callback kept in LoginCallback. Success and error take the same path, so a failed FCM setup does
 * not block the retry.
 */
package io.lorrerel.common;

class RetryAfterGdprListener implements VoidCallback {
    final GdprDialogResultListener gdprDialogResultListener;

    RetryAfterGdprListener(GdprDialogResultListener gdprDialogResultListener) {
        this.gdprDialogResultListener = gdprDialogResultListener;
    }

    /**
     * The FCM error is not passed on; the caller only sees the retried sign-in's outcome.
     */
    @Override
    public void onError(LorreRelError error) {
        GdprDialogResultListener outerClassInstance = gdprDialogResultListener;
        outerClassInstance.loginCallback.lorreRelManager.signIn(outerClassInstance.loginCallback.activity, outerClassInstance.loginCallback.userId, outerClassInstance.loginCallback.password, outerClassInstance.loginCallback.loginType, outerClassInstance.loginCallback.extra, outerClassInstance.loginCallback.loginToken, outerClassInstance.loginCallback.callback);
    }

    @Override
    public void onSuccess() {
        GdprDialogResultListener outerClassInstance = gdprDialogResultListener;
        outerClassInstance.loginCallback.lorreRelManager.signIn(outerClassInstance.loginCallback.activity, outerClassInstance.loginCallback.userId, outerClassInstance.loginCallback.password, outerClassInstance.loginCallback.loginType, outerClassInstance.loginCallback.extra, outerClassInstance.loginCallback.loginToken, outerClassInstance.loginCallback.callback);
    }
}
