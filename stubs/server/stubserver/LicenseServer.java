/*
 * Stand-in for the platform's licence server (lorrerel_license_url, GET <url>/config), which the
 * SDK asks for its API domain when lorrerel_api_url is empty. A licence server stand-in grants
 * nothing: every request is refused with 403, so the SDK keeps whatever domain it already has.
 */
package stubserver;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class LicenseServer extends Dispatcher {

    private LicenseServer() {
    }

    /** Routes /license (the lorrerel_license_url setting) to the refusing stand-in. */
    public static void install() {
        StubServer.route("/license", new LicenseServer());
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/json")
                .setBody("{\"status\":0,\"message\":\"licence refused\"}");
    }
}
