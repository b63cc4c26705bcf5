/*
 * Handles a broadcast, logged as an alarm, by posting a notification built from its title and
 * message extras; tapping the notification opens the app's launcher activity. onReceive resolves
 * the launcher class and the default channel, then calls showDefaultNotification, which builds a
 * big-text notification on a high-importance channel.
 */
package io.lorrerel.common;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class LorreRelLocalReceiver extends BroadcastReceiver {
	
	final String logTag = LorreRelLocalReceiver.class.getSimpleName();
	
	private int getSmallIconResId(Context context) {
		return context.getResources().getIdentifier("ic_stat_lorrerel_small", "drawable", context.getPackageName());
	}
	
	/**
	 * Posts under the fixed id 100, the same id that LorreRelFCMService uses. A notification from
	 * either class therefore replaces whatever notification the app is currently showing under
	 * that id.
	 */
	@SuppressLint("NewApi") 
	private void showDefaultNotification(Context context, String title, final String msg, int defaultIcon, Class startClass, String channel) {
		Log.d("Push", "makeDefaultNoti : title >> " + title + " msg >> " + msg);
		Intent i = new Intent(context, startClass);
		i.setAction(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
        // Notification channels exist only from API 26. The channel id doubles as its visible
        // name, and creating it again on each post is allowed.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
                NotificationChannel mChannel = new NotificationChannel(channel, channel,
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
        }

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
		builder.setSmallIcon(getSmallIconResId(context));
		builder.setTicker(msg);
		builder.setContentTitle(title);
		builder.setContentText(msg);
        builder.setAutoCancel(true);

		if (defaultIcon != -1)
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), defaultIcon));
		// Priority controls heads-up display below API 26. From API 26 on, the channel importance
		// set above applies instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			builder.setPriority(NotificationCompat.PRIORITY_MAX);
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.setBigContentTitle(title);
		bigTextStyle.bigText(msg);
		builder.setStyle(bigTextStyle);
		builder.setContentIntent(pendingIntent);
		builder.setDefaults(android.app.Notification.DEFAULT_VIBRATE);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationManager.notify(100, builder.build());
	}
	

	/**
	 * If the intent has no extras, nothing is shown. A missing title or message key gives null,
	 * which is passed through as it is. Any failure, such as the package having no launch intent,
	 * is logged instead of crashing the receiver.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(logTag, "receive alarm");
		try {
			final String packageName = context.getPackageName();
			String LaunchClassPackage = context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();
			if(intent.getExtras() != null) {
				showDefaultNotification(context, intent.getExtras().getString("title"), intent.getExtras().getString("message"), -1, Class.forName(LaunchClassPackage), context.getResources().getString(ResourceIds.lorrerel_push_default_channel));
			}
		} catch (Exception e) {
			LorrerelLog.logError("onReceive error", e);
		}
		
	}
}
