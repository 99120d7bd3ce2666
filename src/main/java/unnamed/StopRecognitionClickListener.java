package unnamed;

import android.view.View;

import com.taobao.speech.sdktest.TestASRActivity;

/** Ends the speech test page's recording: what was heard so far is recognised. */
public class StopRecognitionClickListener implements View.OnClickListener {
    private final TestASRActivity activity;

    public StopRecognitionClickListener(TestASRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getRecognizer().stop();
    }
}
