/*
 * Runnable that tears down the shared IMPushNotificationHandler instance. It releases the held
 * MediaPlayer, drops the vibrator reference and clears the instance, and returns early when no
 * instance exists.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Vibrator;

import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;

public final class NotificationStopRunnable implements Runnable {
    @Override
    public void run() {
        if (IMPushNotificationHandler.getInstance() == null) {
            return;
        }
        // The instance is checked again under the class lock because another thread may clear it
        // between the first check and taking the lock.
        synchronized (IMPushNotificationHandler.class) {
            if (IMPushNotificationHandler.getInstance() == null) {
                return;
            }
            if (IMPushNotificationHandler.getMediaPlayer(IMPushNotificationHandler.getInstance()) != null) {
                IMPushNotificationHandler.getMediaPlayer(IMPushNotificationHandler.getInstance()).release();
                // The field is nulled after release so the handler no longer holds a released
                // player.
                IMPushNotificationHandler.setMediaPlayer(IMPushNotificationHandler.getInstance(), (MediaPlayer) null);
            }
            IMPushNotificationHandler.setVibrator(IMPushNotificationHandler.getInstance(), (Vibrator) null);
            IMPushNotificationHandler.setInstance(null);
        }
    }
}
