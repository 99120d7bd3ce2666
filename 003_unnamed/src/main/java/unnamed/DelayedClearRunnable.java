/*
 * When run, schedules SuccessTextRunnable 200 ms later, which clears the device list and shows a
 * success phrase.
 */
package unnamed;

import android.os.Handler;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class DelayedClearRunnable implements Runnable {

    final SpeechControlActivity activity;

    public DelayedClearRunnable(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // new Handler() uses the calling thread's Looper, so run must execute on a thread that has
        // one.
        new Handler().postDelayed(new SuccessTextRunnable(DelayedClearRunnable.this), 200);
    }
}
