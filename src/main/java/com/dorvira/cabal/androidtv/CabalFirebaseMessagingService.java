package com.dorvira.cabal.androidtv;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.appsflyer.AppsFlyerLib;
import com.estgames.cm.th.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class CabalFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The icon is looked up by name at runtime, and getIdentifier returns 0 when no such drawable
     * exists.
     */
    private int getNotificationIcon(Context context) {
        int iconRes;
        iconRes = context.getResources().getIdentifier("ic_stat_lorrerel_small", "drawable", context.getPackageName());
        return iconRes;
    }

    private void buildNotification(String title, String message, int image, Class<?> activityClass, String channelId) {
        Log.d("FCMService", "makeDefaultNoti - " + title + ", message : " + message);
        // An empty or null message shows nothing.
        if (TextUtils.isEmpty(message)) return;

        Intent intent = new Intent(getApplicationContext(), activityClass);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // This flag is needed to start an activity from a non-activity context such as this
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Notification", 0);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // and overwrite its extras. Android 12 and later require an explicit mutability flag.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name equals its id. Creating a channel that already exists does not
            // change its importance.
            NotificationChannel channel = new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),channelId);
        builder.setSmallIcon(getNotificationIcon(getApplicationContext()));
        builder.setTicker(message);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setAutoCancel(true);

        // A value of -1 means no large icon, and every caller here passes -1.
        if (image != -1) {
            builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), image));
        }

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(message);
        builder.setStyle(style);

        builder.setContentIntent(mPendingIntent);
        builder.setDefaults(android.app.Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // The fixed id 100 makes each new notification replace the previous one.
        notificationManager.notify(100, builder.build());
    }

    /**
     * 알림을 표시한다.
     */
    private void showNotification(final String title, final String message, final int image,final String channelId) {
        // This targets the package's launch activity. If there is none, the resulting exception is
        // caught at the end and nothing is shown.
        try{
            String packageName = getApplicationContext().getPackageName();
            Intent launchIntent = this.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
            final String className = launchIntent.getComponent().getClassName();

            Log.d("FCMService", "Class = " + className);
            try {
                // If the class lookup fails, it is retried once after 100 ms on the main thread. A
                // second failure is only printed.
                Class<?> mainClass = Class.forName(className);
                buildNotification(title, message, image, mainClass, channelId);
            } catch (Exception e) {
                try {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Class<?> mainClass = Class.forName(className);
                                buildNotification(title, message, image, mainClass, channelId);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, 100); // 100 ms
                }
                catch(Exception ex){
                    try {
                        ex.printStackTrace();
                    }catch(Exception ex2){
                        ex2.printStackTrace();
                    }
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage == null) {
            Log.d("FCMService", "remoteMessage is null");
            return;
        }

        Log.d("FCMService", "From: " + remoteMessage.getFrom());
        Log.d("FCMService", "Collapse: " + remoteMessage.getCollapseKey());
        Log.d("FCMService", "MessageId: " + remoteMessage.getMessageId());
        Log.d("FCMService", "MessageType: " + remoteMessage.getMessageType());
        Log.d("FCMService", "SentTime: " + remoteMessage.getSentTime());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // A non-empty getData() map takes this branch, and getNotification() is consulted only as
            // a fallback.
            Log.d("FCMService", "Message data payload: " + remoteMessage.getData());

            try {
                Map<String, String> data = remoteMessage.getData();

                String title = getApplicationContext().getResources().getString(R.string.lorrerel_app_title);
                String channelId = getApplicationContext().getResources().getString(R.string.lorrerel_push_default_channel);
                String message = "";

                // Messages carrying af-uinstall-tracking are dropped without a notification.
                if( data.containsKey("af-uinstall-tracking")) {
                    return;
                }

                // Values from the data payload take precedence over the notification payload.
                if(data != null && data.containsKey("title")){
                    // A title key with an empty value keeps the resource default and skips the
                    // getNotification() fallback.
                    if (!TextUtils.isEmpty(data.get("title"))){
                        title = data.get("title");
                    }
                }
                else{
                    if(remoteMessage.getNotification() != null && !TextUtils.isEmpty(remoteMessage.getNotification().getTitle())){
                        title = remoteMessage.getNotification().getTitle();
                    }
                }

                if(data != null && data.containsKey("channel")){
                    // The channel is taken as given, even when empty.
                    channelId = data.get("channel");
                }

                if(data != null && data.containsKey("content")){
                    // The content is used even when empty, and in that case buildNotification
                    // shows nothing.
                    message = data.get("content");
                }
                else{
                    if(remoteMessage.getNotification() != null &&  !TextUtils.isEmpty(remoteMessage.getNotification().getBody())){
                        message = remoteMessage.getNotification().getBody();
                    }
                }

                showNotification(title, message, -1,channelId);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        else{
            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                Log.d("FCMService", "Message Notification Title: " + remoteMessage.getNotification().getTitle());
                Log.d("FCMService", "Message Notification Title localization key: " + remoteMessage.getNotification().getTitleLocalizationKey());
                Log.d("FCMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
                Log.d("FCMService", "Message Notification Body localization key: " + remoteMessage.getNotification().getBodyLocalizationKey());
                Log.d("FCMService", "Message Notification Tag: " + remoteMessage.getNotification().getTag());

                try{

                    // These are the same defaults as the data branch. If getNotification().getBody() is empty,
                    // nothing is shown.
                    String title = getApplicationContext().getResources().getString(R.string.lorrerel_app_title);
                    String channelId = getApplicationContext().getResources().getString(R.string.lorrerel_push_default_channel);
                    if(!TextUtils.isEmpty(remoteMessage.getNotification().getTitle())){
                        title = remoteMessage.getNotification().getTitle();
                    }
                    showNotification(title, remoteMessage.getNotification().getBody(),-1, channelId);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each refreshed token is handed to AppsFlyer for uninstall tracking.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }
}
