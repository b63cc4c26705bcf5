package com.navercorp.nelo2.android;

/**
 * The HTTPS connector provider passed to NeloLog.init: each connector POSTs to the factory's host, the
 * collector URL.
 */
public class HttpsConnectorProvider implements ConnectorProvider {

    @Override
    public Connector createConnector(ConnectorFactory factory) {
        return new HttpsConnector(factory.host);
    }
}
