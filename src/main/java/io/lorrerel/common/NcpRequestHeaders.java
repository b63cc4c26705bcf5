/*
 * Supplies three header values, an access key, a timestamp and a signature, which prepareRequest
 * adds to each request builder it is handed. The values start as empty strings and are replaced
 * together by setHeaders, which returns this for chaining; until setHeaders is called, the headers
 * carry empty strings.
 */
package io.lorrerel.common;

public class NcpRequestHeaders extends JsonApiClient {
    private String signature;
    private String accessKey;
    private String timestamp;

    public NcpRequestHeaders(String baseUrl, boolean justUTF8) {
        super(baseUrl, justUTF8);
        this.signature = "";
        this.accessKey = "";
        this.timestamp = "";
    }

    @Override
    protected void prepareRequest(okhttp3.Request.Builder request, String method, String json) {
        request.addHeader("x-ncp-iam-access-key",this.accessKey);
        request.addHeader("x-ncp-apigw-timestamp",this.timestamp);
        request.addHeader("x-ncp-apigw-signature-v2",this.signature);
    }

    NcpRequestHeaders setHeaders(String signature, String accessKey, String timestamp) {
        this.signature = signature;
        this.accessKey = accessKey;
        this.timestamp = timestamp;
        return this;
    }
}
