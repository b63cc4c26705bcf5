/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo.internal;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts {operationName, variables, query} to the server url and reads the reply's "data" through
 * the operation's ResponseFieldMapper and its "errors" into Error objects.
 */
public final class RealApolloCall<D extends b.b.a.i.g_2.a_2, T, V extends b.b.a.i.g_2.b_2> implements ApolloCall<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final b.b.a.i.g_2<D, T, V> operation;
    private final String serverUrl;
    private final OkHttpClient okHttpClient;

    public RealApolloCall(b.b.a.i.g_2<D, T, V> operation, String serverUrl, OkHttpClient okHttpClient) {
        this.operation = operation;
        this.serverUrl = serverUrl;
        this.okHttpClient = okHttpClient;
    }

    /**
     * No cache is read or written and no interceptor chain runs, so every call goes straight to
     * the network, unlike Apollo's RealApolloCall, which passes each call through its cache and
     * interceptors.
     */
    @Override
    public void enqueue(final Callback<T> callback) {
        Request request;
        try {
            request = new Request.Builder()
                    .url(serverUrl)
                    .header("Accept", "application/json")
                    .header("X-APOLLO-OPERATION-ID", operation.a())
                    .header("X-APOLLO-OPERATION-NAME", operation.name().name())
                    .post(RequestBody.create(JSON, requestBody(operation).toString()))
                    .build();
        } catch (RuntimeException | JSONException e) {
            callback.onFailure(new ApolloException("Failed to build the request", e));
            return;
        }
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onNetworkError(new ApolloNetworkException("Failed to execute http call", e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response httpResponse) {
                if (!httpResponse.isSuccessful()) {
                    callback.onHttpError(new ApolloHttpException(httpResponse));
                    return;
                }
                Response<T> response;
                try {
                    response = parse(operation, httpResponse.body().string());
                } catch (Exception e) {
                    callback.onParseError(new ApolloParseException("Failed to parse http response", e));
                    return;
                } finally {
                    httpResponse.close();
                }
                callback.onResponse(response);
            }
        });
    }

    /** The JSON body that carries the operation; absent Inputs are left out of "variables". */
    static JSONObject requestBody(b.b.a.i.g_2<?, ?, ?> operation) throws JSONException {
        JSONObject variables = new JSONObject();
        operation.e().a().a(new JsonInputFieldWriter(variables));
        JSONObject body = new JSONObject();
        body.put("operationName", operation.name().name());
        body.put("variables", variables);
        body.put("query", operation.c());
        return body;
    }

    /** Reads a reply body; throws on anything that is not a GraphQL reply this operation maps. */
    static <D extends b.b.a.i.g_2.a_2, T> Response<T> parse(b.b.a.i.g_2<D, T, ?> operation, String body) throws JSONException {
        JSONObject root = new JSONObject(body);
        T data = null;
        JSONObject dataJson = root.optJSONObject("data");
        if (dataJson != null) {
            data = operation.d(operation.b().a(new JsonResponseReader(dataJson)));
        }
        List<Error> errors = new ArrayList<>();
        JSONArray errorsJson = root.optJSONArray("errors");
        for (int i = 0; errorsJson != null && i < errorsJson.length(); i++) {
            JSONObject errorJson = errorsJson.getJSONObject(i);
            Map<String, Object> attributes = new LinkedHashMap<>();
            for (Iterator<String> keys = errorJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Error locations are dropped here, whereas Apollo's Error keeps them in its own
                // list. Only the remaining keys become custom attributes.
                if (!key.equals("message") && !key.equals("locations")) {
                    attributes.put(key, toJava(errorJson.get(key)));
                }
            }
            errors.add(new Error(errorJson.isNull("message") ? null : errorJson.optString("message"), attributes));
        }
        return new Response<>(data, errors);
    }

    /** JSON objects become LinkedHashMaps, arrays ArrayLists, null null. */
    static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
