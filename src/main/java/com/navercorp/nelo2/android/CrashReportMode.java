package com.navercorp.nelo2.android;

/**
 * How a crash is reported. SLIENT (sic) stores and sends the report without showing anything.
 */
public enum CrashReportMode {
    SLIENT
}
