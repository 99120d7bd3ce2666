/*
 * Runnable that plays the alert sound and vibration for a push notification, as the handler's
 * notification advice decides for the current conversation and message. Nothing happens when no
 * advice is set. Sound and vibration are checked separately, so either, both or neither may fire.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import com.alibaba.mobileim.aop.pointcuts.notification.CustomerNotificationAdvice;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;

import java.io.IOException;

public class NotificationSoundRunnable implements Runnable {
    final IMPushNotificationHandler handler;
    public NotificationSoundRunnable(IMPushNotificationHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run()
    {

        if (IMPushNotificationHandler.getNotificationAdvice(handler) != null) {
            if (((CustomerNotificationAdvice) IMPushNotificationHandler.getNotificationAdvice(handler)).needSound(IMPushNotificationHandler.getConversation(handler), IMPushNotificationHandler.getMessage(handler))) {
                int soundid = IMPushNotificationHandler.getSoundResId(handler);

                Uri uri = Uri.parse("android.resource://" + IMPushNotificationHandler.getContext(handler).getPackageName() + "/" + soundid);
                MediaPlayer mMediaPlayer = new MediaPlayer();
                try {
                    mMediaPlayer.setDataSource(IMPushNotificationHandler.getContext(handler), uri);
                    // prepare() is synchronous and blocks the running thread until the sound is
                    // loaded.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                    mMediaPlayer.setOnCompletionListener(IMPushNotificationHandler.getCompletionListener(handler));
                } catch (IOException e) {
                    Logger3.e(IMPushNotificationHandler.getTag(), "run: notifyRunnable--", e);
                    // A player that failed to load is released here so its native resources are
                    // freed.
                    mMediaPlayer.release();
                }

            }
            // In the vibrate call below, a repeat index of -1 plays the pattern once without
            // looping.
            if (((CustomerNotificationAdvice) IMPushNotificationHandler.getNotificationAdvice(handler)).needVibrator(IMPushNotificationHandler.getConversation(handler), IMPushNotificationHandler.getMessage(handler))) {
                ((Vibrator) IMPushNotificationHandler.getContext(handler).getSystemService(Context.VIBRATOR_SERVICE)).vibrate(IMPushNotificationHandler.getVibratePattern(), -1);
            }
        }
    }
}
