/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

/** One prepared operation call. */
public interface ApolloCall<T> {
    /** Sends the operation in the background and reports its outcome to callback, once. */
    void enqueue(Callback<T> callback);

    /** The outcome of a call: onResponse, or one of the failure methods. */
    abstract class Callback<T> {
        public abstract void onResponse(Response<T> response);

        public abstract void onFailure(ApolloException e);

        public void onHttpError(ApolloHttpException e) {
            onFailure(e);
            if (e.rawResponse() != null) {
                e.rawResponse().close();
            }
        }

        public void onNetworkError(ApolloNetworkException e) {
            onFailure(e);
        }

        public void onParseError(ApolloParseException e) {
            onFailure(e);
        }
    }
}
