package com.torvera.puree.g;

import com.google.gson.JsonArray;

import java.util.ArrayList;

public class d_2 extends ArrayList<c_2> {
    /**
     * Comma-joins the sequence numbers in list order, so entries 3, 5 and 9 give "3,5,9". An empty
     * list gives "".
     */
    public String j() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (c_2 log : this) {
            builder.append(log.a()).append(',');
        }

        // Cuts the trailing comma that the loop leaves.
        return builder.substring(0, builder.length() - 1);
    }

    public JsonArray k() {
        JsonArray array = new JsonArray();
        for (c_2 log : this) {
            array.add(log.b());
        }
        return array;
    }
}
