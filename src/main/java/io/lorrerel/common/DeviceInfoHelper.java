package io.lorrerel.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * App and device facts sent with requests: version name and code of the app, package name,
 * network type, OS version and model. A value that cannot be read is "unknown".
 */
public class DeviceInfoHelper {
    private final Context context;

    public DeviceInfoHelper(Context context) {
        this.context = context;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            LorrerelLog.logError("package info error", e);
            return null;
        }
    }

    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "unknown";
    }

    public String getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? String.valueOf(info.getLongVersionCode()) : "unknown";
    }

    public String getVersionName() {
        return getAppVersionName();
    }

    public String getVersionCode() {
        return getAppVersionCode();
    }

    public String getPackageName() {
        return context != null ? context.getPackageName() : "unknown";
    }

    public String getPackageId() {
        return getPackageName();
    }

    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getTypeName().toLowerCase() : "none";
        } catch (Exception e) {
            return "unknown";
        }
    }

    public String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The advertising id comes from Google Play services, which this build does not carry, so the
     * listener hears, off the calling thread, that none could be read.
     */
    public void requestAdid(final c.a.a.a.a_2.b_2 listener) {
        new Thread(() -> listener.a(null, true), "adid").start();
    }
}
