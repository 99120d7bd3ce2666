/*
 * Run by DelayedUnsupportedRunnable's handler: clears the device list, shows a not-supported
 * message, marks the list hidden and deactivates the mic.
 */
package unnamed;

import com.aliyun.alink.page.speech.SpeechControlActivity;

class UnsupportedDeviceRunnable implements Runnable {

    final DelayedUnsupportedRunnable owner;

    UnsupportedDeviceRunnable(DelayedUnsupportedRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SpeechControlActivity.logMessage(owner.activity, "clear listview");
        SpeechControlActivity.clearDeviceList(this.owner.activity);
        SpeechControlActivity.showActionText(this.owner.activity, "抱歉，暂不支持此类设备");
        // Tapping the message re-runs the last query through UnsupportedClickListener.
        SpeechControlActivity.getActionText(this.owner.activity).setOnClickListener(new UnsupportedClickListener(UnsupportedDeviceRunnable.this));
        SpeechControlActivity.setDeviceListShowing(this.owner.activity, false);
        SpeechControlActivity.setMicActive(owner.activity, false);
    }

}
