/*
 * Decides whether this phone still has to be registered and bound. It calls
 * HealthDeviceChecker.bindPhone when the property lookup fails, returns no devices, or lists a
 * first device whose UUID differs from the one HealthUtils holds for this phone. When they match
 * it does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;

import java.util.List;

class CheckAndBindCallback implements ResultCallBack<List<Device>> {
    final HealthDeviceChecker checker;

    CheckAndBindCallback(HealthDeviceChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(List<Device> devices) {
        if (devices == null || devices.size() == 0 || !TextUtils.equals(devices.get(0).deviceUUID, HealthUtils.getMyUUID(AlinkApplication.getInstance()))) {
            checker.bindPhone();
        }
    }

    @Override
    public void onFailure(String errCode, String errDesp) {
        checker.bindPhone();
    }
}
