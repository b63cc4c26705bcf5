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
        // An error is only logged, and the caller's callback is not called.
        LorrerelLog.logSystem(e.getMessage());
    }
}
