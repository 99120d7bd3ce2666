package unnamed;

import android.view.View;

import com.taobao.speech.sdktest.TestASRActivity;

/** Drops the speech test page's recording without recognising it. */
public class CancelRecognitionClickListener implements View.OnClickListener {
    private final TestASRActivity activity;

    public CancelRecognitionClickListener(TestASRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getRecognizer().cancel();
    }
}
