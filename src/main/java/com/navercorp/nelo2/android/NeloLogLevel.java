package com.navercorp.nelo2.android;

/**
 * Level of a log event, sent in its "logLevel" field.
 */
public enum NeloLogLevel {
    DEBUG,
    INFO,
    FATAL
}
