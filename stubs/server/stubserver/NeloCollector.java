/*
 * Stand-in for the NELO2 (ELSA) log collector that LorreRelLogger names,
 * https://elsa-col.ncloud.com/_store and https://beta-elsa-col.ncloud.com/_store: an HTTPS
 * MockWebServer on 127.0.0.1:443 (src/test/resources/hosts points both hosts here) with a test
 * certificate for those names, which start() makes HttpsURLConnection trust. It reads each
 * posted event (one flat JSON object), answers 400 for one without projectName or body, and keeps
 * the others for tests to check. Nothing listens while it is stopped, so a send then fails.
 */
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class NeloCollector extends Dispatcher {

    public static final int PORT = 443;

    private static final HeldCertificate certificate = new HeldCertificate.Builder()
            .addSubjectAlternativeName("elsa-col.ncloud.com")
            .addSubjectAlternativeName("beta-elsa-col.ncloud.com")
            .build();
    private static final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();
    private static MockWebServer server;

    private NeloCollector() {
    }

    /** Starts listening (if not already) and makes HttpsURLConnection trust the test certificate. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        MockWebServer s = new MockWebServer();
        s.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        s.setDispatcher(new NeloCollector());
        s.start(InetAddress.getByName("127.0.0.1"), PORT);
        server = s;
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    /** The next event the collector took, or null when none comes within the timeout. */
    public static JSONObject takeEvent(long timeoutSeconds) throws InterruptedException {
        return events.poll(timeoutSeconds, TimeUnit.SECONDS);
    }

    public static void clear() {
        events.clear();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!request.getPath().startsWith("/_store")) {
            return new MockResponse().setResponseCode(404);
        }
        if (!"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(405);
        }
        try {
            JSONObject event = new JSONObject(request.getBody().readUtf8());
            if (event.optString("projectName").isEmpty() || !event.has("body")) {
                return new MockResponse().setResponseCode(400);
            }
            events.add(event);
            return new MockResponse().setResponseCode(200);
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
    }
}
