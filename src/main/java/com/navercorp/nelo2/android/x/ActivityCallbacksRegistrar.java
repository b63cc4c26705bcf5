/*
 * Registers an ActivityLifecycleListener in the way the device's API level allows. On API 14 and
 * above, the listener is wrapped in an ActivityLifecycleForwarder and registered with the
 * Application. On older versions, it is added to the shared CompositeActivityLifecycleCallbacks
 * list instead.
 */
package com.navercorp.nelo2.android.x;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import com.navercorp.nelo2.android.util.Logger;

public class ActivityCallbacksRegistrar {

    /**
     * Evaluated once at class load; API 14 is the first level that offers
     * Application.registerActivityLifecycleCallbacks.
     */
    public static final boolean isLegacyApi = Build.VERSION.SDK_INT < 14;

    /**
     * 디버그 활성 시에 변경 */
    private static boolean debugEnabled = false;
    private static String logTag = "[NELO2]";


    @TargetApi(14)
    private static void registerPostIcs(Application app, ActivityLifecycleListener callbacks ){
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder(callbacks));
        Logger.log(debugEnabled, logTag, "postIcsRegisterActivityLifecycleCallbacks end "  );
    }

    /**
     * The Application is not needed on this path; the listener only receives events that are
     * dispatched through the composite singleton.
     */
    private static void registerPreIcs(ActivityLifecycleListener callbacks){
        CompositeActivityLifecycleCallbacks.getInstance().addListener(callbacks);
        Logger.log(debugEnabled, logTag, "preIcsRegisterActivityLifecycleCallbacks end "  );
    }

    public static void registerCallbacks(Application app, ActivityLifecycleListener callbacks){


        if(isLegacyApi) {
            Logger.log(debugEnabled, logTag, "registerActivityLifecycleCallbacks PRE_ICS start "  );
            registerPreIcs(callbacks);

        } else {
            Logger.log(debugEnabled, logTag, "registerActivityLifecycleCallbacks else start "  );
            registerPostIcs(app, callbacks);
        }

        Logger.log(debugEnabled, logTag, "registerActivityLifecycleCallbacks end "  );
    }
}
