/*
 * Hands out one shared Connector. getConnector returns the cached connector while it reports open.
 * Otherwise it disposes the old one and has the ConnectorProvider build a replacement, passing
 * this factory in.
 */
package com.navercorp.nelo2.android;

import java.nio.charset.Charset;

import com.navercorp.nelo2.android.util.Logger;

public class ConnectorFactory {
    
    String host;
    ConnectorProvider factory;
    
    private Connector connector = null;
    boolean debug = false;
    
    public ConnectorFactory(String host, ConnectorProvider factory, Charset charset, int timeout, String subDir) {
        this.host = host;
        this.factory = factory;
    }
    
    /**
     * Synchronized so two callers cannot both find a closed connector and each create a
     * replacement.
     */
    synchronized Connector getConnector() {

        if (this.connector != null && this.connector.isOpen()) {
            Logger.debug(this.debug, "[NELO2]", "[Nelo2ConnectorFactory] getConnector : connector is not null");
            return this.connector;
        }

        if (this.connector != null) {

            Logger.debug(this.debug, "[NELO2]", "[Nelo2ConnectorFactory] getConnector : connector is null or closed > try to dispose");

            this.connector.dispose2();
        }

        this.connector = this.factory.createConnector(this);

        return this.connector;
    }
    
    public void setDebug(boolean debug) {
    	this.debug = debug;
    }
}
