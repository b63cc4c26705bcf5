package androidx.core.app;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for androidx.core's NotificationCompat (an AAR that is not on Maven Central), with the
 * members the code calls under the names it calls them (mangled ones included). The builder builds
 * a real android.app.Notification through android.app.Notification.Builder.
 */
public class NotificationCompat {
    public static final int PRIORITY_MAX = 2;

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** setSmallIcon */
        public Builder t(int icon) { builder.setSmallIcon(icon); return this; }
        /** setTicker */
        public Builder w(CharSequence text) { builder.setTicker(text); return this; }
        /** setContentTitle */
        public Builder k(CharSequence title) { builder.setContentTitle(title); return this; }
        /** setContentText */
        public Builder j(CharSequence text) { builder.setContentText(text); return this; }
        /** setAutoCancel */
        public Builder f(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        /** setPriority */
        public Builder s(int priority) { builder.setPriority(priority); return this; }
        /** setContentIntent */
        public Builder i(android.app.PendingIntent intent) { builder.setContentIntent(intent); return this; }
        /** setDefaults */
        public Builder l(int defaults) { builder.setDefaults(defaults); return this; }
        public Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }
        public Builder setStyle(Style style) { builder.setStyle(style.style); return this; }
        public Builder setSound(Uri sound) { builder.setSound(sound); return this; }
        /** build */
        public Notification b() { return builder.build(); }
    }

    public abstract static class Style {
        final Notification.Style style;

        Style(Notification.Style style) { this.style = style; }
    }

    /** BigTextStyle */
    public static class c_2 extends Style {
        public c_2() { super(new Notification.BigTextStyle()); }

        /** setBigContentTitle */
        public c_2 h(CharSequence title) { ((Notification.BigTextStyle) style).setBigContentTitle(title); return this; }
        /** bigText */
        public c_2 g(CharSequence text) { ((Notification.BigTextStyle) style).bigText(text); return this; }
    }

    public static class BigPictureStyle extends Style {
        public BigPictureStyle() { super(new Notification.BigPictureStyle()); }

        /** bigPicture */
        public BigPictureStyle h(Bitmap picture) { ((Notification.BigPictureStyle) style).bigPicture(picture); return this; }
        /** bigLargeIcon */
        public BigPictureStyle g(Bitmap icon) { ((Notification.BigPictureStyle) style).bigLargeIcon(icon); return this; }
    }
}
