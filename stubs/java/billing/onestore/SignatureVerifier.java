package billing.onestore;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Stands in for the Security class of the SDK's ONE store billing module (an AAR that is not part
 * of the first commit): it checks a purchase's SHA1withRSA signature against the store's public
 * key. Without a key, or with a bad one, nothing verifies.
 */
public class SignatureVerifier {
    private static String publicKey;

    public static void setPublicKey(String base64PublicKey) {
        publicKey = base64PublicKey;
    }

    public static boolean verify(String signedData, String signature) {
        if (TextUtils.isEmpty(publicKey) || signedData == null || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w("SignatureVerifier", "signature verification failed: " + e);
            return false;
        }
    }
}
