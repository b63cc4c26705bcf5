package io.lorrerel.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvera.puree.storage.PureeFileStorage;

import java.io.File;

/**
 * Server log upload: logCustom stores a TimestampedLog in the Puree storage, and the SendLogRequest
 * output posts the stored logs in batches to "<domain>/logs". Before setup, logs only reach
 * LorrerelLog.
 */
public class PureeLogger {
    private static final Gson GSON = new Gson();
    private static SendLogRequest output;

    static synchronized void setup(Context context, String url, String apiKey) {
        if (TextUtils.isEmpty(url)) {
            LorrerelLog.logSystem("log url is empty. server log is off.");
            return;
        }
        SendLogRequest request = new SendLogRequest("logs", url, apiKey, LorreRelManager.getInstance().isDeveloperMode());
        request.initialize(new PureeFileStorage(new File(context.getFilesDir(), "puree")));
        output = request;
    }

    public static void logCustom(String tag, String message) {
        LorrerelLog.logInfo("[" + tag + "] " + message);
        SendLogRequest current = output;
        if (current != null) {
            current.receive(GSON.toJsonTree(new TimestampedLog(tag, message)).getAsJsonObject());
        }
    }
}
