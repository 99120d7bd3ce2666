package unnamed;

import com.taobao.speech.asr.RecognizeListener;
import com.taobao.speech.sdktest.TestASRActivity;

/** Shows on the speech test page what was recognised, the status of a recognition that failed, or the service's state. */
public class RecognizeResultListener implements RecognizeListener {
    private final TestASRActivity activity;

    public RecognizeResultListener(TestASRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceStatChanged(boolean isStarted, boolean isSuc) {
        activity.getResultText().setText("service: " + isStarted);
    }

    @Override
    public void onRecognizingResult(int what, RecognizedResult recognizedResults) {
        if (0 == what && recognizedResults != null) {
            activity.getResultText().setText(recognizedResults.recognizedString);
        } else {
            activity.getResultText().setText("error: " + what);
        }
    }
}
