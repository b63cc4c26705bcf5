/*
 * Decides after login whether to set up the chat client. Setup uses the project id, the lowercased
 * store name and the cached socket value, which is empty if none is cached.
 */
package io.lorrerel.common;

class LinkingStatusCallback implements ApiCallback<CcuEnableQuery.Data> {
    final LoginCallback loginCallback;

    LinkingStatusCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onError(LorreRelError e) {
        // On a request error the client is set up anyway. Only a successful reply whose ccuEnable
        // is not true skips setup.
        ChatClient.getInstance().setup(loginCallback.lorreRelManager.projectId, loginCallback.lorreRelManager.store.name().toLowerCase(), SharedPrefsUtils.getString2(loginCallback.lorreRelManager.context, "name_gamepotdevice", "key_socket", ""));
    }

    @Override
    public void onSuccess(CcuEnableQuery.Data data) {
        if(data != null && data.getProject() != null && data.getProject().getCcuEnable() != null && data.getProject().getCcuEnable()) {
            ChatClient.getInstance().setup(loginCallback.lorreRelManager.projectId, loginCallback.lorreRelManager.store.name().toLowerCase(), SharedPrefsUtils.getString2(loginCallback.lorreRelManager.context, "name_gamepotdevice", "key_socket", ""));
        }
    }
}
