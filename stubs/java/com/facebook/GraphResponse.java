/* Stand-in for the Facebook SDK's GraphResponse: null error on success. */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject object;
    private final FacebookRequestError error;

    GraphResponse(JSONObject object, FacebookRequestError error) {
        this.object = object;
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    @Override
    public String toString() {
        // Code is only 200 or 400 by error; the SDK shows Graph's HTTP code.
        return "{Response: responseCode: " + (error == null ? 200 : 400) + ", graphObject: " + object + ", error: " + error + "}";
    }
}
