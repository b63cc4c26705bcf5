package com.torvera.puree;

/**
 * Stand-in for Puree's (puree-android, not on Maven Central) log marker, under the renamed package
 * the SDK uses: a log is any object that Gson can turn into a JSON object.
 */
public interface PureeLog {
}
