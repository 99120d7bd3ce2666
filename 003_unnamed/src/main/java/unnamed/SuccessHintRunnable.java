/*
 * Shows a random success phrase and deactivates the mic without touching the device list. A tap on
 * the phrase re-runs the last query through SuccessClickListener.
 */
package unnamed;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class SuccessHintRunnable implements Runnable {

    final SpeechControlActivity activity;

    public SuccessHintRunnable(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpeechControlActivity.showActionText(this.activity, SpeechConfig.getSuccessText());

        SpeechControlActivity.getActionText(this.activity).setOnClickListener(new SuccessClickListener(SuccessHintRunnable.this));
        SpeechControlActivity.setMicActive(this.activity, false);
    }
}
