/*
 * Holds SDK settings wrapped around a NeloConf. The dialog resource getters resolve a value in
 * three steps: a positive id held here, then the NeloConf's value, then a fallback. toString
 * prints every field, showing null or zero where unset.
 */
package com.navercorp.nelo2.android;

import nelo2.config.dialog.resources.NeloConf;

/**
 * A class that manages Nelo2 properties.
 */
public class Nelo2Configuration {

    /**
     * Resource ids where 0 means unset, since the getters treat only positive values as explicit.
     */
    private int resDialogIcon = 0;
    private int resDialogTitle = 0;
    private int resDialogText = 0;
    private NeloConf neloConf;

    private String collectorUrl = null;
    private String projectName = null;
    private String projectVersion = null;
    private String logType = null;
    private String logSource = null;
    private CrashReportMode mode = null;
    private NeloSendMode sendMode = null;
    /**
     * Boxed Boolean and enum fields start null; NeloDefaults holds default values for several of
     * these settings.
     */
    private Boolean enableSendLogCatMain = null;
    private Boolean enableSendLogCatRadio = null;
    private Boolean enableSendLogCatEvents = null;
    private Boolean debug = null;
    private SendInitLogMode sendInitLog = null;
    private NeloLogLevel logLevel = null;


    /**
     * Constructs an Nelo2Configuration Object polled of the specified NeloConf Object.
     *
     * @param config NeloConf Object
     */
    public Nelo2Configuration(NeloConf config) {

        // The config may be null; each resource getter checks it before use.
        this.neloConf = config;
    }

    /**
     * With resDialogIcon 0 and no NeloConf this returns the platform's alert icon. With a NeloConf
     * present, its value is returned even if that is 0.
     */
    int getResDialogIcon() {

        if (this.resDialogIcon > 0) {
            return this.resDialogIcon;
        } else if (this.neloConf != null) {
            return this.neloConf.resDialogIcon();
        }

        return android.R.drawable.ic_dialog_alert;
    }

    /**
     * Falls back to 0 when neither source supplies a value; unlike the icon, there is no platform
     * default.
     */
    int getResDialogText() {

        if (this.resDialogText > 0) {
            return this.resDialogText;
        } else if (this.neloConf != null) {
            return this.neloConf.resDialogText();
        }

        return 0;
    }

    int getResDialogTitle() {
        if (this.resDialogTitle > 0) {
            return this.resDialogTitle;
        } else if (this.neloConf != null) {
            return this.neloConf.resDialogTitle();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "Nelo2Configuration{" +
                "resDialogIcon=" + resDialogIcon +
                ", resDialogTitle=" + resDialogTitle +
                ", resDialogText=" + resDialogText +
                ", neloConf=" + neloConf +
                ", collectorUrl='" + collectorUrl + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectVersion='" + projectVersion + '\'' +
                ", logType='" + logType + '\'' +
                ", logSource='" + logSource + '\'' +
                ", mode=" + mode +
                ", sendMode=" + sendMode +
                ", enableSendLogCatMain=" + enableSendLogCatMain +
                ", enableSendLogCatRadio=" + enableSendLogCatRadio +
                ", enableSendLogCatEvents=" + enableSendLogCatEvents +
                ", debug=" + debug +
                ", sendInitLog=" + sendInitLog +
                ", logLevel=" + logLevel +
                '}';
    }
}
