package com.navercorp.nelo2.android;

/**
 * ConnectorFactory reuses a connector while isOpen is true, and disposes and replaces it once
 * isOpen is false.
 */
public interface Connector {
    /**
     * Closing the connection
     */
    void close();

    /**
     * Whether the connection to an open or not
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    boolean isOpen();

    /**
     * The connection is forcefully closed
     */
    void dispose2();

    /**
     * Send a message to the Nelo2 Collector
     * @param log the message to be sent
     * @param silent Whether or not fail to log when you send
     */
    void sendMessage(NeloEvent log, boolean silent);

}
