/*
 * Describes one patch: its version, source URL, the local file it downloads to, the directory it
 * unpacks into, its size, a checksum and the Base64 signature checked after download.
 */
package com.dorvira.spicedownloader;

import java.io.File;

public class PatchEntry {

    int version;
    String url;
    File downloadFile;
    File installDir;

    String checksum;
    /**
     * The expected patch size; DownloadTask uses it to weight overall progress, not to check the
     * length of the downloaded file.
     */
    long size;
    String signature;

    public PatchEntry(int version, String url, File downloadFile, File installDir, long size, String signature, String checksum) {
        this.version = version;
        this.url = url;
        this.downloadFile = downloadFile;
        this.installDir = installDir;

        this.size = size;
        this.signature = signature;
        this.checksum = checksum;
    }

    File getDownloadFile() {
        return downloadFile;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    File getInstallDir() {
        return installDir;
    }

    public int getVersion() {
        return version;
    }
}
