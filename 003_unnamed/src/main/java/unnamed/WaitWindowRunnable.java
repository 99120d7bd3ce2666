/*
 * Waits until the activity's window is attached, then leaves the action text 500 px up and fully
 * transparent, the same end state as TextAnimator's dismiss animation.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class WaitWindowRunnable implements Runnable {

    final SpeechControlActivity activity;

    public WaitWindowRunnable(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Polls every 10 ms; because it sleeps, running it on the UI thread would block that
        // thread.
        while (true) {
            View rootView = this.activity.getWindow().getDecorView();
            if (rootView.getWindowToken() != null)
                break;

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // On interrupt the flag is restored and the method returns without hiding the
                // text.
                Thread.currentThread().interrupt();
                return;
            }
        }

        final SpeechControlActivity target = this.activity;
        // The view changes are posted to the UI thread, since this loop runs on another thread.
        target.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpeechControlActivity.getActionText(target).setTranslationY(-500);
                SpeechControlActivity.getActionText(target).setAlpha(0);
            }
        });
    }

}
