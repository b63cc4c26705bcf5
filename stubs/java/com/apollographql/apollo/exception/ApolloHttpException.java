/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo.exception;

import okhttp3.Response;

/** A non-2xx HTTP reply. The raw response is handed on with its body unread and open. */
public final class ApolloHttpException extends ApolloException {
    private final transient Response rawResponse;

    public ApolloHttpException(Response rawResponse) {
        super(rawResponse == null ? "Empty HTTP response" : "HTTP " + rawResponse.code() + " " + rawResponse.message());
        this.rawResponse = rawResponse;
    }

    public Response rawResponse() {
        return rawResponse;
    }
}
