/*
 * Handles a tap on the success phrase by re-running the activity's last query; the activity is
 * reached through SuccessTextRunnable and then DelayedClearRunnable.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.speech.SpeechControlActivity;

class RetryClickListener3 implements View.OnClickListener {

    final SuccessTextRunnable owner;

    RetryClickListener3(SuccessTextRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SpeechControlActivity.handleQuery(owner.owner.activity, SpeechControlActivity.getLastQuery(owner.owner.activity));
    }
}
