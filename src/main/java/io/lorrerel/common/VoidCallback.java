package io.lorrerel.common;

/**
 * Outcome of a call that returns no value: onSuccess, or onError with a LorreRelError.
 */
public interface VoidCallback {
    void onSuccess();

    void onError(LorreRelError error);
}
