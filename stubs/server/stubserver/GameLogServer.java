/*
 * Stand-in for the game's log upload endpoint (http://rpt.example/api/logs, posted by
 * CabalActivity.sendLog): a MockWebServer on 127.0.0.1:80 (the hosts file points the name here).
 * It accepts a form POST (application/x-www-form-urlencoded), answers 200 and keeps each decoded
 * form for tests to check; any other request gets 400.
 */
package stubserver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class GameLogServer extends Dispatcher {

    public static final int PORT = 80;

    private static final BlockingQueue<Map<String, String>> forms = new LinkedBlockingQueue<>();
    private static MockWebServer server;

    private GameLogServer() {
    }

    /** Starts the server once; later calls keep the running one. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            MockWebServer s = new MockWebServer();
            s.setDispatcher(new GameLogServer());
            s.start(InetAddress.getByName("127.0.0.1"), PORT);
            server = s;
        }
    }

    /** The next form received, or null after the timeout. */
    public static Map<String, String> next(long timeoutMillis) throws InterruptedException {
        return forms.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        if (!"POST".equals(request.getMethod()) || !request.getPath().equals("/api/logs")
                || type == null || !type.startsWith("application/x-www-form-urlencoded")) {
            return new MockResponse().setResponseCode(400);
        }
        Map<String, String> form = new LinkedHashMap<>();
        try {
            for (String pair : request.getBody().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return new MockResponse().setResponseCode(400);
        }
        if (form.isEmpty()) {
            return new MockResponse().setResponseCode(400);
        }
        forms.add(form);
        return new MockResponse().setBody("OK");
    }
}
