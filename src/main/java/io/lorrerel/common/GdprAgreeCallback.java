/*
 * Finishes the consent dialog once the user agrees. It stores the returned agreement info on the
 * member and in shared preferences, reports the agreement and GDPR choices to the server, then
 * forwards the result to the launcher's callback. Each server call ignores its outcome and sits in
 * its own try block, so a thrown exception is only logged and the final callback still runs.
 */
package io.lorrerel.common;

import java.util.List;

class GdprAgreeCallback implements ResultCallback<LorreRelAgreeInfo> {
    final GdprDialogRunnable gdprDialogRunnable;

    GdprAgreeCallback(GdprDialogRunnable gdprDialogRunnable) {
        this.gdprDialogRunnable = gdprDialogRunnable;
    }

    @Override
    public void onFailure(LorreRelError error) {
        if(gdprDialogRunnable.gdprDialogLauncher.callback != null) {
            gdprDialogRunnable.gdprDialogLauncher.callback.onFailure(error);
        }
    }

    @Override
    public void onSuccess2(LorreRelAgreeInfo result) {
        // GDPR 응답 정보를 저장
        gdprDialogRunnable.gdprDialogLauncher.lorreRelManager.member.setConfig(result);

        // Agree, GDPR 정보를 저장하고 서버에 전송
        SharedPrefsUtils.putBoolean(gdprDialogRunnable.gdprDialogLauncher.lorreRelManager.context, "name_gamepotdevice", "key_agree_checked", Boolean.TRUE);
        // LoginCallback reads this JSON back from key_gdpr_checked_info to resend the GDPR choices
        // after later logins.
        SharedPrefsUtils.putString(gdprDialogRunnable.gdprDialogLauncher.lorreRelManager.context, "name_gamepotdevice", "key_gdpr_checked_info", result.toJsonString());
        try {
            gdprDialogRunnable.gdprDialogLauncher.lorreRelManager.apiClient.requestAgreeState(gdprDialogRunnable.gdprDialogLauncher.lorreRelManager.projectId, true, true, new ApiCallback() {
                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onError(LorreRelError e) {

                }
            });
        } catch (Exception e) {
            LorrerelLog.logError("setAgree error", e);
        }

        try {
            int version = result.getAgreeGDPRStatus();
            List<String> categories = result.getAgreeGDPR();
            // GDPR choices are sent only when the version is not -1 and at least one category is
            // checked. A null category list throws, and the catch below logs it.
            if (version != -1 && categories.size() > 0) {
                gdprDialogRunnable.gdprDialogLauncher.lorreRelManager.apiClient.requestSetGdpr(gdprDialogRunnable.gdprDialogLauncher.lorreRelManager.projectId, version, categories, result.getEmailVerified(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onError(LorreRelError e) {

                    }
                });
            }
        } catch (Exception e) {
            LorrerelLog.logError("setGDPR error", e);
        }

        // The callback is null-checked because the launcher may be built without one.
        if(gdprDialogRunnable.gdprDialogLauncher.callback != null) {
            gdprDialogRunnable.gdprDialogLauncher.callback.onSuccess2(result);
        }
    }
}
