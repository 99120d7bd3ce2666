/*
 * Handles the wifi-enable result that starts every configuration run: success reports the step and
 * moves to the device-hotspot step, while failure ends the run at once without retryStep.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

class EnableWifiCallback implements BindCallBack<Void> {

    private static final String TAG = "ConfigureManager";

    final ConfigureManager configure;

    EnableWifiCallback(ConfigureManager configure) {

        this.configure = configure;
    }

    @Override
    public void onSuccess(Void aVoid) {
        LogUtil3.debug(TAG, "enable wifi success");
        configure.notifyStepSuccess();
        // 打开wifi成功回调
        configure.step = ConfigureStep.CONNECT_MIDEA_AP;
        configure.runStep();
    }

    @Override
    public void onFailure(int i, Bundle bundle) {
        LogUtil3.error(TAG, "enable wifi failed :" + bundle.toString());

        // notifyFailure also resets the manager, so no later step runs.
        configure.notifyFailure(i);
    }
}
