/*
 * Runs after a newly created member signs in during a social login. It links the social account
 * with createLinking, using the social user id, type and token and an empty password.
 * NestedLoginCallbackInner continues from there.
 */
package io.lorrerel.common;

class LoginLinkCallback implements ResultCallback<String> {
    final TokenLoginCallback tokenLoginCallback;

    LoginLinkCallback(TokenLoginCallback tokenLoginCallback) {
        this.tokenLoginCallback = tokenLoginCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        tokenLoginCallback.socialLoginCallback.callback.onFailure(error);
    }

    @Override
    public void onSuccess2(String data) {
        SocialLoginCallback social = tokenLoginCallback.socialLoginCallback;
        tokenLoginCallback.socialLoginCallback.lorreRelManager.createLinking(social.userId, "", social.loginType, social.loginToken, new NestedLoginCallbackInner(this));
    }
}
