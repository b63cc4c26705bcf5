package io.lorrerel.common;

/**
 * Delivers an outcome either as a value through onSuccess2 or as a LorreRelError through onFailure.
 */
public interface ResultCallback<T> {
    void onSuccess2(T t);
    void onFailure(LorreRelError error);
}
