package unnamed;

import android.view.View;

import com.taobao.speech.sdktest.TestASRActivity;

/** The speech test page's record button: a recognition starts with the typed text as its context. */
public class StartRecognitionClickListener implements View.OnClickListener {
    private final TestASRActivity activity;

    public StartRecognitionClickListener(TestASRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getRecognizer().setContextStr(activity.getInputText().getText().toString());
        activity.getRecognizer().start();
    }
}
