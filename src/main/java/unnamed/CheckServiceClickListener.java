package unnamed;

import android.view.View;

import com.taobao.speech.sdktest.TestASRActivity;

/** Asks whether the recognition service is there; the page's recognize listener shows the answer. */
public class CheckServiceClickListener implements View.OnClickListener {
    private final TestASRActivity activity;

    public CheckServiceClickListener(TestASRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean available = SpeechRecognizer.isSerivceAvailable();
        activity.getRecognizeListener().onServiceStatChanged(available, available);
    }
}
