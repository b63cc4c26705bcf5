/*
 * Captures a log type and message along with the time of construction, stored as epoch
 * milliseconds in decimal text.
 */
package io.lorrerel.common;

class TimestampedLog implements com.torvera.puree.PureeLog {
    private final String type;
    private final String msg;
    private final String timestamp;

    public TimestampedLog(String type, String msg) {
       long now = System.currentTimeMillis();
       this.type = type;
       this.msg = msg;
       this.timestamp = "" + now;
    }
}
