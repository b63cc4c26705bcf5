/*
 * RoboSpice service that runs patch requests and owns the shared objects they use: the history and
 * version databases and an RSA signature verifier. onCreate creates these and publishes the
 * instance, so the static getters return null until it has run. onDestroy closes both databases.
 * The verifier is one shared Signature object loaded with the public key from the app's raw
 * resources.
 */
package com.dorvira.spicedownloader;

import android.content.res.Resources;
import android.util.Base64;

import com.estgames.cm.th.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.io.IOUtils;

import com.octo.android.robospice.UncachedSpiceService;
import com.octo.android.robospice.networkstate.NetworkStateChecker;

public class PatchService extends UncachedSpiceService {
    private static DownloadHistoryDb sDownloadDb = null;
    private static VersionDbHelper sVersionDb = null;
    private static PatchService s_instance = null;

    private Signature verifier = null;


    public static DownloadHistoryDb getHistoryDb() {
        return sDownloadDb;
    }
    public static VersionDbHelper getVersionDb() {
        return sVersionDb;
    }
    public static PatchService getInstance() {return s_instance;}

     @Override
    public void onCreate() {
        super.onCreate();

        // 다운로드 히스토리 DB
        sDownloadDb = new DownloadHistoryDb(this, "history.db", null, 1);
        sVersionDb = new VersionDbHelper(this, "version.db", null, 1);
        s_instance = this;

         initVerifier();
    }

    @Override
    public void onDestroy() {
        sDownloadDb.close();
        sVersionDb.close();
        super.onDestroy();
    }

    @Override
    protected NetworkStateChecker getNetworkStateChecker() {
        // Uses NetworkChecker, so any of four network types counts as connected.
        return new NetworkChecker();
    }

    /**
     * Streams the file in 4 KB chunks into the shared verifier and checks the SHA256withRSA
     * signature, decoded from Base64 without line wraps. Any exception, such as an unreadable file
     * or malformed Base64, returns false and rebuilds the verifier, so data already fed to it does
     * not carry into the next check. A completed verify call resets the Signature for its next
     * use. Since one Signature object holds state, calls must not overlap.
     */
    public boolean verifySignature(File file, String signature_base64) {
        boolean ret = false;

        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));

            byte[] data = new byte[4096];
            int read = 0;
            while ((read = in.read(data)) != -1) {
                verifier.update(data, 0, read);
            }
            ret = verifier.verify(Base64.decode(signature_base64.getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            initVerifier();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    return false;
                }
            }
        }

        return ret;
    }

    /**
     * Reads the X.509-encoded RSA public key from raw resources and prepares the verifier; on
     * failure the exception is discarded and verifier keeps its previous value.
     */
    private void initVerifier() {
        try {
            Resources resources = getResources();
            InputStream keyIn = resources.openRawResource(R.raw.public_key);
            byte[] keyBytes;
            try {
                keyBytes = IOUtils.toByteArray(keyIn);
            } finally {
                keyIn.close();
            }
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(spec);

            verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(pubKey);
        } catch (Exception e) {
            // ignore
        }
    }
}
