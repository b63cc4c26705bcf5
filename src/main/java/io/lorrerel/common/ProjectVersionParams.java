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
    protected void prepareRequest(e.y.a_2 params, String uriPath, String method) {
        params.a("projectId", projectId);
        params.a("versionname", LorreRelManager.getInstance().getDeviceInfo().getAppVersionName());
        params.a("versioncode", LorreRelManager.getInstance().getDeviceInfo().getAppVersionCode());
    }
}
