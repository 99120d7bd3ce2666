/*
 * Handles each periodic scan report during the GET_BASE_INFORMATION step and decides whether to
 * advance or retry. It reads the device list and remaining-scan count from the bundle
 * BroadcastManager builds. It records the first device on the shared ConfigureManager and moves
 * the step machine to WRITE_DEVICE_ID; the final report or a failure rewinds to
 * GET_BASE_INFORMATION through retryStep.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.BroadcastDevice;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ConfigureStep;

import java.util.List;

class BaseInfoScanCallback implements BindCallBack<Bundle> {

    private static final String TAG = "ConfigureManager";

    final ConfigureManager configure;

    BaseInfoScanCallback(ConfigureManager configure) {
        this.configure = configure;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // 扫描结果
        List<BroadcastDevice> devices = (List<BroadcastDevice>) bundle.getSerializable("resultList");
        // 剩余扫描次数
        int remainTimes = bundle.getInt("remainTimes");

        // Each tick reports with remainTimes already decremented, so a positive count means more
        // rounds follow; an empty list here just waits for the next tick.
        if (remainTimes > 0) {
            if (devices.size() > 0) {
                // 取第一个发现的设备，并停止扫描
                configure.device = devices.get(0);
                // Stopping first clears the manager's callback, so later ticks no longer report to
                // this object.
                BroadcastManager.getInstance().stopScan();

                LogUtil3.debug(TAG, "getBaseInformation success");

                configure.notifyStepSuccess();

                configure.step = ConfigureStep.WRITE_DEVICE_ID;
                configure.runStep();
            }
        } else {
            // A count of 0 marks the last report; its list is not examined, so a device seen only
            // in the last round still counts as a timeout.
            configure.step = ConfigureStep.GET_BASE_INFORMATION;
            // 扫描结束时仍然没有结果
            configure.retryStep(BindErrorCode.BROADCAST_GET_BASE_INFORMATION_TIMEOUT.getErrorCode());
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle bundle) {
        LogUtil3.error(TAG, "get base information failed : " + bundle.toString());

        configure.step = ConfigureStep.GET_BASE_INFORMATION;
        configure.retryStep(errorCode);
    }
}
