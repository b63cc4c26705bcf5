package app.lorrerel.log;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.navercorp.nelo2.android.e_2;
import com.navercorp.nelo2.android.r;

import io.lorrerel.common.LorrerelLog;

public class LorreRelLogger {
    public LorreRelLogger() {

    }

    /**
     * Messages passed in while r.Q() returns false are dropped, not queued.
     */
    public static void log(String message)
    {
        if(r.Q() == false)
        {
            return;
        }
        r.f("", message);
    }

    public static void init(Application application)
    {
        initWithBeta(application, false);
    }

    /**
     * Does nothing once r.Q() returns true, so a later call cannot switch between the beta and the
     * regular endpoint.
     */
    public static void initWithBeta(Application application, boolean isBeta)
    {
        if(r.Q() == true)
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
        // An empty project ID skips r.O entirely and writes only a debug message.
        if(!"".equals(eljaProjectID))
        {
            Log.i("LorreRelLogger", "isBeta : " + isBeta);
            // isBeta changes only the collector URL; every other argument to r.O is identical.
            if(isBeta == true)
            {
                r.O(application, "https://beta-elsa-col.ncloud.com/_store", new e_2(), eljaProjectID, appVersion);
            }
            else
            {
                r.O(application, "https://elsa-col.ncloud.com/_store", new e_2(), eljaProjectID, appVersion);
            }
        }
        else
        {
            LorrerelLog.logDebug("You must set 'lorrerel_elsa_projectid' in build.gradle!");
        }
    }
}
