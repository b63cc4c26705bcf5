package io.lorrerel.common;

/**
 * Runs after the member refresh that follows linking.
 */
class LinkingSuccessCallback implements VoidCallback {
    final LinkingCallback linkingCallback;

    LinkingSuccessCallback(LinkingCallback linkingCallback) {
        this.linkingCallback = linkingCallback;
    }

    @Override
    public void onSuccess() {
        LinkingCallback linking = linkingCallback;
        linking.callback.onSuccess2(LorreRelUtils.getString3(linking.lorreRelManager.context, ResourceIds.createlinking_success));
    }

    @Override
    public void onError(LorreRelError e) {
        // The refresh error is logged; linking itself succeeded, so the caller is told so.
        LorrerelLog.logSystem(e.getMessage());
        onSuccess();
    }
}
