/*
 * Collects the data for a scheduled push through chained setters: activity, title, message, a date
 * string, an id and a receiver class. build() then checks the required values and fills in
 * defaults for the rest. On success build() returns this same builder, and on the first failed
 * check it returns null. The getters hold the final values only after a non-null build().
 */
package io.lorrerel.common;

import android.app.Activity;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

public class LocalPushBuilder {

    private Activity activity = null;
    /**
     * -1 marks an id not yet chosen; build() replaces it with a random non-negative value.
     */
    private int id = -1;
    private String title = "";
    private String message = "";
    private String dateString = "";
    private Class<?> receiverClass = null;

    public LocalPushBuilder(Activity _activity) {
        activity = _activity;
    }

    // build func
    public LocalPushBuilder build() {
        // Checks run in order: activity, message, date. The first one that fails logs and returns
        // null, and title, id and receiver class are left as they were.
        if (activity == null) {
            LorrerelLog.logDebug("activity is null");
            return null;
        }

        if (TextUtils.isEmpty(message)) {
            LorrerelLog.logDebug("message is null");
            return null;
        }

        if (TextUtils.isEmpty(dateString)) {
            LorrerelLog.logDebug("dateString is null");
            return null;
        }

        // Parsing is not lenient, so out-of-range fields are rejected rather than rolled over:
        // "2016-13-01 00:00:00" fails on month 13. The parsed Date is thrown away, because only
        // the format is being checked.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(dateString);
        } catch (ParseException e) {
            LorrerelLog.logError("format of dateString was wrong! valid format is [yyyy-MM-dd HH:mm:ss]", e);
            return null;
        }

        // Defaults are written into this builder's own fields. A later build() therefore sees them
        // as already set and keeps them.
        if (TextUtils.isEmpty(title)) {
            LorrerelLog.logWarning("title is null. so use 'R.string.lorrerel_app_title'");

            title = LorreRelManager.getInstance()
                    .getContext()
                    .getResources()
                    .getString(ResourceIds.lorrerel_app_title);
        }

        if (id == -1) {
            LorrerelLog.logWarning("id is not set. so use random value");

            // set random id
            Random random = new Random();
            // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so a random id can never equal
            // the -1 sentinel.
            id = random.nextInt(Integer.MAX_VALUE);
        }

        if (receiverClass == null) {
            LorrerelLog.logWarning("receiverClass is not set. so use default receiver class(LorreRelLocalReceiver)");

            // set default receiver class
            receiverClass = LorreRelLocalReceiver.class;
        }

        // Returning this lets callers chain build() and treat a null result as a failed check.
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getDateString() {
        return dateString;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Class<?> getReceiverClass() {
        return receiverClass;
    }

    public String getTitle() {
        return title;
    }

// === getter setter ===

    /**
     * Register the push date.
     * ex) 2016-12-31 00:00:00
     * @param dateString the date string. format [yyyy-MM-dd HH:mm:ss]
     */
    public LocalPushBuilder setDateString(String dateString) {
        // No check happens here; an empty or badly formatted value is only rejected later by
        // build().
        this.dateString = dateString;
        return this;
    }

    /**
     * Register the push message.
     * @param message push message string.
     */
    public LocalPushBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Register the push title.
     * @param title  push title string
     */
    public LocalPushBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "LorreRelLocalPushBuilder{" +
                "activity=" + activity +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", dateString='" + dateString + '\'' +
                ", receiverClass=" + receiverClass +
                '}';
    }
}
