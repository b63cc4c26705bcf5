/*
 * Final step of a social login that first created a new member. Once createLinking succeeds, it
 * saves the login type under key_lastlogintype and sets up billing. It then returns the id stored
 * via setMessage to the original caller. Any failure goes straight to that caller.
 */
package io.lorrerel.common;

class NestedLoginCallbackInner implements ResultCallback<String> {
    final LoginLinkCallback loginLinkCallback;

    NestedLoginCallbackInner(LoginLinkCallback loginLinkCallback) {
        this.loginLinkCallback = loginLinkCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        loginLinkCallback.tokenLoginCallback.socialLoginCallback.callback.onFailure(error);
    }

    @Override
    public void onSuccess2(String data) {
        SharedPrefsUtils.putString(loginLinkCallback.tokenLoginCallback.socialLoginCallback.lorreRelManager.context, "name_gamepotcommon", "key_lastlogintype", loginLinkCallback.tokenLoginCallback.socialLoginCallback.loginType);
        SocialLoginCallback owner = loginLinkCallback.tokenLoginCallback.socialLoginCallback;
        owner.lorreRelManager.setupBilling(owner.activity);

        SocialLoginCallback outer = loginLinkCallback.tokenLoginCallback.socialLoginCallback;
        outer.callback.onSuccess2(outer.lorreRelManager.member.getMessage());
    }
}
