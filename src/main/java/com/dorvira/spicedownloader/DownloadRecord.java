/*
 * Plain holder for one download history row: the server ETag and the byte size.
 */
package com.dorvira.spicedownloader;

class DownloadRecord {

    public String etag;
    public long size;

    DownloadRecord(String etag, long size) {
        this.etag = etag;
        this.size = size;
    }

}
