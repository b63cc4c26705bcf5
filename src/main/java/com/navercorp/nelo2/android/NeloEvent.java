/*
 * Holds one log event that Nelo2Manager.newEvent builds or EventSerializer.deserialize rebuilds;
 * the constructor stores each argument as passed and each getter hands it back unchanged.
 */
package com.navercorp.nelo2.android;

import java.util.Map;

/**
 * One log event: the fixed keys HttpsConnector sends first, the custom fields, an optional dump,
 * and the name of the Nelo2Manager instance whose transport sends it.
 */
public class NeloEvent {

    private final String instanceName;
    private final String projectName;
    private final String projectVersion;
    /**
     * Epoch milliseconds; Nelo2Manager stamps it with System.currentTimeMillis() when the event is
     * made, not when it is sent.
     */
    private final long sendTime;
    private final String body;
    /**
     * Nelo2Manager fills this with Build.MODEL, the device model, not a network host.
     */
    private final String host;
    private final String logSource;
    private final String logType;
    /**
     * Kept by reference, not copied, so later changes made through the caller's map show through
     * getFields.
     */
    private final Map<String, String> fields;
    /**
     * Optional; when null, EventSerializer writes no dmpData key.
     */
    private final byte[] dmpData;

    public NeloEvent(String instanceName, String projectName, String projectVersion, long sendTime,
                     String body, String host, String logSource, String logType,
                     Map<String, String> fields, byte[] dmpData) {
        this.instanceName = instanceName;
        this.projectName = projectName;
        this.projectVersion = projectVersion;
        this.sendTime = sendTime;
        this.body = body;
        this.host = host;
        this.logSource = logSource;
        this.logType = logType;
        this.fields = fields;
        this.dmpData = dmpData;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectVersion() {
        return projectVersion;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getBody() {
        return body;
    }

    public String getHost() {
        return host;
    }

    public String getLogSource() {
        return logSource;
    }

    public String getLogType() {
        return logType;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public byte[] getDmpData() {
        return dmpData;
    }
}
