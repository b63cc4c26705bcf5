/*
 * Completes a social login for an account that is already linked. After signIn succeeds it saves
 * the login type under key_lastlogintype, sets up billing, and returns the id stored via
 * setMessage to the caller. Sign-in failures pass straight through to the caller.
 */
package io.lorrerel.common;

class LastLoginTypeCallback implements ResultCallback<String> {
    final SocialLoginCallback socialLoginCallback;

    LastLoginTypeCallback(SocialLoginCallback socialLoginCallback) {
        this.socialLoginCallback = socialLoginCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        socialLoginCallback.callback.onFailure(error);
    }

    @Override
    public void onSuccess2(String data) {
        SharedPrefsUtils.putString(socialLoginCallback.lorreRelManager.context, "name_gamepotcommon", "key_lastlogintype", socialLoginCallback.loginType);
        SocialLoginCallback owner = socialLoginCallback;
        owner.lorreRelManager.setupBilling(owner.activity);

        SocialLoginCallback outer = socialLoginCallback;
        outer.callback.onSuccess2(outer.lorreRelManager.member.getMessage());
    }
}
