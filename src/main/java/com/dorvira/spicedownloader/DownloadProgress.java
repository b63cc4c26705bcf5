/*
 * Snapshot of patch progress sent to RoboSpice listeners. It carries the current stage, the
 * position of the current file in the batch, and byte counts for the current item and for the
 * whole batch. The fields are public and filled in by DownloadTask, and the percent getters turn
 * the counts into whole percentages.
 */
package com.dorvira.spicedownloader;

import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestStatus;

public class DownloadProgress extends RequestProgress {
    public enum DownloadState {
        NONE,
        DOWNLOADING,
        VERIFING,
        UNCOMPRESSING
    }

    public DownloadState state = DownloadState.NONE;

    public int totalFiles = 0;
    public int currentFile = 0;

    public long fileSize = 0;
    public long fileDownloaded = 0;
    public long totalSize = 0;
    public long totalDownloaded = 0;

    public int getTotalPercent() {
        // Integer division truncates, so 150 of 400 bytes gives 37; a total of 0 reports 100
        // instead of dividing by zero.
        return totalSize == 0 ? 100 : (int) (totalDownloaded * 100 / totalSize);
    }

    /**
     * Same rule for the current file: a size of 0, or an unknown (negative) size, reports 100.
     */
    public int getFilePercent() {
        return fileSize <= 0 ? 100 : (int) (fileDownloaded * 100 / fileSize);
    }

    public DownloadProgress() {
        // Both constructors give the request status as loading from network.
        super(RequestStatus.LOADING_FROM_NETWORK);
    }

    public DownloadProgress(DownloadState state, int totalFiles, int currentFile,
                            long fileSize, long fileDownloaded, long totalSize, long totalDownloaded) {
        super(RequestStatus.LOADING_FROM_NETWORK);

        this.state = state;
        this.totalFiles = totalFiles;
        this.currentFile = currentFile;
        this.fileSize = fileSize;
        this.fileDownloaded = fileDownloaded;
        this.totalSize = totalSize;
        this.totalDownloaded = totalDownloaded;
    }
}
