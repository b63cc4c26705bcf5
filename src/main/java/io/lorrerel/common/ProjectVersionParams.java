package io.lorrerel.common;

public class ProjectVersionParams extends JsonApiClient {
    String projectId;

    public ProjectVersionParams(String baseUrl, String projectId, boolean isDebugMode) {
        super(baseUrl, isDebugMode);
        this.projectId = projectId;
    }

    /**
     * Adds the stored project id, plus the app version name and code from LorreRelManager's device
     * info, to every prepared request.
     */
    @Override
    protected void prepareRequest(okhttp3.Request.Builder params, String uriPath, String method) {
        params.addHeader("projectId", projectId);
        params.addHeader("versionname", LorreRelManager.getInstance().getDeviceInfo().getAppVersionName());
        params.addHeader("versioncode", LorreRelManager.getInstance().getDeviceInfo().getAppVersionCode());
    }
}
