package com.navercorp.nelo2.android.exception;

/**
 * Thrown when NELO2 cannot do what was asked, e.g. HttpsConnector's send failed or a version
 * string is invalid. Unchecked, so it can leave Connector.sendMessage and reach the transport.
 */
public class Nelo2Exception extends RuntimeException {

    public Nelo2Exception(String message) {
        super(message);
    }
}
