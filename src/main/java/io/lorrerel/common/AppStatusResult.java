/*
 * Holds one of two app-status reports, chosen by which constructor runs: a maintenance notice with
 * a start and end time, or an update notice with current and target versions and a force flag. The
 * maintenance constructor turns both times into epoch seconds. It first tries plain numbers, then
 * a long English date format, and sets both to zero if neither works. Only the message, url and
 * end time have getters. The other fields, including the payload set later, appear only in
 * toString.
 */
package io.lorrerel.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * LorreRel App Status Result
 */
public class AppStatusResult {
    /**
     * Fixed by the constructor used: MAINTENANCE fills the time fields, NEEDUPDATE fills the
     * version fields.
     */
    enum StatusType {
        MAINTENANCE, NEEDUPDATE
    }

    private StatusType status;
    private String message;
    private String url;
    private String currentAppVersion;
    private String updateAppVersion;
    private int currentAppVersionCode;
    private int updateAppVersionCode;
    /**
     * Stays false for maintenance reports, because only the update constructor assigns it.
     */
    private boolean isForce = false;
    /**
     * This class only writes it through setResultPayload and only reads it in toString.
     */
    private Object resultPayload;
    /**
     * Epoch seconds. Stays 0 for update reports and for maintenance times that fail to parse.
     */
    private long startedAt;
    private long endedAt;

    /**
     * Maintenance status; the times are epoch seconds or date strings.
     */
    public AppStatusResult(String message, String url, String startedAt, String endedAt) {
        LorrerelLog.logInfo("message - " + message + ", url -" + url + ", startedAt - " + startedAt + ", endedAt - " + endedAt);

        status = StatusType.MAINTENANCE;
        this.message = message;
        this.url = url;

        try {
            // Both numbers parse inside one try. With mixed input, say a numeric start and a
            // textual end, control falls to the date parser, which then fails on the numeric
            // start, so both end up 0.
            this.startedAt = Long.parseLong(startedAt);
            this.endedAt = Long.parseLong(endedAt);
            LorrerelLog.logInfo("[1] " + this.startedAt + ", " +this.endedAt);
        } catch(NumberFormatException e){
            try {
                // Locale.US keeps English day and month names parseable whatever the device locale
                // is. The pattern expects a literal GMT, a numeric offset and a zone name in
                // parentheses.
                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zzzz)", Locale.US);
                // getTime gives milliseconds, and integer division truncates to whole seconds, so
                // 1500 ms becomes 1.
                this.startedAt = formatter.parse(startedAt).getTime()/1000;
                this.endedAt = formatter.parse(endedAt).getTime()/1000;
                LorrerelLog.logInfo("[2] " + this.startedAt + ", " +this.endedAt);
            } catch (Exception ex) {
                // Any failure, including a null time string, resets both values together so that
                // only one of them is never left set.
                this.startedAt = 0;
                this.endedAt = 0;
            }
        }
    }

    /**
     * Update-related messages and whether they were forced.
     */
    public AppStatusResult(String message, String currentAppVersion, String updateAppVersion, int currentAppVersionCode, int updateAppVersionCode, boolean isForce, String url) {
        // The update report leaves startedAt and endedAt at 0 and keeps the version codes as
        // given, without comparing them.
        status = StatusType.NEEDUPDATE;
        this.message = message;
        this.currentAppVersion = currentAppVersion;
        this.updateAppVersion = updateAppVersion;
        this.currentAppVersionCode = currentAppVersionCode;
        this.updateAppVersionCode = updateAppVersionCode;
        this.isForce = isForce;
        this.url = url;
    }


    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public long getEndedAt() {
        return endedAt;
    }
    public void setResultPayload(Object resultPayload) {
        this.resultPayload = resultPayload;
    }

    @Override
    public String toString() {
        return "LorreRelAppStatus{" +
                "type=" + status +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                ", currentAppVersion='" + currentAppVersion + '\'' +
                ", updateAppVersion='" + updateAppVersion + '\'' +
                ", currentAppVersionCode=" + currentAppVersionCode +
                ", updateAppVersionCode=" + updateAppVersionCode +
                ", isForce=" + isForce +
                ", resultPayload=" + resultPayload +
                ", startedAt=" + startedAt +
                ", endedAt=" + endedAt +
                '}';
    }
}
