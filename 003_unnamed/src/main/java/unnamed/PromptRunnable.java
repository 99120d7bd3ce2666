/*
 * Stores a new SpeechResultDialog, built with empty text, on the activity through setResultDialog.
 */
package unnamed;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class PromptRunnable implements Runnable {

    final SpeechControlActivity activity;

    public PromptRunnable(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpeechControlActivity.setResultDialog(this.activity, new SpeechResultDialog(this.activity, ""));

    }
}
