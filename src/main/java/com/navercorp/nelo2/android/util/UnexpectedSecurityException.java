package com.navercorp.nelo2.android.util;

/**
 * A SecurityException met while reading or writing a log file, e.g. a denied storage access.
 */
public class UnexpectedSecurityException extends Exception {

    public UnexpectedSecurityException(Throwable cause) {
        super(cause);
    }
}
