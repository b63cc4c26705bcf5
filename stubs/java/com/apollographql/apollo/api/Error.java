/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo.api;

import java.util.Map;

/** One entry of a reply's "errors": its message and every other top-level key but "locations". */
public final class Error {
    private final String message;
    private final Map<String, Object> customAttributes;

    public Error(String message, Map<String, Object> customAttributes) {
        this.message = message;
        this.customAttributes = customAttributes;
    }

    public String message() {
        return message;
    }

    public Map<String, Object> customAttributes() {
        return customAttributes;
    }

    @Override
    public String toString() {
        return "Error{message='" + message + "', customAttributes=" + customAttributes + "}";
    }
}
