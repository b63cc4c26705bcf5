/*
 * Completes a guest login after signIn succeeds. It remembers the login type under
 * key_lastlogintype, sets up billing for the activity, and hands the id stored through setMessage
 * to the caller's callback. Failures go straight to that callback.
 */
package io.lorrerel.common;

class GuestLoginResultCallback implements ResultCallback<String> {
    final GuestLoginCallback guestLoginCallback;

    GuestLoginResultCallback(GuestLoginCallback guestLoginCallback) {
        this.guestLoginCallback = guestLoginCallback;
    }

    @Override
    public void onFailure(LorreRelError error) {
        guestLoginCallback.callback.onFailure(error);
    }

    @Override
    public void onSuccess2(String data) {
        SharedPrefsUtils.putString(guestLoginCallback.lorreRelManager.context, "name_gamepotcommon", "key_lastlogintype", guestLoginCallback.loginType);
        GuestLoginCallback owner = guestLoginCallback;
        owner.lorreRelManager.setupBilling(owner.activity);

        GuestLoginCallback outer = guestLoginCallback;
        outer.callback.onSuccess2(outer.lorreRelManager.member.getMessage());
    }
}
