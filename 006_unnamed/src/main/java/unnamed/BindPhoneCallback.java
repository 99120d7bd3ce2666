/*
 * Last step of the chain that HealthDeviceChecker.bindPhone starts. On success it marks health
 * travel as opened for the application and, on API level 19 or later, posts a StepServiceStarter
 * to the UI thread. A failure does nothing.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.main.HealthFragment;

class BindPhoneCallback implements ICallBack {
    final HealthDeviceChecker checker;

    BindPhoneCallback(HealthDeviceChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResult(boolean success, String msg) {
        if (success) {
            HealthUtils.setOpenHealthTravel(AlinkApplication.getInstance());
            if (DeviceInfoUtils.isSupportStep()) {
                ThreadUtils.runOnUiThread(new HealthFragment.StepServiceStarter());
            }
        }
    }
}
