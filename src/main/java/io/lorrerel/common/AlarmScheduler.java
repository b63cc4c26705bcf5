/*
 * Schedules and cancels one-shot alarms that deliver a title and message to a broadcast receiver.
 * schedule builds a broadcast PendingIntent keyed by the alarm's id, parses the alarm's date
 * string, and registers the intent with AlarmManager, using the most exact call the OS level
 * offers. cancel rebuilds a matching PendingIntent from the same id and receiver class and removes
 * it. The last alarm passed to schedule and its PendingIntent are kept in fields, and
 * getRequestCode reports that alarm's id.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmScheduler {
    PendingIntent pendingIntent = null;
    LocalPushBuilder alarm = null;

    /**
     * Returns null for a null or empty message, so no alarm gets set. The request code is the
     * alarm id, and FLAG_UPDATE_CURRENT means scheduling again with the same id and receiver
     * replaces the extras of the existing PendingIntent instead of adding a second one. API 31 and
     * up demand an explicit mutability flag, hence FLAG_IMMUTABLE there.
     */
    private PendingIntent createPendingIntent(Activity activity, int resourceId, String title, String message, Class<?> receiverClass) {
        if (TextUtils.isEmpty(message)) {
            LorrerelLog.logSystem("message is empty");
            return null;
        }

        Intent intent = new Intent(activity, receiverClass);
        intent.putExtra("title", title);
        intent.putExtra("message", message);

        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getBroadcast(activity, resourceId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getBroadcast(activity, resourceId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * The PendingIntent matches the scheduled one only if id and receiver class are the same.
     * Extras do not take part in the match. A null receiverClass falls back to
     * LorreRelLocalReceiver.
     */
    void cancel (Activity activity, int id, Class<?> receiverClass) {
        LorrerelLog.logEvent("cancel - " + id);
        try {
            Intent intent = new Intent(activity, receiverClass != null ? receiverClass : LorreRelLocalReceiver.class);
            PendingIntent sender;
            if (Build.VERSION.SDK_INT >= 31) {
                // FLAG_CANCEL_CURRENT drops any existing PendingIntent with this id and receiver,
                // and the fresh one is then handed to AlarmManager.cancel.
                sender = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                sender = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(sender);
        } catch (Exception e) {
            LorrerelLog.logError("failed to cancel alarm!", e);
        }
    }

    /**
     * Returns -1 until schedule has been given a non-null alarm.
     */
    public int getRequestCode() {
        if (alarm == null) return -1;
        return alarm.getId();
    }

    void schedule (LocalPushBuilder alarm) {
        if (alarm == null) return;
        // The alarm is kept here even when the PendingIntent below cannot be built.
        this.alarm = alarm;
        LorrerelLog.logEvent("registerRelativeTime - " + alarm.toString() );

        pendingIntent = createPendingIntent(alarm.getActivity(), alarm.getId(), alarm.getTitle(), alarm.getMessage(), alarm.getReceiverClass());
        if(pendingIntent == null){
            LorrerelLog.logSystem("sender null");
            return;
        }

        try {
            // The string is parsed in the device's default time zone. With leniency off, an
            // out-of-range field such as month 13 throws instead of rolling over; the catch below
            // logs it and no alarm is set.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat.setLenient(false);
            Date date = dateFormat.parse(alarm.getDateString());
            LorrerelLog.logInfo("date - " + date + ", " + date.getTime());
            AlarmManager alarmManager = (AlarmManager) alarm.getActivity().getSystemService(Context.ALARM_SERVICE);
            // setExactAndAllowWhileIdle fires even in Doze idle mode. From API 19 plain set() is
            // inexact, so setExact is used there. RTC_WAKEUP wakes the device at the given
            // wall-clock time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 23
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) { // KITKAT
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
            }
            LorrerelLog.logInfo("set alarm");
        } catch (Exception e) {
            LorrerelLog.logError("failed alarm!", e);
        }
    }
}
