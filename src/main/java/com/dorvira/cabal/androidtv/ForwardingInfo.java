package com.dorvira.cabal.androidtv;

/**
 * One forwarding mapping from internal.xml, as ServerConfig reads it and CabalJNI passes it to
 * native code: the fields keep the mapping's attributes in their order (src_ip, src_port, dst_ip,
 * dst_port).
 */
public class ForwardingInfo {
    public final String host;
    public final int port;
    public final String path;
    public final int flags;

    public ForwardingInfo(String host, int port, String path, int flags) {
        this.host = host;
        this.port = port;
        this.path = path;
        this.flags = flags;
    }
}
