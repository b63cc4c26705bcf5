package com.torvera.puree.storage;

import com.google.gson.JsonArray;

import java.util.ArrayList;

public class Records extends ArrayList<Record> {
    /**
     * Comma-joins the sequence numbers in list order, so entries 3, 5 and 9 give "3,5,9". An empty
     * list gives "".
     */
    public String getJoinedIds() {
        if (isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (Record log : this) {
            builder.append(log.getId()).append(',');
        }

        // Cuts the trailing comma that the loop leaves.
        return builder.substring(0, builder.length() - 1);
    }

    public JsonArray getJsonLogs() {
        JsonArray array = new JsonArray();
        for (Record log : this) {
            array.add(log.getJsonLog());
        }
        return array;
    }
}
