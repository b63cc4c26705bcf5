/*
 * Receives push messages from Firebase Cloud Messaging and turns each one into at most one system
 * notification that opens the app's launcher activity. onMessageReceived takes the title, body,
 * channel and image URL from the data payload when there is one, falling back to the notification
 * payload and to string resources, then calls showNotification. showNotification finds the
 * launcher class and hands everything to showDefaultNotification, which creates the channel, may
 * download the image through downloadBitmap, and posts under one fixed id. A message whose body
 * ends up empty produces no notification.
 */
package io.lorrerel.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class LorreRelFCMService extends FirebaseMessagingService {

    /**
     * Firebase calls this for each incoming message. Either branch below makes exactly one
     * showNotification call or none, and any exception while building the notification is printed
     * and swallowed so the service keeps running.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // This guard must come before the debug logging below, because that logging dereferences
        // the message.
        if (remoteMessage == null) {
            Log.d("FCMService", "remoteMessage is null");
            return;
        }

        Log.d(
                "FCMService",
                "From: " + remoteMessage.getFrom()
        );
        Log.d(
                "FCMService",
                "Collapse: " + remoteMessage.getCollapseKey()
        );
        Log.d(
                "FCMService",
                "MessageId: " + remoteMessage.getMessageId()
        );
        Log.d(
                "FCMService",
                "MessageType: " + remoteMessage.getMessageType()
        );
        Log.d(
                "FCMService",
                "SentTime: " + remoteMessage.getSentTime()
        );

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Only a non-empty data map takes this branch. In that case the notification payload
            // is used only as a fallback for the title and the body.
            Log.d("FCMService", "Message data payload: " + remoteMessage.getData());
            try {
                // The keys read here are title, channel, content and imageUrl. Any other entry in
                // the map is ignored.
                Map<String, String> message = remoteMessage.getData();
                // These resource strings are defaults that the payload may override. If a resource
                // is missing, the exception is caught below and nothing is shown.
                String title = getApplicationContext().getResources().getString(ResourceIds.lorrerel_app_title);
                String channel = getApplicationContext().getResources().getString(ResourceIds.lorrerel_push_default_channel);

                // A title key that is present but empty keeps the resource default and does not
                // fall back to the notification title. The notification title is used only when
                // the key is absent. For example, data {title:""} with a notification titled
                // "Sale" shows the app title.
                if(message != null && message.containsKey("title")) {
                    if(!TextUtils.isEmpty(message.get("title")))
                        title = message.get("title");
                } else {
                    if(remoteMessage.getNotification() != null) {
                        if(!TextUtils.isEmpty(remoteMessage.getNotification().getTitle()))
                            title = remoteMessage.getNotification().getTitle();
                    }
                }
                // The channel value is taken as it is, even when empty. It becomes both the id and
                // the visible name of the channel that showDefaultNotification creates.
                if(message != null && message.containsKey("channel")) {
                    channel = message.get("channel");
                }

                String content = "";
                // A content key that is present wins even when it is empty, and empty content
                // makes showDefaultNotification return without posting. So data {content:""}
                // yields no notification even when the notification body is set.
                if(message != null && message.containsKey("content")) {
                    content = message.get("content");
                } else {
                    if(remoteMessage.getNotification() != null) {
                        if(!TextUtils.isEmpty(remoteMessage.getNotification().getBody()))
                            content = remoteMessage.getNotification().getBody();
                    }
                }

                String img = "";
                if(message != null && message.containsKey("imageUrl")) {
                    img = message.get("imageUrl");
                }

                // Passing -1 means no large-icon resource, so only a downloaded image can supply a
                // large icon.
                showNotification(title, content, -1, channel, img);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Without data, only a notification payload produces a notification. A message
            // carrying neither is logged and dropped.
            if (remoteMessage.getNotification() != null) {
                Log.d(
                        "FCMService",
                        "Message Notification Title: " + remoteMessage.getNotification().getTitle()
                );
                Log.d(
                        "FCMService",
                        "Message Notification Title localization key: " + remoteMessage.getNotification().getTitleLocalizationKey()
                );
                Log.d(
                        "FCMService",
                        "Message Notification Body: " + remoteMessage.getNotification().getBody()
                );
                Log.d(
                        "FCMService",
                        "Message Notification Body localization key: " + remoteMessage.getNotification().getBodyLocalizationKey()
                );
                Log.d(
                        "FCMService",
                        "Message Notification Tag: " + remoteMessage.getNotification().getTag()
                );

                try {
                    // These are the same defaults as the data branch, but this payload can supply
                    // neither a channel nor an image. The default channel is therefore always
                    // used, with no picture.
                    String title = getApplicationContext().getResources().getString(ResourceIds.lorrerel_app_title);
                    String channel = getApplicationContext().getResources().getString(ResourceIds.lorrerel_push_default_channel);
                    String img = "";
                    if( !TextUtils.isEmpty(remoteMessage.getNotification().getTitle()) )
                        title = remoteMessage.getNotification().getTitle();
                    // The body may be null or empty here, and in that case showDefaultNotification
                    // posts nothing.
                    showNotification(title, remoteMessage.getNotification().getBody(), -1, channel, img);
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks the small icon up by name at runtime. getIdentifier returns 0 when no such drawable
     * exists in the app package.
     */
    private int getSmallIconResId(Context context) {
        return context.getResources().getIdentifier("ic_stat_lorrerel_small", "drawable", context.getPackageName());
    }

    /**
     * Finds the app's launcher activity so that tapping the notification opens it. If the package
     * has no launch intent, the chained call throws and the method returns without posting
     * anything.
     */
    private void showNotification(final String title, final String msg, int defaultIcon, String channel, String imgUrl) {
        String className = "";
        try {

            final String packageName = getApplicationContext().getPackageName();
            Context context = getApplicationContext();
            String LaunchClassPackage = context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();
            Log.d("FCMService", "Class = " + LaunchClassPackage);

            className = LaunchClassPackage;

        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        try {
            // If this first attempt throws, for example because Class.forName fails, the same call
            // is retried once on the main thread after 100 ms. Failures in the retry are only
            // printed.
            showDefaultNotification(title, msg, defaultIcon, Class.forName(className), channel, imgUrl);
        } catch(Exception ex) {
            try {
                final String finalClass = className;
                final String finalMsg1 = msg;
                final String finalTitle = title;
                final int finalDefaultIcon = defaultIcon;
                final String finalChannel = channel;
                final String finalImgUrl = imgUrl;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        try {
                            showDefaultNotification(finalTitle, finalMsg1, finalDefaultIcon, Class.forName(finalClass), finalChannel, finalImgUrl);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 100);
            } catch(Exception ex1) {
                try {
                    ex1.printStackTrace();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds and posts the notification. Every post uses id 100, so each new message replaces the
     * one currently shown instead of adding another.
     */
    private void showDefaultNotification(final String title, final String msg, int defaultIcon, Class startClass, String channel, String imgUrl) {
        Log.d("FCMService", "makeDefaultNoti - " + title + ", message : " + msg);
        // A null or empty message stops here, before any intent, channel or image work.
        if(TextUtils.isEmpty(msg) == true) return;

        // The intent is shaped like a launcher tap. NEW_TASK is needed because it is started from
        // outside an activity.
        Intent i = new Intent(getApplicationContext(), startClass);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = null;
        // From Android 12 (S), a PendingIntent must state its mutability, so IMMUTABLE is added
        // there. Request code 0 with UPDATE_CURRENT means one shared PendingIntent whose intent is
        // refreshed on each post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i,  PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist from API 26 on. Creating a channel again under an existing
        // id is allowed, so this runs on every post.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel(channel, channel,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channel);
        builder.setSmallIcon(getSmallIconResId(getApplicationContext()));
        builder.setTicker(msg);
        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.setAutoCancel(true);

        if (defaultIcon != -1)
            builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), defaultIcon));

        Bitmap picture = null;
        // The image is downloaded synchronously inside this call. If the URL is absent or the
        // download fails, the big-text style is used instead.
        if(!TextUtils.isEmpty(imgUrl)) {
            picture = downloadBitmap(imgUrl);
        }
        if (picture != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            builder.setLargeIcon(picture);
            bigPictureStyle.bigPicture(picture);
            // Clearing bigLargeIcon hides the large icon while the notification is expanded, so
            // the picture is not shown twice.
            bigPictureStyle.bigLargeIcon(null);
            builder.setStyle(bigPictureStyle);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(msg);
            builder.setStyle(bigTextStyle);
        }

        builder.setContentIntent(pendingIntent);
        builder.setDefaults(android.app.Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationManager.notify(100, builder.build());
    }

    /**
     * Blocks on Glide's future until the image is decoded at a square size of 64 dp in pixels. For
     * example, a density of 3.0 gives 192 by 192. Every failure is logged and returns null, which
     * the caller treats as having no picture.
     */
    private Bitmap downloadBitmap(String url) {
        //setting the dimension of the image to be fetched
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        int size = Math.round(64 * density);
        try {
            return com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(url).asBitmap()
                    .into(size, size)
                    .get();
        }
        catch(ExecutionException ee) {
            Log.e("FCMService", "ExecutionException occurs. check the trace log.");
            ee.printStackTrace();
        } catch (InterruptedException ie) {
            Log.e("FCMService", "InterruptedException occurs. check the trace log.");
            ie.printStackTrace();
        }
        catch (Exception e) {
            Log.e("FCMService", "Exception occurs. check the trace log.");
            e.printStackTrace();
        }
        return null;
    }
}
