/*
 * Posts a system status-bar notification for any builder with priority 1 or more. On Android 8.0
 * and later, when the app also targets 8.0 or later, the title, description and intent go to
 * NotificationHelper with a random id. Otherwise a Notification is built here with a custom layout
 * and posted through NotificationManager, using an id from a shared counter. Background and
 * lock-screen scenes use the same path.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 发送系统通知
 */

public class SystemNotificationExecutor extends NotificationExecutor {

    /**
     * Shared by all instances. incrementAndGet makes the first id 0x1101, so ids from this path
     * never start below that.
     */
    protected static AtomicInteger notificationIdCounter = new AtomicInteger(0x1100);

    public SystemNotificationExecutor() {
        this.priority = 1;
    }

    protected Notification buildNotification(Context context, NotificationBuilder notificationBuilder) {
        // Fill those data fields
        Notification.Builder nb = new Notification.Builder(context);
        nb.setContentTitle(notificationBuilder.getTitle());
        nb.setContentText(notificationBuilder.getDescription());
        nb.setTicker(notificationBuilder.getTicker());
        nb.setSmallIcon(ResourceIds.Drawable2.launch_icon);
        nb.setWhen(System.currentTimeMillis());
        Uri sound = notificationBuilder.getUri();
        if (sound != null) {
            nb.setSound(sound);
        }
        if (notificationBuilder.getVibrate() != null) {
            nb.setVibrate(notificationBuilder.getVibrate());
        }
        nb.setLights(notificationBuilder.getLedColor(), notificationBuilder.getLedOn(), notificationBuilder.getLedOff());
        nb.setContentIntent(notificationBuilder.getIntent());
        if (notificationBuilder.isAutoCancel()) {
            nb.setAutoCancel(true);
        }
        // Priority 10 or more applies DEFAULT_ALL, so the system uses its default sound, vibration
        // and lights instead of the builder's.
        if (notificationBuilder.getPriority() >= 10)
        nb.setDefaults(Notification.DEFAULT_ALL);

        Notification notification;
        // Notification.Builder.build() only exists from Jelly Bean on, so older releases use
        // getNotification().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = nb.getNotification();
        } else {
            notification = nb.build();
        }

        // The custom view replaces the standard content layout. It shows the description, the
        // title, the HH:mm time at build and the large icon if one is set.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceIds.Layout.notifacation_alink);
        contentView.setTextViewText(ResourceIds.ViewIds.textview_notification_content, notificationBuilder.getDescription());
        contentView.setTextViewText(ResourceIds.ViewIds.textview_notification_title, notificationBuilder.getTitle());
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        contentView.setTextViewText(ResourceIds.ViewIds.textview_notification_time, time);
        if (notificationBuilder.largeIcon != null) {
            contentView.setImageViewBitmap(ResourceIds.ViewIds.imageview_notifacation, notificationBuilder.largeIcon);
        }

        notification.contentView = contentView;
        return notification;
    }

    protected int nextNotificationId() {
        return notificationIdCounter.incrementAndGet();
    }

    @Override
    protected void showAtFront(Context context, NotificationBuilder notificationBuilder) {
        /*针对Android 8.0进行适配*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            String message = notificationBuilder.getDescription();
            final int min = 1;
            final int max = 10000;
            // Math.random() is in [0, 1), so the id falls between 1 and 10000. For example, 0.5
            // gives 5001.
            final int id = (int) (Math.random() * max + min);
            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.sendNotification(notificationBuilder.getTitle(), message, id, notificationBuilder.getIntent());
        } else {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(nextNotificationId(), buildNotification(context, notificationBuilder));
        }
    }

    @Override
    protected void showInBackground(Context context, NotificationBuilder notificationBuilder) {
        showAtFront(context, notificationBuilder);
    }

    @Override
    protected void showOnLockScreen(Context context, NotificationBuilder notificationBuilder) {
        showAtFront(context, notificationBuilder);
    }
}
