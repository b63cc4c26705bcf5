/*
 * Adds the stored project id as a projectId header whenever JsonApiClient prepares a request; the
 * fcmToken and advertisingId arguments are not used.
 */
package io.lorrerel.common;

public class ProjectRequest extends JsonApiClient {
    String projectId;

    public ProjectRequest(String baseURL, String projectId, boolean logRequest) {
        super(baseURL, logRequest);
        this.projectId = projectId;
    }

    @Override
    protected void prepareRequest(okhttp3.Request.Builder builder, String fcmToken, String advertisingId) {
        builder.addHeader("projectId", projectId);
    }
}
