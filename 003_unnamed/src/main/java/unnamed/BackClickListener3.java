/*
 * Click handler that closes the speech control screen by calling finish on the activity it was
 * built with, whatever view was tapped.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class BackClickListener3 implements View.OnClickListener {
    final SpeechControlActivity activity;

    public BackClickListener3(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
