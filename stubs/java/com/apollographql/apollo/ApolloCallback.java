/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo;

import android.os.Handler;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

/** Hands every outcome of a call on to delegate, on the thread of handler. */
public final class ApolloCallback<T> extends ApolloCall.Callback<T> {
    private final ApolloCall.Callback<T> delegate;
    private final Handler handler;

    public ApolloCallback(ApolloCall.Callback<T> delegate, Handler handler) {
        if (delegate == null || handler == null) {
            throw new NullPointerException(delegate == null ? "callback == null" : "handler == null");
        }
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public void onResponse(final Response<T> response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onResponse(response);
            }
        });
    }

    @Override
    public void onFailure(final ApolloException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onFailure(e);
            }
        });
    }

    @Override
    public void onHttpError(final ApolloHttpException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onHttpError(e);
            }
        });
    }

    @Override
    public void onNetworkError(final ApolloNetworkException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onNetworkError(e);
            }
        });
    }

    @Override
    public void onParseError(final ApolloParseException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onParseError(e);
            }
        });
    }
}
