/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo;

import com.apollographql.apollo.internal.RealApolloCall;

import okhttp3.OkHttpClient;

/** Sends operations as JSON POSTs to one GraphQL endpoint through an OkHttpClient. */
public final class ApolloClient {
    private final String serverUrl;
    private final OkHttpClient okHttpClient;

    private ApolloClient(Builder builder) {
        this.serverUrl = builder.serverUrl;
        this.okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends b.b.a.i.g_2.a_2, T, V extends b.b.a.i.g_2.b_2> ApolloCall<T> query(b.b.a.i.i<D, T, V> query) {
        return new RealApolloCall<>(query, serverUrl, okHttpClient);
    }

    public <D extends b.b.a.i.g_2.a_2, T, V extends b.b.a.i.g_2.b_2> ApolloCall<T> mutate(b.b.a.i.f_2<D, T, V> mutation) {
        return new RealApolloCall<>(mutation, serverUrl, okHttpClient);
    }

    public static final class Builder {
        String serverUrl;
        OkHttpClient okHttpClient;

        Builder() {
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /** Fails when no usable server url was given. */
        public ApolloClient build() {
            if (serverUrl == null || okhttp3.HttpUrl.parse(serverUrl) == null) {
                throw new IllegalStateException("serverUrl is missing or not an http(s) url: " + serverUrl);
            }
            return new ApolloClient(this);
        }
    }
}
