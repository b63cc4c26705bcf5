package com.navercorp.nelo2.android;

/**
 * Which network a log may be sent over. ALL allows any.
 */
public enum NeloSendMode {
    ALL
}
