/*
 * Runnable posted after a successful result. If the device supports step counting it posts a
 * StepServiceStarter, and then it opens the fragment's target page.
 */
package unnamed;

import com.aliyun.alink.page.health.main.HealthFragment;

class HealthFragmentSuccessTask implements Runnable {
    final HealthFragmentCallBack parent;

    HealthFragmentSuccessTask(HealthFragmentCallBack healthFragmentCallBack) {
        this.parent = healthFragmentCallBack;
    }

    public void run() {
        if (DeviceInfoUtils.isSupportStep()) {
            TaskUtils.runOnUiThread(new HealthFragment.StepServiceStarter());
        }
        this.parent.fragment.enterTargetPage();
    }
}
