/*
 * Persists log events on the device as a circular buffer of files, one serialized event per file.
 * A small meta file records the ring's low and high indexes and the total bytes stored. saveLog
 * writes at the high index and advances it, evicting the oldest entry first when the ring is full.
 * pollLog reads, deletes and advances past the low index. Both write the meta file after each
 * index change, so the ring survives restarts, and checkExistingLog drains stored logs into the
 * manager's send queue, a caller's list, or neither.
 */
package com.navercorp.nelo2.android;

import android.util.Log;

import com.navercorp.nelo2.android.util.EventSerializer;
import com.navercorp.nelo2.android.util.FileHelper;
import com.navercorp.nelo2.android.util.Logger;
import com.navercorp.nelo2.android.util.StringUtils;
import com.navercorp.nelo2.android.util.UnexpectedSecurityException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;

/**
 * Stores logs on the device as a ring of files named 1_0.&lt;index&gt;,
 * with the low index, high index and total size kept in 1_0.meta.
 */
public class LogFileStore {

    /**
     * True only when the manager reported this key initialized and both the log path and the meta
     * were prepared. checkExistingLog, pollLog and saveLog log an error and do nothing while it is
     * false.
     */
    private boolean initialized;

    /**
     * In-memory copy of the meta file. lowIndex is the next slot to read and highIndex the next
     * slot to write, so low == high means empty.
     */
    private static class FileMeta {
        private int lowIndex ;
        private int highIndex ;
        /**
         * Largest serialized event, in bytes, that saveLog will store. It defaults to 1 MiB and
         * lives in memory only, since writeMetaToFile records just the two indexes and the total.
         */
        private int maxFileSize = 1024*1024;
        private int totalLogSize;
        private File metaFile;
        private boolean debug;

        FileMeta(String metaFilePath, boolean debug) throws FileNotFoundException {
            this.debug = debug;
            this.metaFile = new File(metaFilePath);
            if(metaFile.exists()){
                Scanner scanner = null;
                try {
                    scanner = new Scanner(metaFile);
                    // Reads one whitespace-delimited token expected as low,high,total. Any other
                    // count of parts leaves all three at 0, an empty ring, while a non-numeric
                    // part throws NumberFormatException out of the constructor.
                    if(scanner.hasNext()){
                        String nextLine = scanner.next();
                        String[] split = nextLine.split(",");
                        if (3 == split.length) {
                            this.lowIndex = Integer.parseInt(split[0].trim());
                            this.highIndex = Integer.parseInt(split[1].trim());
                            this.totalLogSize = Integer.parseInt(split[2].trim());
                        }
                    }
                } finally {
                    if (scanner != null) {
                        scanner.close();
                    }
                }
            }
        }

        boolean isEmpty() {
            return getLowIndex() == getHighIndex();
        }

        int getHighIndex() {
            return highIndex;
        }

        int getLowIndex() {
            return lowIndex;
        }

        int getMaxFileSize() {
            return maxFileSize;
        }

        int getTotalLogSize() {
            return totalLogSize;
        }

        // indexes wrap over LOG_BUFFER_SIZE + 1 slots
        boolean isFull() {
            // One slot always stays free to tell full from empty, so the ring holds at most 1024
            // events. With low 0 it is full when high is 1024, since (1024 + 1) % 1025 is 0.
            return (getHighIndex() + 1) % (LOG_BUFFER_SIZE + 1) == getLowIndex();
        }

        void setHighIndex(int highIndex) {
            // Wraps on assignment, so callers may pass index + 1 without bounds checks; 1024 + 1
            // becomes 0.
            this.highIndex = highIndex % (LOG_BUFFER_SIZE + 1);
        }

        void setLowIndex(int lowIndex) {
            this.lowIndex = lowIndex % (LOG_BUFFER_SIZE + 1);
        }

        void setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
        }

        void setTotalLogSize(int totalLogSize) {
            this.totalLogSize = totalLogSize;
        }

        /**
         * Overwrites the whole file with a single line. Write or close failures are logged, not
         * thrown, so the disk copy can lag the in-memory values.
         */
        void writeMetaToFile() {
            FileWriter metaWriter = null;
            try {
                metaWriter = new FileWriter(metaFile);
                Logger.debug(debug, "[NELO2]", logTag + "writeMetaToFile / lowIndex : " + this.lowIndex + " / highIndex : " + this.highIndex + "  / totalLogSize : " + this.totalLogSize);
                metaWriter.write(this.lowIndex + "," + this.highIndex + "," + this.totalLogSize);
                metaWriter.flush();
            } catch (Exception e) {
                Log.e("[NELO2]",logTag + "writeMetaToFile fail to write : " + e.toString() +" / message : "+ e.getMessage() );
            } finally {
                if (metaWriter != null) {
                    try {
                        metaWriter.close();
                    } catch (IOException e) {
                        Log.e("[NELO2]", logTag + "writeMetaToFile fail to close stream : " + e.toString() + " / message : " + e.getMessage());
                    }
                }
            }
        }

    }

    private FileMeta meta;

    private String fileKey;
    private String logFilePath;
    private String baseDir;
    private String logDir;

    private final boolean debug;

    LogFileStore(String fileKey, boolean debug){
        this.debug = debug;

        // Any failure here, including a corrupt meta file, just leaves initialized false.
        if (Nelo2Manager.isInitialized(fileKey)) {
            try {
                prepareLogFile(fileKey);
                if (this.logFilePath != null && this.meta != null) {
                    this.initialized = true;
                }
            } catch (Exception e) {
                Log.e("[NELO2]", logTag + "init failed : " + e.toString() +" / message : "+ e.getMessage() );
            }
        }
    }

    private static final String logTag = "[" + LogFileStore.class.getSimpleName() + "] ";
    private static final int LOG_BUFFER_SIZE = 1024;

    private static final String LOG_FILE_SEPARATOR = "_";

    /**
     * Builds the directory <baseDir>/nelolog/<key>_<version or nelo2>, with path separators in
     * that name turned into underscores, creates it, and bases file names on 1_0 inside it.
     * Returns null, leaving meta unset, when the manager has no base directory.
     */
    private String prepareLogFile(String fileKey) throws FileNotFoundException {

        if (this.baseDir == null) {
            this.baseDir = Nelo2Manager.getBaseDir(fileKey);
        }

        if (this.logFilePath == null) {

            String suffix = fileKey + "_" + StringUtils.defaultIfEmpty(Nelo2Manager.getProjectVersion(fileKey), "nelo2");

            String dir = baseDir;

            if (dir == null) {
                return null;
            }

            this.fileKey = suffix.replace(File.separator, LOG_FILE_SEPARATOR);
            this.logDir = dir + File.separator + "nelolog" + File.separator + this.fileKey;

            new File(this.logDir).mkdirs();
            this.logFilePath = this.logDir + File.separator + "1" + LOG_FILE_SEPARATOR + "0";
        }

        this.meta = new FileMeta(this.logFilePath + ".meta", debug);
        return this.logFilePath;

    }

    void checkExistingLog(boolean sent, List<NeloEvent> logList) {
        Logger.debug(this.debug, "[NELO2]", logTag + "checkExistingLog start check, " + ((sent) ? "send, " : "no send, ") + ((logList != null) ? "read to buffer" : "no read to buffer"));

        if (!this.initialized) {
            Log.e("[NELO2]", logTag + "checkExistingLog not initialized");
            return;
        }

        int numberOfLogs;

        synchronized (this) {
            // Counts entries across the wrap: with low 1020 and high 3 the count is 3 + 1025 -
            // 1020 = 8. The count is taken once under the lock, and each later poll locks
            // separately.
            numberOfLogs = this.meta.getHighIndex() >= this.meta.getLowIndex() ? this.meta.getHighIndex() - this.meta.getLowIndex() : (this.meta.getHighIndex() + LOG_BUFFER_SIZE + 1) - this.meta.getLowIndex();
        }

        for (int i = 0; i < numberOfLogs; i++) {

            try {

                // Polling deletes the file, so every mode removes the stored logs, including
                // checkExistingLogOnly, which neither sends nor collects them.
                NeloEvent log = pollLog();

                if (log != null) {

                    if (sent) {
                        Nelo2Manager.getLogQueue().put(log);
                    }

                    if (logList != null) {
                        logList.add(log);
                    }
                }

            } catch (Exception e) {
                // A failing entry is logged and the loop moves on, since pollLog has already
                // advanced past it.
                Log.e("[NELO2]",logTag + "checkExistingLog error occurs : " +e.toString()+ " / message : "+ e.getMessage() );
            }

        }

        Logger.debug(this.debug, "[NELO2]", logTag + "checkExistingLog end");
    }

    void checkExistingLogOnly() {
        checkExistingLog(false, null);
    }

    List<NeloEvent> readExistingLogs() {
        final List<NeloEvent> logList = new ArrayList<NeloEvent>();
        checkExistingLog(false, logList);
        return logList;
    }

    synchronized int getMaxFileSize() {
        if (this.meta != null) {
            return this.meta.getMaxFileSize();
        }

        return -1;
    }

    /**
     * Returns null when uninitialized, when the ring is empty, or when the slot's file is missing
     * or zero bytes; in the last two cases the low index still advances.
     */
    synchronized NeloEvent pollLog() throws UnexpectedSecurityException, JSONException {
        if (!this.initialized) {
            Log.e("[NELO2]", logTag + "pollNeloEventFromDevice not initialized");
            return null;
        }

        int size = 0;
        NeloEvent event = null;
        File file;

        if (!this.meta.isEmpty()) {
            try {

                file = new File(this.logFilePath + "." + this.meta.getLowIndex());

                if (file.exists()) {
                    size = (int) file.length();
                    Logger.debug(this.debug, "[NELO2]", logTag + "pollNeloEventFromDevice at / index: " + this.meta.getLowIndex() + " / size: " + size);
                    if (size > 0) {
                        event = EventSerializer.deserialize(FileHelper.readFile(file));
                    }

                    file.delete();
                }


            } finally {

                // In finally so a missing or unreadable entry is skipped instead of blocking the
                // ring. size is still 0 when the file was absent, so the total only drops by bytes
                // actually found.
                this.meta.setLowIndex(this.meta.getLowIndex() + 1);
                this.meta.setTotalLogSize(this.meta.getTotalLogSize() - size);
                this.meta.writeMetaToFile();
            }

        } else {

            // An empty ring should hold no bytes, so a leftover positive total is reset to 0 and
            // saved.
            if (this.meta.getTotalLogSize() > 0) {
                this.meta.setTotalLogSize(0);
                this.meta.writeMetaToFile();
            }
        }

        return event;
    }

    synchronized void saveLog(NeloEvent log) throws UnexpectedSecurityException, UnsupportedEncodingException, JSONException {
        if (!this.initialized) {
            Log.e("[NELO2]", logTag + "saveNeloEventToDevice not initialized");
            return;
        }

        if (log != null) {

            // The target path is taken before a possible eviction; pollLog moves only the low
            // index, so the high slot is unchanged.
            File file = new File(this.logFilePath + "." + this.meta.getHighIndex());

            // When full, the oldest entry is evicted first so that advancing highIndex below never
            // makes it equal lowIndex, which would read as empty.
            if (this.meta.isFull()) {
                pollLog();
            }

            if (file.exists()) {
                file.delete();
            }

            String jsonString = EventSerializer.serialize(log);
            byte[] data = jsonString.getBytes("UTF-8");
            int size = data.length;

            // Events larger than maxFileSize are dropped with a warning; the full JSON is logged
            // only in debug mode.
            if (size > this.meta.getMaxFileSize()) {
                Log.w("[NELO2]", "saveNeloEventToDevice fail because log exceed max log file size, / size : " + size + ", enable debug for more info");
                Logger.debug(this.debug, "[NELO2]", "saveNeloEventToDevice fail because log exceed max log file size, / size : " + size + ", / log : " + jsonString);
                return;
            }

            Logger.debug(this.debug, "[NELO2]", logTag + "saveNeloEventToDevice  / file : " + file.getName() + " / length : " + jsonString.length());

            FileHelper.writeFile(data, file);

            // The total grows by the file's length on disk, not by the byte array's length.
            size = (int) file.length();
            this.meta.setTotalLogSize(this.meta.getTotalLogSize() + size);
            this.meta.setHighIndex(this.meta.getHighIndex() + 1);
            this.meta.writeMetaToFile();
        }
    }

    /**
     * Runs checkExistingLog(true, null) on a new single-thread executor, so stored logs are polled
     * and queued for sending off the caller's thread. Calling shutdown right after submit lets
     * that task finish and the thread end. The Future yields true when the pass completes.
     */
    public Future<Boolean> checkExistingLogAsync() {

        final ExecutorService pool = Executors.newSingleThreadExecutor();

        Future<Boolean> ret = pool.submit( () -> {
            checkExistingLog(true, null);
            return true;
        });

        pool.shutdown();

        return ret;

    }

    /**
     * Changes only the in-memory limit; it is not written to the meta file.
     */
    synchronized void setMaxFileSize(int maxFileSize) {
        if (this.meta != null) {
            Logger.debug(this.debug, "[NELO2]", logTag + "setMaxFileSize / size : " + maxFileSize);
            this.meta.setMaxFileSize(maxFileSize);
        } else {
            Logger.debug(this.debug, "[NELO2]", logTag + "setMaxFileSize fileMeta is null, can't set max file size");
        }
    }


}
