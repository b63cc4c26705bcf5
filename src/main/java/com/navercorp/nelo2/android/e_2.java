package com.navercorp.nelo2.android;

/**
 * The HTTPS connector provider passed to r.O: each connector POSTs to the factory's host, the
 * collector URL.
 */
public class e_2 implements ConnectorProvider {

    @Override
    public Connector createConnector(ConnectorFactory factory) {
        return new HttpsConnector(factory.host);
    }
}
