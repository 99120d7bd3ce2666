/*
 * Run by DelayedClearRunnable's handler 200 ms after it fires: clears the device list, shows a
 * random success phrase, and marks the list hidden and the mic inactive.
 */
package unnamed;

import com.aliyun.alink.page.speech.SpeechControlActivity;

class SuccessTextRunnable implements Runnable {

    final DelayedClearRunnable owner;

    SuccessTextRunnable(DelayedClearRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SpeechControlActivity.logMessage(owner.activity, "clear listview");
        SpeechControlActivity.clearDeviceList(owner.activity);
        SpeechControlActivity.showActionText(owner.activity, SpeechConfig.getSuccessText());
        // Tapping the phrase re-runs the last query through RetryClickListener3.
        SpeechControlActivity.getActionText(owner.activity).setOnClickListener(new RetryClickListener3(SuccessTextRunnable.this));
        SpeechControlActivity.setDeviceListShowing(owner.activity, false);
        SpeechControlActivity.setMicActive(owner.activity, false);
    }
}
