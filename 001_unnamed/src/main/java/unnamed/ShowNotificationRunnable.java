/*
 * Builds and posts the status-bar notification for the handler's current push message. Text,
 * ticker and tap intent come from a CustomerNotificationAdvice when one is set, and fall back to
 * handler defaults otherwise. Sound and vibration come from the advice or, without one, from the
 * notification config, and then pass a time-based throttle. The notification is posted under an id
 * hashed from the handler's notification key, and the same id and notification go to the
 * foreground service when one is set.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.mobileim.aop.pointcuts.notification.CustomerNotificationAdvice;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;

import java.util.HashMap;

public class ShowNotificationRunnable implements Runnable {
    final IMPushNotificationHandler handler;

    public ShowNotificationRunnable(IMPushNotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (IMPushNotificationHandler.getContext(handler) == null) {
            return;
        }
        // NotificationStateResetRunnable nulls both of these; with either one missing there is no
        // current message to show.
        if ((IMPushNotificationHandler.getMessage(handler) == null) || (IMPushNotificationHandler.getMessageList(handler) == null)) {
            return;
        }
        String sendNick = IMPushNotificationHandler.getSenderNick(handler);
        String msgTips;
        String latestStr = "";
        LogUploader2.d(IMPushNotificationHandler.getTag(), "notification push sendNick=" + sendNick);
        HashMap msg_property = IMPushNotificationHandler.getMessageProperties(handler);

        Intent intent = IMPushNotificationHandler.buildNotificationIntent(handler, msg_property);
        Intent customIntent;
        if ((IMPushNotificationHandler.getNotificationAdvice(handler) != null) && ((IMPushNotificationHandler.getNotificationAdvice(handler) instanceof CustomerNotificationAdvice))) {
            // The integer stored under this property key is passed to every advice call. The
            // intValue() calls below throw if it is absent.
            latestStr = ((CustomerNotificationAdvice) IMPushNotificationHandler.getNotificationAdvice(handler)).getNotificationTips(IMPushNotificationHandler.getConversation(handler), IMPushNotificationHandler.getMessage(handler), (Integer) msg_property.get("\u65fa\u65fa"));
            msgTips = ((CustomerNotificationAdvice) IMPushNotificationHandler.getNotificationAdvice(handler)).getTicker(IMPushNotificationHandler.getConversation(handler), IMPushNotificationHandler.getMessage(handler), (Integer) msg_property.get("\u65fa\u65fa"));
            customIntent = ((CustomerNotificationAdvice) IMPushNotificationHandler.getNotificationAdvice(handler)).getCustomNotificationIntent(IMPushNotificationHandler.getConversation(handler), IMPushNotificationHandler.getMessage(handler), ((Integer) msg_property.get("\u65fa\u65fa")).intValue());

            // The intent comes from three sources, in order: the advice's own intent, then the
            // advice variant that is given the default intent, then the default intent. For
            // example, if both advice calls return null, the handler-built intent is used.
            if (customIntent == null) {
                customIntent = ((CustomerNotificationAdvice) IMPushNotificationHandler.getNotificationAdvice(handler)).getCustomNotificationIntent(intent, IMPushNotificationHandler.getConversation(handler), IMPushNotificationHandler.getMessage(handler), ((Integer) msg_property.get("\u65fa\u65fa")).intValue());
            }
            if (customIntent == null) {
                customIntent = intent;
            }
        } else {
            msgTips = "";
            customIntent = intent;
        }
        LogUploader2.d(IMPushNotificationHandler.getTag(), "notification text = " + latestStr + " intent:" + customIntent);
        // This is reached only when the handler-built intent is itself null.
        if (customIntent == null) {
            return;
        }
        customIntent.putExtra("sampleCaller", "push");
        // The request code is the notification key's hash, so each key gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one for the same key.
        PendingIntent pendingIntent = PendingIntent.getActivity(IMPushNotificationHandler.getContext(handler), IMPushNotificationHandler.getNotificationKey(handler).hashCode(), customIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The ticker is defaulted first because the default body text is built from it.
        if (TextUtils.isEmpty(msgTips)) {
            LogUploader2.d(IMPushNotificationHandler.getTag(), "use sdk default notification ticker");
            msgTips = IMPushNotificationHandler.getDefaultTicker(handler, sendNick);
        }
        if (TextUtils.isEmpty(latestStr)) {
            LogUploader2.d(IMPushNotificationHandler.getTag(), "use sdk default notification text");
            latestStr = IMPushNotificationHandler.getDefaultNotificationText(handler, msg_property, IMPushNotificationHandler.getContext(handler), msgTips, sendNick);
        }
        // If even the default body is empty, nothing is posted and the pending state is left as it
        // is.
        if (TextUtils.isEmpty(latestStr)) {
            return;
        }

        // The pending state is reset only here, once the notification is certain to be built.
        IMPushNotificationHandler.resetPendingState(handler);
        Notification.Builder localBuilder = new Notification.Builder(IMPushNotificationHandler.getContext(handler));
        Uri vibratoruri = null;

        localBuilder.setWhen(System.currentTimeMillis());
        localBuilder.setTicker(msgTips);
        localBuilder.setSmallIcon(IMPushNotificationHandler.getSmallIconResId(handler));

        if ((IMPushNotificationHandler.getNotificationAdvice(handler) != null) && ((IMPushNotificationHandler.getNotificationAdvice(handler) instanceof CustomerNotificationAdvice))) {
            if (((CustomerNotificationAdvice) IMPushNotificationHandler.getNotificationAdvice(handler)).needVibrator(IMPushNotificationHandler.getConversation(handler), IMPushNotificationHandler.getMessage(handler))) {
                localBuilder.setVibrate(IMPushNotificationHandler.getVibratePattern());
            }
            if (((CustomerNotificationAdvice) IMPushNotificationHandler.getNotificationAdvice(handler)).needSound(IMPushNotificationHandler.getConversation(handler), IMPushNotificationHandler.getMessage(handler))) {
                int soundid = IMPushNotificationHandler.getSoundResId(handler);
                vibratoruri = Uri.parse("android.resource://" + IMPushNotificationHandler.getContext(handler).getPackageName() + "/" + soundid);
            }
        } else if ((IMPushNotificationHandler.getNotificationConfig(handler) == null) || (IMPushNotificationHandler.getNotificationConfig(handler).isPhoneVibrator())) {
            localBuilder.setVibrate(IMPushNotificationHandler.getVibratePattern());

            int soundid2 = ResourceIdHelper.getRawIdByName(IMPushNotificationHandler.getContext(handler), "aliwx_sent");

            vibratoruri = Uri.parse("android.resource://" + IMPushNotificationHandler.getContext(handler).getPackageName() + "/" + soundid2);
        }
        localBuilder.setSound(vibratoruri);
        // Mute sound and vibration when the previous alert was less than 5 seconds ago
        if (!(IMChannel.sIsDiscardFrequent)) {
            // Throttling applies only while IMChannel.sIsDiscardFrequent is false.
            long currentTime = System.currentTimeMillis();
            // A gap of 0 or less, as when the clock moved back, counts as no recent alert. For
            // example, with the last alert at 10000 and now at 15000, the 5000 ms gap mutes this
            // alert and the mark stays at 10000. At 16000 the 6000 ms gap lets the alert play, and
            // 16000 becomes the new mark.
            if ((currentTime - IMPushNotificationHandler.getLastAlertTime(handler) <= 5000) && (currentTime - IMPushNotificationHandler.getLastAlertTime(handler) > 0)) {
                localBuilder.setSound(null);
                localBuilder.setVibrate(null);
                vibratoruri = null;
            } else {
                IMPushNotificationHandler.setLastAlertTime(handler, currentTime);
            }
        }
        // This path runs after the throttle and sets the sound only if the throttle did not mute
        // it.
        if ((IMPushNotificationHandler.useMusicStream(handler)) && (vibratoruri != null)) {
            // STREAM_MUSIC routes the sound through the media volume instead of the notification
            // volume.
            localBuilder.setSound(vibratoruri, AudioManager.STREAM_MUSIC);
        }
        localBuilder.setLights(Color.GREEN, 300, 1000);

        // setOnlyAlertOnce stops updates to a notification already shown under the same id from
        // alerting again. Auto-cancel removes the notification when it is tapped.
        localBuilder.setOnlyAlertOnce(true);
        localBuilder.setAutoCancel(true);
        localBuilder.setContentTitle(IMPushNotificationHandler.getContentTitle(handler));
        localBuilder.setContentText(latestStr);
        localBuilder.setContentIntent(pendingIntent);

        LogUploader2.d(IMPushNotificationHandler.getTag(), "notification latestStr = " + latestStr + " intent:" + customIntent + " msgTips=" + msgTips);

        Notification notification = null;
        // Builder.getNotification() is used before Jelly Bean, where build() is not available.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = localBuilder.getNotification();
        } else {
            notification = localBuilder.build();
        }
        if (IMPushNotificationHandler.getNotificationManager(handler) == null) {
            IMPushNotificationHandler.setNotificationManager(handler, (NotificationManager) IMPushNotificationHandler.getContext(handler).getSystemService(Context.NOTIFICATION_SERVICE));
        }
        try {
            // The notification id is the same key hash as the PendingIntent request code, so a new
            // message for the same key replaces the shown notification. A RuntimeException from
            // the system is logged and the run continues.
            IMPushNotificationHandler.getNotificationManager(handler).notify(IMPushNotificationHandler.getNotificationKey(handler).hashCode(), notification);
        } catch (RuntimeException e) {
            LogUploader2.w(IMPushNotificationHandler.getTag(), e);
            LogUploader2.w(IMPushNotificationHandler.getTag(), e);
        }
        if (IMPushNotificationHandler.getForegroundService(handler) != null) {
            // When a foreground service is set, the same notification under the same id also keeps
            // that service in the foreground.
            IMPushNotificationHandler.getForegroundService(handler).startForeground(IMPushNotificationHandler.getNotificationKey(handler).hashCode(), notification);
        }
        LogUploader2.d(IMPushNotificationHandler.getTag(), "show notify" + System.currentTimeMillis());
    }
}
