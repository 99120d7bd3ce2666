package unnamed;

import com.taobao.speech.sdktest.TestASRActivity;

/** The speech test page keeps the audio of each recording that ends. */
public class ActivityRecognizeListener extends RecognizerCallbacks {
    private final TestASRActivity activity;

    public ActivityRecognizeListener(TestASRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopRecording(SpeechRecognizer recognize) {
        activity.saveAudio(recognize);
    }
}
