/*
 * Handles the result of joining the device hotspot: success reports the step and moves to
 * GET_BASE_INFORMATION. On failure, WIFI_DISABLED rewinds to ENABLE_WIFI through retryStep, and
 * any other error ends the run.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

class ConnectMideaApCallback implements BindCallBack<Void> {

    private static final String TAG = "ConfigureManager";

    final ConfigureManager configure;

    ConnectMideaApCallback(ConfigureManager configure) {

        this.configure = configure;
    }

    @Override
    public void onSuccess(Void aVoid) {
        LogUtil3.debug(TAG, "connect midea ap success");

        configure.notifyStepSuccess();
        // 连接ap热点成功回调
        configure.step = ConfigureStep.GET_BASE_INFORMATION;
        configure.runStep();
    }

    @Override
    public void onFailure(int errorCode, Bundle bundle) {
        LogUtil3.error(TAG, "connect midea ap failed :" + bundle.toString());

        // wifi被关闭时回到打开wifi步骤重试，其他错误直接失败
        if (errorCode == BindErrorCode.WIFI_DISABLED.getErrorCode()) {
            // The rewind counts against the shared retry counter, and the next success from
            // enabling wifi resets it.
            configure.step = ConfigureStep.ENABLE_WIFI;
            configure.retryStep(errorCode);
        } else {
            configure.notifyFailure(errorCode);
        }
    }
}
