package com.navercorp.nelo2.android;

/**
 * Makes the Connector that a ConnectorFactory hands out; it receives the factory, which holds the
 * collector host.
 */
public interface ConnectorProvider {

    Connector createConnector(ConnectorFactory factory);
}
