/*
 * Stand-in for the platform's web payment page (<lorrerel_dash_url>/purchase), the page that
 * LorreRelThirdPayActivity shows for an order. A payment page that takes no payment: it checks
 * the order it is opened for and answers the app, through the page's LorreRelInterface bridge,
 * that the order was not paid (or, for a request without an order, that the order data is wrong).
 */
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class WebPayPage extends Dispatcher {

    private WebPayPage() {
    }

    public static void install() {
        StubServer.route("/dash/purchase", new WebPayPage());
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String product = url.queryParameter("productid");
        String order = url.queryParameter("orderid");
        String project = url.queryParameter("projectid");
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", 0);
            if (isEmpty(product) || isEmpty(order) || isEmpty(project) || !project.equals(request.getHeader("projectid"))) {
                answer.put("errcode", 5004).put("message", "order data wrong");
            } else {
                answer.put("errcode", 5000).put("message", "order " + order + " for " + product + " was not paid");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><p>Payment: " + product + "</p>"
                        + "<script>LorreRelInterface.onPurchaseResponse('" + answer + "');</script></body></html>");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
