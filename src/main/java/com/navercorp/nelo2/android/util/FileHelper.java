/*
 * Moves a whole file in one call, closing the stream in finally whatever happened; only
 * SecurityException escapes, wrapped.
 */
package com.navercorp.nelo2.android.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Whole-file reads and writes for LogFileStore. An I/O failure is logged (a read then yields
 * null); a SecurityException becomes UnexpectedSecurityException.
 */
public class FileHelper {

    public static byte[] readFile(File file) throws UnexpectedSecurityException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() before reading, and the loop repeats because
            // one read may return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    // If the file ends early, the rest of the buffer stays zero and the full-size
                    // array is still returned.
                    break;
                }
                read += n;
            }
            return data;
        } catch (SecurityException e) {
            throw new UnexpectedSecurityException(e);
        } catch (IOException e) {
            Log.e("[NELO2]", "[FileHelper] readFile failed : " + e);
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    public static void writeFile(byte[] data, File file) throws UnexpectedSecurityException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
        } catch (SecurityException e) {
            throw new UnexpectedSecurityException(e);
        } catch (IOException e) {
            // A failed write is only logged, so the caller sees the same result as a successful
            // one.
            Log.e("[NELO2]", "[FileHelper] writeFile failed : " + e);
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }
}
