/*
 * Stand-in for the SDK's server log endpoint (<api domain>/logs, posted by SendLogRequest through
 * PureeLogger): accepts a JSON array of log records sent with an x-api-key header, answers
 * {"status":1}, and keeps each record (with the key it came with) for tests to check. A request
 * without a key or with a body that is not a JSON array gets 400.
 */
package stubserver;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class LogCollector extends Dispatcher {

    private static final BlockingQueue<JSONObject> records = new LinkedBlockingQueue<>();

    private LogCollector() {
    }

    public static void install() {
        StubServer.route("/logs", new LogCollector());
    }

    /** The next record received (its "apiKey" added), or null after the timeout. */
    public static JSONObject next(long timeoutMillis) throws InterruptedException {
        return records.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String key = request.getHeader("x-api-key");
        if (!"POST".equals(request.getMethod()) || key == null || key.isEmpty()) {
            return new MockResponse().setResponseCode(400).setBody("{\"status\":0}");
        }
        try {
            JSONArray logs = new JSONArray(request.getBody().readUtf8());
            for (int i = 0; i < logs.length(); i++) {
                records.add(logs.getJSONObject(i).put("apiKey", key));
            }
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400).setBody("{\"status\":0}");
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1}");
    }
}
