package io.lorrerel.common;

/**
 * Implements PureeLog so instances can be passed to Puree.
 */
class TimestampedLog implements com.torvera.puree.PureeLog {

    public TimestampedLog(String type, String msg) {
       long now = System.currentTimeMillis();
       String timestamp = "" + now;
    }
}
