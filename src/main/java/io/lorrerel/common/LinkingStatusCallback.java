package io.lorrerel.common;

class LinkingStatusCallback implements Callback<LinkingStatusResponse> {
    final LoginCallback loginCallback;

    LinkingStatusCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onError(LorreRelError e) {
        // A failed status lookup still sets up chat. The socket key falls back to "" when none is
        // stored.
        ChatClient.getInstance().setup(loginCallback.lorreRelManager.projectId, loginCallback.lorreRelManager.store.name().toLowerCase(), SharedPrefsUtils.getString(loginCallback.lorreRelManager.context, "name_gamepotdevice", "key_socket", ""));
    }

    @Override
    public void onSuccess(LinkingStatusResponse data) {
        // Null data or a null status counts as false and skips chat setup.
        if(data.getData() != null && data.getData().getStatus() != null && data.getData().getStatus()) {
            ChatClient.getInstance().setup(loginCallback.lorreRelManager.projectId, loginCallback.lorreRelManager.store.name().toLowerCase(), SharedPrefsUtils.getString(loginCallback.lorreRelManager.context, "name_gamepotdevice", "key_socket", ""));
        }
    }
}
