/*
 * Switches the screen to device selection: loads SpeechConfig.deviceDataCache into the adapter,
 * shows the list and sets a hint asking the user to pick a device.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.speech.SpeechControlActivity;

public class ResetDataRunnable implements Runnable {

    final SpeechControlActivity activity;

    public ResetDataRunnable(SpeechControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpeechControlActivity.logMessage(this.activity, "start reset data");
        // Setting dataReset makes TextVisibilityListener keep the action text hidden after later
        // show animations.
        SpeechConfig.dataReset = true;
        SpeechControlActivity.setDeviceListShowing(this.activity, true);
        SpeechControlActivity.getDeviceAdapter(this.activity).resetData(SpeechConfig.deviceDataCache);

        this.activity.deviceList.setVisibility(View.VISIBLE);
        SpeechControlActivity.setHintText(this.activity, "请选择一个设备");
    }
}
