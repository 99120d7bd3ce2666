/*
 * When run, schedules UnsupportedDeviceRunnable 200 ms later, which clears the device list and
 * shows a not-supported message.
 */
package unnamed;

import android.os.Handler;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class DelayedUnsupportedRunnable implements Runnable {

    final SpeechControlActivity activity;

    public DelayedUnsupportedRunnable(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // new Handler() uses the calling thread's Looper, so run must execute on a thread that has
        // one.
        new Handler().postDelayed(new UnsupportedDeviceRunnable(DelayedUnsupportedRunnable.this), 200);
    }
}
