/*
 * Shared constants: a list of event field names and the starting values for configuration options.
 */
package com.navercorp.nelo2.android;

public class NeloDefaults {

    /**
     * Includes every fixed key HttpsConnector writes to the JSON body, such as projectName,
     * sendTime and DmpData, alongside device and crash attribute names.
     */
    public static final String[] reservedKeys = {
            "body",
            "Carrier",
            "Cause",
            "CountryCode",
            "DeviceModel",
            "DmpData",
            "errorCode",
            "Exception",
            "host",
            "Locale",
            "Location",
            "logSource",
            "logType",
            "LogcatEvents",
            "LogcatMain",
            "LogcatRadio",
            "logLevel",
            "NeloSDK",
            "NetworkType",
            "Platform",
            "projectName",
            "projectVersion",
            "Rooted",
            "sendTime",
            "SessionID",
            "UserId",
    };
	
    public static final Boolean defaultTrue = Boolean.TRUE;
    public static final Boolean defaultFalse = Boolean.FALSE;
	/**
	 * Debug defaults to the same Boolean.FALSE instance as defaultFalse.
	 */
	public static final Boolean defaultDebug = NeloDefaults.defaultFalse;
	public static final SendInitLogMode defaultSendInitLog = SendInitLogMode.NONE;
	public static final NeloLogLevel defaultLogLevel = NeloLogLevel.DEBUG;
	public static final NeloSendMode defaultSendMode = NeloSendMode.ALL;
	public static final CrashReportMode defaultMode = CrashReportMode.SLIENT;
}
