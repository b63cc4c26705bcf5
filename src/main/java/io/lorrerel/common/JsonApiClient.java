/*
 * Builds an OkHttp request from the base URL plus the path, lets prepareRequest change it, then
 * sends it asynchronously on one shared client. get adds params as encoded query parameters, while
 * post sends the body as UTF-8 JSON.
 */
package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Small JSON client over OkHttp: get and post against a base URL. Subclasses add headers in
 * prepareRequest. The reply body reaches the callback on the main thread; a non-2xx reply fails
 * with its HTTP code, a connection failure with 4002.
 */
public class JsonApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client is shared by every instance and subclass, so they reuse its connection pool
     * and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String baseUrl;
    protected final boolean loggable;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsonApiClient(String baseUrl, boolean loggable) {
        this.baseUrl = baseUrl;
        this.loggable = loggable;
    }

    protected void prepareRequest(Request.Builder builder, String path, String body) {
    }

    public void get(String path, Map<String, String> params, ResultCallback<String> callback) {
        // HttpUrl.get throws IllegalArgumentException when base URL plus path is not a valid http
        // or https URL, before anything is sent.
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url.build()).get();
        send(builder, path, null, callback);
    }

    public void post(String path, String body, ResultCallback<String> callback) {
        Request.Builder builder = new Request.Builder().url(baseUrl + path).post(RequestBody.create(JSON, body));
        send(builder, path, body, callback);
    }

    private void send(Request.Builder builder, String path, String body, final ResultCallback<String> callback) {
        // Runs before build(), so headers a subclass adds are in the request that is both logged
        // and sent; get passes a null body.
        prepareRequest(builder, path, body);
        Request request = builder.build();
        if (loggable) {
            LorrerelLog.logInfo("request - " + request.method() + " " + request.url() + (body != null ? " " + body : ""));
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                mainHandler.post(() -> callback.onFailure(new LorreRelError(4002, String.valueOf(e.getMessage()))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read in full here on OkHttp's thread, because it cannot be read
                // after close; a missing body counts as an empty string.
                final String text = response.body() != null ? response.body().string() : "";
                response.close();
                if (loggable) {
                    LorrerelLog.logInfo("response - " + code + " " + text);
                }
                mainHandler.post(() -> {
                    // Any 2xx succeeds; a 404, for example, calls onFailure with code 404 and the
                    // reply text as its message.
                    if (code >= 200 && code < 300) {
                        callback.onSuccess2(text);
                    } else {
                        callback.onFailure(new LorreRelError(code, text));
                    }
                });
            }
        });
    }
}
