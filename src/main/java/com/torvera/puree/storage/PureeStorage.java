package com.torvera.puree.g;

import com.google.gson.JsonObject;

public interface b_2 {
    d_2 b(String outputType, int offset);
    void c(String outputType, JsonObject payload);
    void a(d_2 logs);
    boolean lock();
    void unlock();
}
