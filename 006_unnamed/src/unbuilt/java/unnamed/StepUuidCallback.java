/*
 * Decides from the cloud device list whether step counting may start. If the first device's UUID
 * equals this device's UUID, it logs the UUID and AUID and starts stepping on the service. A
 * mismatch, an empty or null list, or a failed request clears the health cache instead.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.health.device.StepService;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.utils.ALog;

import java.util.List;

/**
 * 校验当前设备uuid是否能可以同步数据，不可同步就去移除
 */
public class StepUuidCallback implements ResultCallBack<List<Device>> {
    final StepService stepService;

    public StepUuidCallback(StepService stepService) {
        this.stepService = stepService;
    }

    /**
     * Only index 0 is compared, so a matching device later in the list still leads to the cache
     * being cleared.
     */
    @Override
    public void onSuccess(List<Device> devices) {
        // 查看自己的设备是否保存在云端
        if (devices != null && devices.size() != 0 && TextUtils.equals(devices.get(0).deviceUUID,
                HealthUtils.getMyUUID(stepService))) {
            Device device = devices.get(0);
            ALog.i("StepService", "UUID=" + device.deviceUUID);
            ALog.i("StepService", "AUID=" + device.auid);

            StepService.beginStepOf(this.stepService);
        } else {
            // 移除缓存
            HealthUtils.clearHealthCache(stepService);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // 移除缓存
        HealthUtils.clearHealthCache(stepService);
    }
}
