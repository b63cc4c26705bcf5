package com.dorvira.cabal.androidtv;

/**
 * The native library must be loaded before any of these run, or the JVM throws
 * UnsatisfiedLinkError.
 */
public class CabalJNI {

    public static native void CallVoidFunc(String funcName);
    public static native void CallVoidFuncS(String funcName, String param1);
    public static native void CallVoidFuncSS(String funcName, String param1, String param2);
    public static native void CallVoidFuncSSS(String funcName, String param1, String param2, String param3);
    public static native void SetCurrency(String currency);
    public static native void NotyCouponRequest(boolean couponRequest);
    public static native void SetDebugCabalPath(String path);
    public static native void AddForwardingInfo(String host, int port, String path, int isSendClient);
    public static native void SetExtraInputMethod(int method);
    public static native void SetBatteryPercentage(int percent);
    public static native void SetNetWorkPercentage(int percent);
    public static native void SetNetWorkType(int type);
    public static native void SetClientVersion(int code);
    public static native void SetItemCost(int item, String string);

    public static void applyNativeSettings()
    {
        if( ServerConfig.getInstance().hasExternalData() )
            SetDebugCabalPath(ServerConfig.getCabalDirectory().getAbsolutePath());

        if( ServerConfig.getInstance().hasForwarding() )
        {
            for( ForwardingInfo fi : ServerConfig.getInstance().getForwardings() ) {
                // Forwardings are passed in list order, each with its flags given as isSendClient.
                AddForwardingInfo(fi.host, fi.port, fi.path, fi.flags );
            }
        }
        SetClientVersion(ServerConfig.getInstance().getPort());
        // The value is 1 when ServerConfig reports active, otherwise 0.
        SetExtraInputMethod( ServerConfig.getInstance().isActive() ? 1 : 0 );
    }
}
