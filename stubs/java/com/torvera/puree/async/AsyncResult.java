package com.torvera.puree.async;

/**
 * Stand-in for Puree's AsyncResult: an output calls success() when a batch was sent and fail()
 * when it failed.
 */
public interface AsyncResult {
    void fail();

    void success();
}
