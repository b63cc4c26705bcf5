/*
 * Adds a no-argument onFinished method to the ResultCallback contract for T.
 */
package io.lorrerel.common;

public interface ResultCallback2<T> extends ResultCallback<T> {
    void onFinished();
}
