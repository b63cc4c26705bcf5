/*
 * Continues after the voided-purchase dialog. Success retries signIn with the original arguments
 * and callback, while an error ends the login by passing it to the caller.
 */
package io.lorrerel.common;

class RetryLoginCallback implements VoidCallback {
    final LoginCallback loginCallback;

    RetryLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onError(LorreRelError error) {
        loginCallback.callback.onFailure(error);
    }

    @Override
    public void onSuccess() {
        LoginCallback login = loginCallback;
        login.lorreRelManager.signIn(login.activity, login.userId, login.password, login.loginType, login.extra, login.loginToken, login.callback);
    }
}
