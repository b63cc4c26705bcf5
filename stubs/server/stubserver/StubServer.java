/*
 * Stand-in for the servers the app talks to (platform backend, patch server, log endpoints):
 * one MockWebServer on 127.0.0.1:18080, the address the app's settings (res/values) name.
 * Each stand-in registers a Dispatcher for its path prefix with route().
 */
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServer {

    public static final int PORT = 18080;

    private static final Map<String, Dispatcher> routes = new LinkedHashMap<>();
    private static MockWebServer server;

    private StubServer() {
    }

    /** Sends every request whose path starts with prefix to dispatcher. */
    public static synchronized void route(String prefix, Dispatcher dispatcher) {
        routes.put(prefix, dispatcher);
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized MockWebServer start() throws IOException {
        if (server == null) {
            MockWebServer s = new MockWebServer();
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    String path = request.getPath();
                    Dispatcher target = null;
                    synchronized (StubServer.class) {
                        for (Map.Entry<String, Dispatcher> e : routes.entrySet()) {
                            if (path.startsWith(e.getKey())) {
                                target = e.getValue();
                                break;
                            }
                        }
                    }
                    return target != null ? target.dispatch(request) : new MockResponse().setResponseCode(404);
                }
            });
            s.start(InetAddress.getByName("127.0.0.1"), PORT);
            server = s;
        }
        return server;
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + PORT + path;
    }
}
