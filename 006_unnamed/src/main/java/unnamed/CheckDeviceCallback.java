/*
 * Handles the property lookup that HealthDeviceChecker.check starts. Both paths first clear the
 * checker's checking flag so a later check can run. On success it stops the step counter and
 * clears the health cache only when the first listed device is not this phone. On failure it
 * clears the cache unconditionally and stops the step counter only for code "3082".
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;

import java.util.List;

class CheckDeviceCallback implements ResultCallBack<List<Device>> {
    final HealthDeviceChecker checker;

    CheckDeviceCallback(HealthDeviceChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(List<Device> devices) {
        checker.checking = false;
        if (devices == null || devices.size() == 0 || !TextUtils.equals(devices.get(0).deviceUUID, HealthUtils.getMyUUID(AlinkApplication.getInstance()))) {
            //stop
            StepCounterFacade api = new StepCounterFacade();
            api.stopStepCounter();
            HealthUtils.clearHealthCache(AlinkApplication.getInstance());
        }
    }

    @Override
    public void onFailure(String errCode, String errDesp) {
        checker.checking = false;
        if (TextUtils.equals("3082", errCode)) {
            //stop
            StepCounterFacade api = new StepCounterFacade();
            api.stopStepCounter();
        }
        HealthUtils.clearHealthCache(AlinkApplication.getInstance());
    }
}
