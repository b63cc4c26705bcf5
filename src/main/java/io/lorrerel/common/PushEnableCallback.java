/*
 * After FCM setup succeeds at login, applies the member's stored consent to the push settings.
 * Setup errors are ignored.
 */
package io.lorrerel.common;

class PushEnableCallback implements VoidCallback {
    final LoginCallback loginCallback;

    PushEnableCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess() {
        try {
            LorreRelAgreeInfo agreeInfo = loginCallback.lorreRelManager.member.getConfig();
            if(agreeInfo != null) {
                boolean needNormal;
                boolean needNight;
                // When a category list exists it decides both flags; for example,
                // ["gdpr_push_normal"] gives push on and night off. Only a null list falls back to
                // getAgreePush and getAgreeNight.
                if(agreeInfo.getAgreeGDPR() != null) {
                    needNormal = agreeInfo.getAgreeGDPR().contains("gdpr_push_normal");
                    needNight = agreeInfo.getAgreeGDPR().contains("gdpr_push_night");
                } else {
                    needNormal = agreeInfo.getAgreePush();
                    needNight = agreeInfo.getAgreeNight();
                }
                // Nothing changes when getConfig returns null, and any exception is only logged.
                loginCallback.lorreRelManager.updatePushSettings(needNormal, needNight, true, null);
            }
        } catch (Exception e) {
            LorrerelLog.logError("setPushEnable error", e);
        }

    }

    @Override
    public void onError(LorreRelError error) {

    }
}
