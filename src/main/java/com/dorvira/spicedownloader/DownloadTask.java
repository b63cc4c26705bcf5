/*
 * Downloads, verifies and unpacks a list of patches in version order, run as a RoboSpice request
 * with retries disabled. loadDataFromNetwork holds a Wi-Fi lock and a partial wake lock around
 * downloadEntries. downloadEntries skips patches that are not newer than the version stored in
 * VersionDbHelper and resumes partial files using the ETag and size kept in DownloadHistoryDb. It
 * then checks each file's signature through PatchService, extracts the 7z archive into the install
 * directory and records the patch version. The download and extract steps share the progress
 * fields, which are sent to the listener as DownloadProgress snapshots. A failure on any patch
 * stops the rest, and versions already installed stay recorded.
 */
package com.dorvira.spicedownloader;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

public class DownloadTask extends SpiceRequest<String> {
    DownloadProgress.DownloadState state = DownloadProgress.DownloadState.NONE;

    int totalFiles = 0;
    int currentFile = 0;

    /**
     * totalBytes counts each patch twice, once for download and once for extraction, so
     * downloadedBytes rises toward that sum across both stages.
     */
    long totalBytes = 0;
    long downloadedBytes = 0;
    long fileSize = 0;
    long fileDownloaded = 0;

    private RequestProgressListener progressListener;

    private ArrayList<PatchEntry> entries;

    public DownloadTask(ArrayList<PatchEntry> entries) {
        super(String.class);
        this.entries = entries;
        // Zero retries, so a single failed attempt ends the request.
        setRetryPolicy(new DefaultRetryPolicy(0, 0, 0.0f));
    }

    private void notifyProgress() {
        if (progressListener != null) {
            // A fresh object each time, so an update already delivered does not change when the
            // counters move on.
            progressListener.onRequestProgressUpdate(new DownloadProgress(state, totalFiles, currentFile, fileSize, fileDownloaded, totalBytes, downloadedBytes));
        }
    }

    private void downloadEntries() throws Exception {

        VersionDbHelper versiondb = PatchService.getVersionDb();

        int localVersion = versiondb.getVersion();

        ArrayList<PatchEntry> patchs = new ArrayList<PatchEntry>();
        for (PatchEntry patch : this.entries) {
            // Patches at or below the installed version are dropped and any leftover download file
            // for them is removed; for example, with local version 5, entries 4, 5 and 6 keep only
            // 6.
            if (patch.getVersion() > localVersion) {
                patchs.add(patch);
            } else {
                patch.getDownloadFile().delete();
            }
        }

        // Ascending version order applies each patch on top of the one before it, so the stored
        // version never moves backward.
        Collections.sort(patchs, new Comparator<PatchEntry>() {
            @Override
            public int compare(PatchEntry lhs, PatchEntry rhs) {
                if (lhs.getVersion() < rhs.getVersion()) {
                    return -1;
                } else if (lhs.getVersion() > rhs.getVersion()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        byte[] buffer = new byte[4096];
        int read = 0;

        HttpURLConnection conn = null;
        InputStream is = null;
        RandomAccessFile file = null;

        totalFiles = patchs.size();
        currentFile = 1;

        totalBytes = 0;
        downloadedBytes = 0;

        for (PatchEntry patch : patchs) {
            // For example, patches of 10 MB and 30 MB give 80 MB: downloading adds up to each
            // file's size, and extraction adds the patch size again.
            totalBytes += patch.getSize() * 2;
        }

        for (PatchEntry patch : patchs) {
            state = DownloadProgress.DownloadState.DOWNLOADING;

            try {
                File downloadFile = patch.getDownloadFile();

                // "rw" opens or creates the file without truncating it, so bytes from an
                // interrupted run stay and their length becomes the resume offset.
                file = new RandomAccessFile(downloadFile, "rw");

                // 이어받기 이외에는 파일을 처음부터 다운로드한다.
                long downloaded = file.length();

                fileSize = 0;
                fileDownloaded = downloaded;

                // Bytes already on disk count as downloaded; this is rolled back below if the
                // server sends the whole file again.
                downloadedBytes += fileDownloaded;

                DownloadHistoryDb dlDb = PatchService.getHistoryDb();
                DownloadRecord record = dlDb.getRecord(downloadFile);

                if (record != null) {
                    fileSize = record.size;
                }

                // A file whose length equals the recorded size is taken as complete and goes
                // straight to verification without a request.
                if (record != null && downloaded == record.size) {
                    fileSize = record.size;
                } else {
                    conn = (HttpURLConnection) new URL(patch.getUrl()).openConnection();

                    // Range asks for the rest of the file from the current offset, and If-Range
                    // with the stored ETag makes the server send the full file with 200 if it has
                    // changed; with no record no range is asked, so partial bytes are discarded on
                    // the 200 path.
                    if (record != null) {
                        conn.setRequestProperty("Accept-Ranges", "bytes");
                        conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
                        conn.setRequestProperty("If-Range", record.etag);
                    }
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);

                    conn.connect();

                    int status = conn.getResponseCode();
                    switch (status) {
                        case HttpURLConnection.HTTP_PARTIAL:
                            // 206: the server sends only the tail, which is written from the
                            // current end of the file.
                            file.seek(downloaded);
                            break;

                        case HttpURLConnection.HTTP_OK:
                            // 200: the full body follows, so the file is truncated and its byte
                            // counts rolled back before the new ETag and size are recorded.
                            file.setLength(0);
                            downloadedBytes -= fileDownloaded;
                            fileDownloaded = 0;
                            // getContentLengthLong is called only on API 24 and later, and older
                            // versions use the int form; both give -1 when the length is unknown.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                dlDb.saveRecord(downloadFile, new DownloadRecord(conn.getHeaderField("etag"), conn.getContentLengthLong()));
                                fileSize = conn.getContentLengthLong();
                            } else {
                                dlDb.saveRecord(downloadFile, new DownloadRecord(conn.getHeaderField("etag"), conn.getContentLength()));
                                fileSize = conn.getContentLength();
                            }
                            break;

                        default:
                            // Any other status, such as 404 or 416, fails the whole task.
                            throw new Exception(String.format("http response %d : %s", status, patch.getUrl()));
                    }

                    notifyProgress();

                    // Starting one below the current percent forces an update on the first chunk;
                    // after that an update goes out only when the whole percent rises.
                    int lastProgress = filePercent() - 1;
                    is = conn.getInputStream();
                    while ((read = is.read(buffer)) != -1) {
                        file.write(buffer, 0, read);

                        fileDownloaded += read;
                        downloadedBytes += read;

                        if (filePercent() > lastProgress) {
                            notifyProgress();
                            lastProgress = filePercent();
                        }
                    }

                    conn.disconnect();
                    is.close();
                    file.close();
                }

                state = DownloadProgress.DownloadState.VERIFING;
                notifyProgress();

                // Every file is verified, including one found complete on disk; a failed check
                // deletes it so the next run downloads it again.
                if (!PatchService.getInstance().verifySignature(patch.getDownloadFile(), patch.signature)) {
                    patch.getDownloadFile().delete();
                    throw new NotVerifySpiceException();
                }

                // The version is recorded only after extraction finishes, so an interrupted
                // extract repeats this patch on the next run.
                extract(patch.getDownloadFile(), patch.getInstallDir(), "euc-kr", patch);
                versiondb.setVersion(patch.getVersion());

                file.close();
                patch.getDownloadFile().delete();

                // currentFile stays at totalFiles after the last patch instead of going past it.
                if (currentFile < totalFiles) {
                    ++currentFile;
                }

            } finally {
                // Closes whatever is still open when an exception leaves this iteration early.
                if (file != null) {
                    file.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
                if (is != null) {
                    is.close();
                }
            }
        }
    }

    @Override
    public String loadDataFromNetwork() throws Exception {
        WifiManager.WifiLock locker = null;
        PowerManager.WakeLock wakeupper = null;

        try {
            WifiManager wifiManager = (WifiManager) PatchService.getInstance().getSystemService(Context.WIFI_SERVICE);
            locker = wifiManager.createWifiLock("wifilock");
            // Reference counted: each acquire needs one release, which the finally block performs.
            locker.setReferenceCounted(true);
            locker.acquire();

            PowerManager powerManager = (PowerManager) PatchService.getInstance().getSystemService(Context.POWER_SERVICE);
            wakeupper = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakelock");
            wakeupper.acquire();

            downloadEntries();
        } finally {
            if (locker != null) {
                locker.release();
            }
            if (wakeupper != null) {
                wakeupper.release();
            }
        }
        // The result is always null; success is signalled by returning without an exception.
        return null;
    }

    @Override
    protected void setRequestProgressListener(RequestProgressListener listener) {
        super.setRequestProgressListener(listener);

        // Kept so notifyProgress can send DownloadProgress objects directly.
        progressListener = listener;
    }

    void extract(File srcFile, File targetPath, String charset, PatchEntry patch) throws IOException {
        SevenZFile sevenZFile = null;
        BufferedOutputStream out = null;

        state = DownloadProgress.DownloadState.UNCOMPRESSING;

        // extract adds its progress to this base, and downloadedBytes is recomputed from it after
        // each entry instead of being incremented.
        final long lastDownloadedBytes = downloadedBytes;

        byte[] buf = new byte[4096];

        try {
            sevenZFile = new SevenZFile(srcFile);

            // uncompress(압축 해제하는 작업)시 카운트를 위한 전체 파일 삽입
            fileSize = 0;
            // From here fileSize and fileDownloaded measure uncompressed archive bytes, not
            // download bytes.
            for (SevenZArchiveEntry e : sevenZFile.getEntries()) {
                fileSize += e.getSize();
            }
            fileDownloaded = 0;
            int lastProgress = -1;

            SevenZArchiveEntry entry = null;
            while ((entry = sevenZFile.getNextEntry()) != null) {
                if (filePercent() > lastProgress) {
                    notifyProgress();
                    lastProgress = filePercent();
                }

                String entryName;
                // Entry names are lowercased with the US locale, except the two library names
                // checked here, which keep their case.
                if (entry.getName().contains("libSDL2.so") || entry.getName().contains("libmain.so")) {
                    entryName = entry.getName();
                } else {
                    entryName = entry.getName().toLowerCase(Locale.US);
                }

                // A ".." path part rejects the archive before this entry is written; entries
                // already extracted stay on disk.
                if (!isWithinTarget(entryName)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }

                File file = new File(targetPath, entryName);
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    File parent = file.getParentFile();
                    parent.mkdirs();

                    out = new BufferedOutputStream(new FileOutputStream(file), 0x1000);

                    int read = 0;
                    while ((read = sevenZFile.read(buf, 0, 0x1000)) != -1) {
                        out.write(buf, 0, read);
                    }
                    fileDownloaded += entry.getSize();

                    // Adds the patch size scaled by the share of uncompressed bytes done: base 50,
                    // patch size 20 and 300 of 1200 bytes extracted give 50 + 0.25 × 20 = 55. An
                    // archive whose total size is 0 adds the whole patch size.
                    downloadedBytes = (long) (lastDownloadedBytes + ((fileSize == 0 ? 1 : fileDownloaded / (double) (fileSize)) * patch.getSize()));
                    out.flush();
                    out.close();

                }
            }
        } finally {
            if (out != null) {
                out.close();
            }
            if (sevenZFile != null) {
                sevenZFile.close();
            }
        }

        notifyProgress();
    }

    /**
     * Same rule as DownloadProgress.getFilePercent: a size of 0, or -1 when the server sent no
     * length, reports 100.
     */
    private int filePercent() {
        return fileSize <= 0 ? 100 : (int) (fileDownloaded * 100 / fileSize);
    }

    /**
     * Splits on both slash and backslash, so "a\..\b" is rejected just like "a/../b".
     */
    private static boolean isWithinTarget(String entryName) {
        for (String part : entryName.split("[/\\\\]")) {
            if (part.equals("..")) {
                return false;
            }
        }
        return true;
    }

}
