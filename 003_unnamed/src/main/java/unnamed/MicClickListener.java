/*
 * Toggles voice capture from the mic button. An idle tap starts recording unless the last stop was
 * under a second ago. A tap while recording stops the recognizer and resets the button image, the
 * wave view and the recording flags.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.speech.SpeechControlActivity;

/**
 * 麦克风按钮监听事件
 */
public class MicClickListener implements View.OnClickListener {

    final SpeechControlActivity activity;

    public MicClickListener(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The device list is cleared on every tap, before either branch runs.
        SpeechControlActivity.clearDeviceList(this.activity);
        if (!SpeechControlActivity.isRecording(this.activity)) {

            //避免多次点击导致的问题
            if (System.currentTimeMillis() - SpeechControlActivity.getLastClickTime(this.activity) > 1000) {
                SpeechControlActivity.setRecording(this.activity, true);
                SpeechControlActivity.startSpeech(this.activity);
            }
        } else {
            // With no recognizer, a tap while recording changes nothing beyond the list clear, and
            // recording stays true.
            if (SpeechControlActivity.getRecognizer(this.activity) != null) {
                SpeechControlActivity.setLastClickTime(this.activity, System.currentTimeMillis());
                SpeechControlActivity.getRecognizer(this.activity).stop();
                SpeechControlActivity.getMicButton(this.activity).setImageResource(ResourceIds3.Drawable2.micIdle);
                SpeechControlActivity.setMicActive(this.activity, false);
                SpeechControlActivity.getWaveView(this.activity).stopLargeWaveTimerCounter();
                SpeechControlActivity.getWaveView(this.activity).restoreLargeWaveStatus();
                SpeechControlActivity.setRecording(this.activity, false);
            }
        }
    }
}
