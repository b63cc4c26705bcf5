/*
 * Buffers log entries and sends them in batches, as a JSON array, to the log server path "/" plus
 * the tag, with an x-api-key header on each request. configure sets a 5000 ms flush interval and
 * 20 logs per request. emit posts one batch and reports the outcome to the flush callback, and
 * LogApiClient adds the header.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import com.google.gson.JsonArray;

import org.json.JSONException;
import org.json.JSONObject;

class SendLogRequest extends com.torvera.puree.outputs.PureeBufferedOutput {
    private LogApiClient client;
    private String tag;
    private String apiKey;

    public SendLogRequest(String tag, String url, String apiKey, boolean loggable) {
        LorrerelLog.logInfo("tag - " + tag + ", url - " + url + ", loggable - " + loggable);
        this.tag = tag;
        this.apiKey = apiKey;
        this.client = new LogApiClient(url, loggable);
    }

    @Override
    public com.torvera.puree.outputs.OutputConfiguration configure(com.torvera.puree.outputs.OutputConfiguration configuration) {
        configuration.setFlushIntervalMillis(5000);
        configuration.setLogsPerRequest(20);
        return configuration;
    }

    @Override
    public String type() {
        // The type falls back to a fixed name when the tag is null or empty.
        return TextUtils.isEmpty(tag)? "LorreRelSendLogRequest" : tag;
    }

    @Override
    public void emit(JsonArray logs, com.torvera.puree.async.AsyncResult flushCallback) {
        String path = "/" + tag;
        LorrerelLog.logInfo("request - " + logs.toString());

        client.post(path, logs.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess2(String res) {
                LorrerelLog.logInfo("response - " + res);
                try {
                    // A status other than 1, or a body that is not JSON, is only logged; any
                    // response reaching onSuccess2 still reports the batch as sent.
                    if(new JSONObject(res).optInt("status") != 1) {
                        LorrerelLog.logDebug(res);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                flushCallback.success();
            }

            @Override
            public void onFailure(LorreRelError error) {
                LorrerelLog.logDebug(error.toString());
                // Transport failures call fail, so the batch is reported as unsent.
                flushCallback.fail();
            }
        });
    }

    public class LogApiClient extends JsonApiClient {
        public LogApiClient(String baseUrl, boolean loggable) {
            super(baseUrl, loggable);
        }

        @Override
        protected void prepareRequest(okhttp3.Request.Builder builder, String path, String body) {
            // Only the GamePlayerProfile tag sends the manager's current token, read fresh on each
            // request; every other tag sends the apiKey given to the constructor.
            if(!TextUtils.isEmpty(tag) && tag.equals("GamePlayerProfile")) {
                builder.addHeader("x-api-key", LorreRelManager.getInstance().getToken());
            } else {
                builder.addHeader("x-api-key", apiKey);
            }
        }
    }
}
