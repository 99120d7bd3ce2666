/*
 * Re-runs the last query when the not-supported message is tapped, reaching the activity through
 * UnsupportedDeviceRunnable and its DelayedUnsupportedRunnable owner.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.speech.SpeechControlActivity;

class UnsupportedClickListener implements View.OnClickListener {

    final UnsupportedDeviceRunnable owner;

    UnsupportedClickListener(UnsupportedDeviceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SpeechControlActivity.handleQuery(owner.owner.activity, SpeechControlActivity.getLastQuery(owner.owner.activity));
    }

}
