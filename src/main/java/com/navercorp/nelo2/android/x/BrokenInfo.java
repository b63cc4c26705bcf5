/*
 * Carries a throwable together with crash dialog resource ids and several Nelo settings as one
 * Parcelable. Fields are public and are also exposed through setters and getters. The int fields
 * start at -1 and the object fields at null until something assigns them. writeToParcel and
 * CREATOR write and read the same ten values in the same sequence, and a round trip only restores
 * each field correctly while both keep that order.
 */
package com.navercorp.nelo2.android.x;

import android.os.Parcel;
import android.os.Parcelable;

import com.navercorp.nelo2.android.CrashReportMode;
import com.navercorp.nelo2.android.NeloSendMode;
import com.navercorp.nelo2.android.SendInitLogMode;

public class BrokenInfo implements Parcelable {

    public Throwable throwable;
    public int resDialogIcon = -1;
    public int resDialogTitle = -1;
    public int resDialogText = -1;
    public CrashReportMode crashReportMode;
    public NeloSendMode neloSendMode;
    /**
     * Boxed, so null for a setting that was never given stays distinct from false; writing through
     * writeSerializable keeps that null across the parcel.
     */
    public Boolean neloEnable;
    public Boolean neloDebug;
    public int maxFileSize = -1;
    public SendInitLogMode sendInitLog;


    public BrokenInfo() {
    }

    public void setCrashReportMode(CrashReportMode crashReportMode) {
        this.crashReportMode = crashReportMode;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setNeloDebug(Boolean neloDebug) {
        this.neloDebug = neloDebug;
    }

    public void setNeloEnable(Boolean neloEnable) {
        this.neloEnable = neloEnable;
    }

    public void setNeloSendMode(NeloSendMode neloSendMode) {
        this.neloSendMode = neloSendMode;
    }

    public void setResDialogIcon(int resDialogIcon) {
        this.resDialogIcon = resDialogIcon;
    }

    public void setResDialogText(int resDialogText) {
        this.resDialogText = resDialogText;
    }

    public void setResDialogTitle(int resDialogTitle) {
        this.resDialogTitle = resDialogTitle;
    }

    public void setSendInitLog(SendInitLogMode sendInitLog) {
        this.sendInitLog = sendInitLog;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public CrashReportMode getCrashReportMode() {
        return crashReportMode;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public Boolean getNeloDebug() {
        return neloDebug;
    }

    public Boolean getNeloEnable() {
        return neloEnable;
    }

    public NeloSendMode getNeloSendMode() {
        return neloSendMode;
    }

    public int getResDialogIcon() {
        return resDialogIcon;
    }

    /**
     * Lists all ten fields; the throwable appears through its own toString, or as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BrokenInfo").append("{");
        sb.append("throwable=").append(throwable);
        sb.append(", ").append("resDialogIcon=").append(resDialogIcon);
        sb.append(", ").append("resDialogTitle=").append(resDialogTitle);
        sb.append(", ").append("resDialogText=").append(resDialogText);
        sb.append(", ").append("crashReportMode=").append(crashReportMode);
        sb.append(", ").append("neloSendMode=").append(neloSendMode);
        sb.append(", ").append("neloEnable=").append(neloEnable);
        sb.append(", ").append("neloDebug=").append(neloDebug);
        sb.append(", ").append("sendInitLog=").append(sendInitLog);
        sb.append(", ").append("maxFileSize=").append(maxFileSize);
        sb.append("}");

        return sb.toString();
    }

    public int getResDialogText() {
        return resDialogText;
    }

    public int getResDialogTitle() {
        return resDialogTitle;
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel reads exactly this sequence, so a new field must go in at the same position
     * in both places. The throwable, the mode objects and the boxed Booleans go through Java
     * serialization, and a null is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(throwable);
        dest.writeInt(resDialogIcon);
        dest.writeInt(resDialogTitle);
        dest.writeInt(resDialogText);
        dest.writeSerializable(crashReportMode);
        dest.writeSerializable(neloSendMode);
        dest.writeSerializable(neloEnable);
        dest.writeSerializable(neloDebug);
        dest.writeInt(maxFileSize);
        dest.writeSerializable(sendInitLog);

    }

    /**
     * Static creator that the platform uses to rebuild instances; it starts from the default
     * constructor and then overwrites every field.
     */
    public static final Parcelable.Creator<BrokenInfo> CREATOR =
            new Parcelable.Creator<BrokenInfo>() {
                @Override
                public BrokenInfo createFromParcel(Parcel in) {

                    BrokenInfo data = new BrokenInfo();
                    // These casts depend on the write order; if that order changes, values land in
                    // the wrong fields or a cast throws ClassCastException.
                    data.throwable = (Throwable) in.readSerializable();

                    data.resDialogIcon = in.readInt();
                    data.resDialogTitle = in.readInt();
                    data.resDialogText = in.readInt();

                    data.crashReportMode = (CrashReportMode) in.readSerializable();
                    data.neloSendMode = (NeloSendMode) in.readSerializable();

                    data.neloEnable = (Boolean) in.readSerializable();
                    data.neloDebug = (Boolean) in.readSerializable();

                    data.maxFileSize = in.readInt();
                    data.sendInitLog = (SendInitLogMode) in.readSerializable();

                    return data;
                }

                // Used by the framework to allocate typed arrays; every slot starts as null.
                @Override
                public BrokenInfo[] newArray(int size) {
                    return new BrokenInfo[size];
                }

            };

    public SendInitLogMode getSendInitLog() {
        return sendInitLog;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
