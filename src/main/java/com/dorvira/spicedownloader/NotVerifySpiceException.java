package com.dorvira.spicedownloader;

import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * Thrown by DownloadTask when a downloaded patch fails its signature check against
 * res/raw/public_key. The launcher finds it as the root cause of the request failure.
 */
public class NotVerifySpiceException extends SpiceException {

    public NotVerifySpiceException() {
        super("patch signature does not verify");
    }
}
