/*
 * Builds and posts notifications that use one launcher icon as both small and large icon.
 * setNotification picks the builder by platform level: from Android O it first registers the
 * high-importance channel "channel_1" and builds on that channel, and below O it uses a
 * NotificationCompat builder with high priority. sendNotification then posts the result through
 * the NotificationManager, which is looked up on first use and cached.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper extends ContextWrapper {

    Bitmap largeIcon;
    private NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);

        // Decoded once per helper, so every notification built by this instance reuses the same
        // bitmap.
        largeIcon = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.launch_icon);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        int important = NotificationManager.IMPORTANCE_HIGH;

        // This id must match the one getChannelNotification builds with; on O or later a
        // notification naming a channel that was never created is not shown.
        NotificationChannel notificationChannel = new NotificationChannel("channel_1", "channel_name_1"
                , important);
        getManager().createNotificationChannel(notificationChannel);
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return manager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String message) {
        return
                new Notification.Builder(getApplicationContext(), "channel_1")
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(ResourceIds.Drawable2.launch_icon)
                        .setLargeIcon(largeIcon)
                        .setAutoCancel(true);
    }

    public NotificationCompat.Builder getNotification_25(String title, String message) {
        return
                new NotificationCompat.Builder(getApplicationContext())
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(ResourceIds.Drawable2.launch_icon)
                        .setLargeIcon(largeIcon)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true);
    }

    public void sendNotification(String title, String message, int notificationId, PendingIntent pendingIntent) {
        Notification notification = setNotification(title, message, pendingIntent);

        // Posting again with the same notificationId replaces the notification already shown under
        // that id.
        getManager().notify(notificationId, notification);
    }

    public Notification setNotification(String title, String message, PendingIntent pendingIntent) {
        Notification notification;
        // The pending intent is attached as the content intent on both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification.Builder builder = getChannelNotification(title, message).setContentIntent(pendingIntent);

            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = getNotification_25(title, message).setContentIntent(pendingIntent);
            notification = builder.build();
        }

        return notification;
    }
}
