/*
 * Holds process-wide settings read from an XML file and reached through one shared instance from
 * getInstance. load parses the file into a DOM and keeps the document and an XPath object. It then
 * sets each feature flag from the enable attribute of a node under /internal, and, when forwarding
 * is enabled, rebuilds the list of address mappings. Port, enabled and active are not read from
 * the file; callers set them through setters. Any exception during load is caught and reported as
 * false, and flags assigned before the failure keep their new values.
 */
package com.dorvira.cabal.androidtv;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServerConfig {
    private int port;
    private boolean enabled;
    private boolean active;

    private boolean hasUpdateUrl;
    private String updateVersion;

    private boolean hasForwarding;
    /**
     * getForwardings returns this same list object, so a caller holding it sees the contents
     * change when load rebuilds it.
     */
    private ArrayList<ForwardingInfo> forwardings;

    private boolean hasUpdatePass;

    private boolean includeMain;
    private boolean externalData;

    /**
     * Created eagerly; the public constructor still allows separate instances with their own
     * state.
     */
    private static ServerConfig s_instance = new ServerConfig();

    public static ServerConfig getInstance() {
        return s_instance;
    }

    /**
     * Kept after load so isNodeEnabled can query it; while the document is still null every flag
     * check returns false.
     */
    Document doc;
    XPath xpath;

    static public File getCabalDirectory() {
        // The directory "cabal" under the external storage root; it is not created here.
        return new File(Environment.getExternalStorageDirectory(), "cabal");
    }

    /**
     * Returns true only when the node at the path exists and its enable attribute text is "true"
     * in any letter case, as Boolean.valueOf parses it, so "yes" or "1" give false. An invalid
     * expression or a missing node gives false.
     */
    private boolean isNodeEnabled(String path) {
        if (doc == null || xpath == null) {
            return false;
        }

        Node node = null;
        try {
            node = (Node) xpath.evaluate(path, doc, XPathConstants.NODE);
        } catch (XPathExpressionException e) {
            return false;
        }

        if (node == null) {
            return false;
        }
        Node enable = node.getAttributes().getNamedItem("enable");
        // If the node has no enable attribute, the exception reaches the catch in load, and load
        // returns false.
        return Boolean.valueOf(enable.getTextContent());
    }

    public boolean load(File xmlFile) {
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
            FileInputStream in = new FileInputStream(xmlFile);
            try {
                doc = documentBuilder.parse(in);
            } finally {
                in.close();
            }
            xpath = XPathFactory.newInstance().newXPath();

            hasUpdateUrl = isNodeEnabled("/internal/update_url");
            if (hasUpdateUrl) {
                // The string form of evaluate gives "" when the version element is missing.
                updateVersion = xpath.evaluate("/internal/update_url/version", doc);
                xpath.evaluate("/internal/update_url/patch", doc);
            }

            hasForwarding = isNodeEnabled("/internal/forwarding");
            if (hasForwarding) {
                Node node = null;
                // The launcher and the game activity both load the file, so the list is rebuilt
                // rather than appended to (each mapping reaches native code once).
                forwardings.clear();
                // Each mapping needs all four attributes with integer ports; a missing attribute
                // or a port such as "80a" throws, so load returns false and the list keeps only
                // the mappings added so far.
                NodeList list = (NodeList) xpath.evaluate("/internal/forwarding/mapping", doc, XPathConstants.NODESET);
                for (int i = 0; i < list.getLength(); i++) {
                    node = list.item(i);
                    NamedNodeMap map = node.getAttributes();

                    String srcIp;
                    int srcPort;
                    String dstIp;
                    int dstPort;

                    srcIp = map.getNamedItem("src_ip").getTextContent();
                    srcPort = Integer.valueOf(map.getNamedItem("src_port").getTextContent());
                    dstIp = map.getNamedItem("dst_ip").getTextContent();
                    dstPort = Integer.valueOf(map.getNamedItem("dst_port").getTextContent());

                    forwardings.add(new ForwardingInfo(srcIp, srcPort, dstIp, dstPort));
                }
            }

            hasUpdatePass = isNodeEnabled("/internal/update_pass");
            includeMain = isNodeEnabled("/internal/include_main");
            // These three flags come from the enable attribute alone; nothing inside the nodes is
            // read.
            externalData = isNodeEnabled("/internal/external_data");

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public ServerConfig() {
        this.port = 0;
        this.enabled = false;
        this.active = false;

        this.hasUpdateUrl = false;
        // Stays empty until a load finds update_url enabled; a later load with it disabled keeps
        // the old value.
        this.updateVersion = new String();

        this.hasForwarding = false;
        this.forwardings = new ArrayList<ForwardingInfo>();

        this.hasUpdatePass = false;

        this.includeMain = false;
        this.externalData = false;

    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getPort() {
        return port;
    }

    public boolean isActive() {
        return active;
    }

    public boolean hasForwarding() {
        return hasForwarding;
    }

    public ArrayList<ForwardingInfo> getForwardings() {
        return forwardings;
    }

    public boolean isIncludeMain() {
        return includeMain;
    }

    public boolean hasUpdatePass() {
        return hasUpdatePass;
    }

    public boolean hasUpdateUrl() {
        return hasUpdateUrl;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasExternalData() {
        return externalData;
    }

}
