/* Stand-in for the Facebook SDK's FacebookException (the SDK stand-in in com.facebook). */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
