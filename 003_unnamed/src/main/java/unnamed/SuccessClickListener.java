/*
 * Re-runs the activity's last query through handleQuery when the success phrase shown by
 * SuccessHintRunnable is tapped.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.speech.SpeechControlActivity;

class SuccessClickListener implements View.OnClickListener {

    final SuccessHintRunnable owner;

    SuccessClickListener(SuccessHintRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SpeechControlActivity.handleQuery(owner.activity, SpeechControlActivity.getLastQuery(owner.activity));
    }


}
