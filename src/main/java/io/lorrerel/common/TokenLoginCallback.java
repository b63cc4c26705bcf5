/*
 * Runs after a new member is created for an unlinked social account. It stores the new member id
 * via setMessage and signs in with an empty user id, the guest password as the extra argument, and
 * the social type and token. LoginLinkCallback continues from there.
 */
package io.lorrerel.common;

class TokenLoginCallback implements ResultCallback<String> {
    final String guestPassword;
    final SocialLoginCallback socialLoginCallback;

    TokenLoginCallback(SocialLoginCallback socialLoginCallback, String guestPassword) {
        this.socialLoginCallback = socialLoginCallback;
        this.guestPassword = guestPassword;
    }

    @Override
    public void onFailure(LorreRelError error) {
        socialLoginCallback.callback.onFailure(error);
    }

    @Override
    public void onSuccess2(String memberId) {
        socialLoginCallback.lorreRelManager.member.setMessage(memberId);

        SocialLoginCallback social = socialLoginCallback;
        social.lorreRelManager.signIn(social.activity, "", social.password, social.loginType, this.guestPassword, social.loginToken, new LoginLinkCallback(this));
    }
}
