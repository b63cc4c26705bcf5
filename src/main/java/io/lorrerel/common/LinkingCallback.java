package io.lorrerel.common;

class LinkingCallback implements Callback<LinkingResponse> {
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
    public void onSuccess(LinkingResponse response) {
        // Null data is reported as failure code 4001.
        if (response.getData() == null) {
            callback.onFailure(new LorreRelError(4001, "something wrong. look at the logcat"));
        } else {
            // The caller hears success only after the member info is refreshed.
            lorreRelManager.updateMember(new LinkingSuccessCallback(this));
        }
    }
}
