package com.navercorp.nelo2.android;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.navercorp.nelo2.android.util.StringUtils;
import com.navercorp.nelo2.android.x.ActivityCallbacksRegistrar;
import com.navercorp.nelo2.android.x.BrokenInfo;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import nelo2.config.dialog.resources.NeloConf;

/**
 * Keeps the NELO2 instances by name. Each has its project, its transport to the collector and its
 * LogFileStore under the app's files dir. All instances share one LogQueue, drained by one
 * LogSendThread. Each init also hooks a CrashReporter into the uncaught-exception chain and the
 * activity lifecycle.
 */
public class Nelo2Manager {

    static final String DEFAULT_INSTANCE = "nelo2-default";
    private static final String LOG_SOURCE = "nelo2-android";
    private static final String LOG_TYPE = "nelo2-log";

    private static class Instance {
        String projectName;
        String projectVersion;
        String baseDir;
        String sessionId;
        LogFileStore fileStore;
        NeloTransport transport;
    }

    private static final Map<String, Instance> instances = new ConcurrentHashMap<String, Instance>();
    private static LogQueue logQueue = null;

    /**
     * Starts the instance once; a second call for the same name changes nothing. Returns false,
     * starting nothing, when the collector URL, the provider or the project name is missing.
     * Logs kept from an earlier run are queued for sending at once.
     */
    static synchronized boolean init(Application application, String instanceName, String collectorUrl,
                                     ConnectorProvider provider, String projectName, String projectVersion) {
        if (isInitialized(instanceName)) {
            return true;
        }
        if (StringUtils.isEmpty(collectorUrl) || provider == null || StringUtils.isEmpty(projectName)) {
            Log.e("[NELO2]", "[Nelo2Manager] init failed : collector url, connector provider and project name are required");
            return false;
        }

        Instance instance = new Instance();
        instance.projectName = projectName;
        instance.projectVersion = projectVersion;
        instance.baseDir = application.getFilesDir().getAbsolutePath();
        instance.sessionId = UUID.randomUUID().toString();
        instances.put(instanceName, instance);

        instance.fileStore = new LogFileStore(instanceName, NeloDefaults.defaultDebug);
        instance.transport = new NeloTransport(new ConnectorFactory(collectorUrl, provider, Charset.forName("UTF-8"), 5000, null), instance.fileStore);

        if (logQueue == null) {
            logQueue = new LogQueue();
            LogSendThread sendThread = new LogSendThread(logQueue);
            sendThread.setDaemon(true);
            sendThread.start();
        }

        CrashReporter reporter = new CrashReporter(instanceName,
                new Nelo2Configuration(application.getClass().getAnnotation(NeloConf.class)),
                Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(reporter);
        ActivityCallbacksRegistrar.registerCallbacks(application, reporter);

        instance.fileStore.checkExistingLogAsync();
        return true;
    }

    static boolean isInitialized(String key) {
        return key != null && instances.containsKey(key);
    }

    static String getBaseDir(String key) {
        Instance instance = instances.get(key);
        return instance != null ? instance.baseDir : null;
    }

    static String getProjectVersion(String key) {
        Instance instance = instances.get(key);
        return instance != null ? instance.projectVersion : null;
    }

    static synchronized LogQueue getLogQueue() {
        return logQueue;
    }

    static NeloTransport getTransport(String instanceName) {
        Instance instance = instanceName != null ? instances.get(instanceName) : null;
        return instance != null ? instance.transport : null;
    }

    /**
     * Queues a log for the instance's collector. Returns false when the instance was not started.
     */
    static boolean log(String instanceName, NeloLogLevel level, String errorCode, String message) {
        Instance instance = instances.get(instanceName);
        if (instance == null) {
            return false;
        }
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("logLevel", level.name());
        fields.put("errorCode", errorCode);
        return getLogQueue().put(newEvent(instanceName, instance, message, fields));
    }

    /**
     * Keeps the crash in the file store, since the process is about to end; it is sent with the
     * other kept logs when an activity resumes or the next run starts.
     */
    static void reportCrash(String instanceName, BrokenInfo info, String location) throws Exception {
        Instance instance = instances.get(instanceName);
        if (instance == null || info.getThrowable() == null) {
            return;
        }
        Throwable cause = info.getThrowable();
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("logLevel", NeloLogLevel.FATAL.name());
        fields.put("Exception", Log.getStackTraceString(info.getThrowable()));
        fields.put("Cause", cause.toString());
        if (location != null) {
            fields.put("Location", location);
        }
        instance.fileStore.saveLog(newEvent(instanceName, instance, info.getThrowable().toString(), fields));
    }

    /**
     * Queues every log the instance's file store kept, on a thread of its own.
     */
    static void sendStoredLogs(String instanceName) {
        Instance instance = instances.get(instanceName);
        if (instance != null) {
            instance.fileStore.checkExistingLogAsync();
        }
    }

    private static NeloEvent newEvent(String instanceName, Instance instance, String body, Map<String, String> fields) {
        fields.put("Platform", "Android " + Build.VERSION.RELEASE);
        fields.put("SessionID", instance.sessionId);
        return new NeloEvent(instanceName, instance.projectName, instance.projectVersion, System.currentTimeMillis(),
                body, Build.MODEL, LOG_SOURCE, LOG_TYPE, fields, null);
    }
}
