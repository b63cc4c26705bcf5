package app.lorrerel.log;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.navercorp.nelo2.android.HttpsConnectorProvider;
import com.navercorp.nelo2.android.NeloLog;

import io.lorrerel.common.LorrerelLog;

public class LorreRelLogger {
    public LorreRelLogger() {

    }

    /**
     * Messages passed in while NeloLog.isInit() returns false are dropped, not queued.
     */
    public static void log(String message)
    {
        if(NeloLog.isInit() == false)
        {
            return;
        }
        NeloLog.info("", message);
    }

    public static void init(Application application)
    {
        initWithBeta(application, false);
    }

    /**
     * Does nothing once NeloLog.isInit() returns true, so a later call cannot switch between the beta
     * and the regular endpoint.
     */
    public static void initWithBeta(Application application, boolean isBeta)
    {
        if(NeloLog.isInit() == true)
        {
            return;
        }

        Log.i("version", "LorreRelLogger : " + application.getApplicationContext().getResources().getString(StringIds.lorrerel_logger_version));
        // init Nelo
        String appVersion = "0";

        // If the package lookup throws, appVersion stays "0" and the failure is only printed.
        try
        {
            PackageInfo pInfo = application.getApplicationContext().getPackageManager().getPackageInfo(application.getApplicationContext().getPackageName(), 0);
            appVersion = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        String eljaProjectID = application.getApplicationContext().getResources().getString(StringIds.lorrerel_elsa_projectid);
        // An empty project ID skips NeloLog.init entirely and writes only a debug message.
        if(!"".equals(eljaProjectID))
        {
            Log.i("LorreRelLogger", "isBeta : " + isBeta);
            // isBeta changes only the collector URL; every other argument to NeloLog.init is
            // identical.
            if(isBeta == true)
            {
                NeloLog.init(application, "https://beta-elsa-col.ncloud.com/_store", new HttpsConnectorProvider(), eljaProjectID, appVersion);
            }
            else
            {
                NeloLog.init(application, "https://elsa-col.ncloud.com/_store", new HttpsConnectorProvider(), eljaProjectID, appVersion);
            }
        }
        else
        {
            LorrerelLog.logDebug("You must set 'lorrerel_elsa_projectid' in build.gradle!");
        }
    }
}
