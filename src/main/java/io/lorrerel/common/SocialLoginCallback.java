/*
 * Handles the lookup of a social account's link. A linked account signs in directly as its member.
 * An unlinked one first gets a new member created with a guest password, and then the
 * TokenLoginCallback chain signs it in and links it.
 */
package io.lorrerel.common;

import android.app.Activity;

class SocialLoginCallback implements ApiCallback<LinkingByUserQuery.Data> {
    final LorreRelManager lorreRelManager;
    final Activity activity;
    final String loginType;
    final String userId;
    final String password;
    final String loginToken;
    final ResultCallback callback;

    SocialLoginCallback(LorreRelManager lorreRelManager, Activity activity, String userId, String password, String loginType, String loginToken, ResultCallback callback) {
        this.lorreRelManager = lorreRelManager;
        this.activity = activity;
        this.userId = userId;
        this.password = password;
        this.loginType = loginType;
        this.loginToken = loginToken;
        this.callback = callback;
    }

    @Override
    public void onError(LorreRelError error) {
        callback.onFailure(error);
    }

    @Override
    public void onSuccess(LinkingByUserQuery.Data response) {
        if (response != null && response.linkingByUser() != null) {
            // The member id is parsed from the linking's memberId with parseIdFromString and
            // stored through setMessage before signIn.
            String id = LorreRelUtils.parseIdFromString(response.linkingByUser().memberId().id());
            lorreRelManager.member.setMessage(id);
            lorreRelManager.signIn(activity, userId, password, loginType, "", loginToken, new LastLoginTypeCallback(this));
        } else {
            // The same guest password goes to createMember and is kept in TokenLoginCallback for
            // the sign-in that follows.
            final String guestPassword = lorreRelManager.getGuestPassword();
            lorreRelManager.createMember(guestPassword, new TokenLoginCallback(this, guestPassword));
        }
    }
}
