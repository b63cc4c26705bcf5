package com.torvera.puree.d;

/**
 * Stand-in for Puree's AsyncResult (renamed and mangled as the SDK calls it): an output calls b()
 * when a batch was sent and a() when it failed.
 */
public interface a_2 {
    void a();

    void b();
}
