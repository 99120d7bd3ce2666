/*
 * Shows the stored text through a new ToastHelper3 on the stored activity each time it runs.
 */
package unnamed;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class ToastRunnable3 implements Runnable {
    final SpeechControlActivity activity;
    final String text;

    public ToastRunnable3(SpeechControlActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        new ToastHelper3().toast(this.activity, text);
    }
}
