/*
 * Receives a call's outcome: the typed result through onSuccess, or a LorreRelError through
 * onError.
 */
package io.lorrerel.common;

public interface ApiCallback<T> {
    void onSuccess(T result);
    void onError(LorreRelError err);
}
