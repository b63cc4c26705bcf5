package io.lorrerel.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

public class LorreRelUtils {

    public static Random random = new Random();

    /**
     * Throws without a message, and returns the argument so the check can be used inline.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    /**
     * Get value via Base64 string
     * @param base64 string
     * @return base64 string -> plain string
     */
    public static String decodeBase64(String base64){
        try {
            // Malformed Base64 is caught and turns into "" rather than an exception.
            return new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a sha1 hash of the certificate that signed the APK.
     * Returns info for the package name of the current context.
     * @return the Base64 encoded SHA1 hash of the signature of the package's APK.
     */
    public static String getSignatureHash(Context context) {
        // Every failure path returns "", so an empty result cannot tell a null context from a
        // missing package or digest.
        if (context == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();

            if (pm == null)
                return "";

            String packageName = context.getPackageName();
            PackageInfo packageInfo;

            try {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
            if (packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                return "";
            }
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                return "";
            }

            // Only the first signature is hashed, and any further signer certificates are ignored.
            md.update(packageInfo.signatures[0].toByteArray());

            // Base64.DEFAULT wraps lines and ends with a newline. The 20-byte SHA-1 digest
            // therefore comes out as 28 characters plus "\n", so compare it only against values
            // encoded the same way.
            return Base64.encodeToString(md.digest(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Id parse.
     * @param base64 id
     * @return plain id
     */
    public static String parseIdFromString(String base64) {
        String decoded = decodeBase64(base64);
        String[] split;
        try{
            split = decoded.split(":");
            // For "a:b:c" this returns "b". A decoded value without ":" throws here, and the whole
            // decoded string is returned instead. Undecodable input gives "".
            return split[1];
        } catch (Exception e) {
            e.printStackTrace();
            LorrerelLog.logDebug("id is wrong!");
            return decoded;
        }
    }

    /**
     * Generates a random alphanumeric string
     * @param length 0 = default 16
     */
    public static String randomAlphanumeric(int length) {
        String pool = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        // Zero means 16 characters, each drawn from the 62 in pool. A negative length throws from
        // the StringBuilder capacity before the loop runs.
        if (length == 0) length = 16;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(pool.charAt(random.nextInt(pool.length())));
        return sb.toString();
    }

    /**
     * Returns the identifier for a resource.
     * @param context - context
     * @param name - string value
     * @param type - string/drawable/etc
     * @param pkgName - package name
     * @return resource id or -1
     */
    public static int getResourceId(final Context context, String name, String type, String pkgName){
        try {
            // getIdentifier returns 0 when nothing matches. -1 comes only from an exception, such
            // as a null context.
            return context.getResources().getIdentifier(name, type, pkgName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Convert the delivered language tag to a language code.
     * @param language - delivered language tag
     * @return language tag - ex : "ko-KR" -> "ko"
     */
    public static String getLanguageCode(String language) {
        LorrerelLog.logEvent("getSENSLanguageCode - " + language);

        String result = Locale.ENGLISH.getLanguage();
        String[] key = language.split("-");
        if (key != null) {
            if(key.length == 2) {
                // Only two-part tags are split. "ko-KR" gives "ko", "zh-CN" gives "zh-Hans", and
                // any other zh region, such as "zh-TW", gives "zh-Hant".
                result = key[0];
                if(result.equalsIgnoreCase("zh")){
                    if(key[1].equalsIgnoreCase("CN")) { //chinese simplified
                        result += "-Hans";
                    } else {
                        result += "-Hant"; //chinese traditional
                    }
                }
            } else if(key.length == 1) {
                // A bare "iw" becomes "he", but "iw-IL" stays "iw" because the two-part branch has
                // no such mapping. A bare "zh" stays "zh".
                result = key[0];
                if(result.equalsIgnoreCase("iw")) {
                    result = "he";
                }
            } else {
                // Three or more parts, as in "zh-Hant-TW", keep the default "en".
                LorrerelLog.logInfo("set to default");
            }
        } else {
            LorrerelLog.logInfo("set to default");
        }

        //문자열 언어
        LorrerelLog.logInfo("result language code = " + result);
        return result;
    }

    public static String getAppString(int resId) {
        return getString3(LorreRelManager.getInstance().getContext(), resId);
    }

    public static String getString3(Context context, int resId) {
        String result = "";

        if (context != null) {
            Context localizedContext = LocaleHelper.applyLocale(context);
            // getString throws Resources.NotFoundException for an unknown resId, while a null
            // context yields "".
            result = localizedContext.getResources().getString(resId);
        }

        LorrerelLog.logInfo("result - " + result);

        return result;
    }

    /**
     * Builds the query string with project id, store, member id, device, SDK version and language.
     */
    public static String buildQueryParams(final String projectId, String store) {
        StringBuilder builder = new StringBuilder();
        // Parameters are appended as given and in this order. memberid is left out when empty, and
        // a missing version resource drops only sdkversion.
        builder.append("?projectid=").append(projectId);
        builder.append("&store=").append(store);

        if (!TextUtils.isEmpty(LorreRelManager.getInstance().getMemberId())) {
            builder.append("&memberid=").append(LorreRelManager.getInstance().getMemberId());
        }
        builder.append("&device=android");

        try {
            builder.append("&sdkversion=").append(LorreRelManager.getInstance().getContext()
                    .getResources().getString(R.string.lorrerel_common_version));
        } catch (Resources.NotFoundException e) {
            LorrerelLog.logError("lorrerel_common_version is empty", e);
        }

        builder.append("&language=").append(LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext()));

        return builder.toString();
    }

    /**
     * Returns a value indicating whether a class with a {@code className}
     * can be loaded in memory.
     *
     * @return true if a class with the given name was found, otherwise false.
     */
    public static boolean isClassAvailable(String className) {
        try {
            // Class.forName also initializes the class, running its static initializers. Errors
            // other than ClassNotFoundException, such as a failing initializer, are not caught.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    public static void checkMainThread() {
        // On a thread without a Looper, myLooper() is null, so the comparison fails and this
        // throws too.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalThreadStateException("This method should be called from the UI thread");
        }
    }

    public static boolean isValidEmail(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return target.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        }
    }
}
