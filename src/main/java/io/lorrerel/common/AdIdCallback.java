/*
 * Receives the ad id from the lookup started after login. It records the id on the member through
 * setTitle when a member exists. It then reports the id to the server with requestAgreementUpdate
 * and ignores that call's outcome.
 */
package io.lorrerel.common;

class AdIdCallback implements c.a.a.a.a_2.b_2 {
    final LoginCallback loginCallback;

    AdIdCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void a(String adid, boolean error) {

        // On error the id becomes the empty string, so both later steps still run with a value.
        adid = error ? "" : adid;
        if(loginCallback.lorreRelManager.member != null) {
            loginCallback.lorreRelManager.member.setTitle(adid);
        }
        loginCallback.lorreRelManager.apiClient.requestAgreementUpdate(loginCallback.lorreRelManager.projectId, adid, new ApiCallback<SetMemberMutation.Data>() {
            @Override
            public void onSuccess(SetMemberMutation.Data result) {

            }

            @Override
            public void onError(LorreRelError error) {

            }
        });

    }
}
