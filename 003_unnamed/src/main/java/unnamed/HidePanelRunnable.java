/*
 * Moves the action text 500 px up, the offset TextAnimator's dismiss uses, without changing its
 * alpha or visibility.
 */
package unnamed;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class HidePanelRunnable implements Runnable {

    final SpeechControlActivity activity;

    public HidePanelRunnable(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpeechControlActivity.getActionText(this.activity).setTranslationY(-500);
    }
}
