/*
 * Handles the create-linking response. A missing result fails with code 4001. A present result
 * triggers a link refresh, and LinkingSuccessCallback turns its outcome into a success message for
 * the caller.
 */
package io.lorrerel.common;

class LinkingCallback implements ApiCallback<CreateLinkingMutation.CreateLinkingData> {
    final ResultCallback callback;
    final LorreRelManager lorreRelManager;

    LinkingCallback(LorreRelManager lorreRelManager, ResultCallback callback) {
        this.lorreRelManager = lorreRelManager;
        this.callback = callback;
    }

    @Override
    public void onError(LorreRelError error) {
        callback.onFailure(error);
    }

    @Override
    public void onSuccess(CreateLinkingMutation.CreateLinkingData response) {
        if (response == null || response.getCreateLinking() == null) {
            callback.onFailure(new LorreRelError(4001, "something wrong. look at the logcat"));
        } else {
            lorreRelManager.refreshLinks(new LinkingSuccessCallback(this));
        }
    }
}
