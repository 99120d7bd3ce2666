/*
 * When run, hides the admin screen's loading indicator and shows a timeout toast, but only if the
 * activity reports no response yet. Once a response has arrived, running it does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.page.router.setting.detail.AdminSettingActivity;

import unnamed.RouterRes.Id;

public class AdminTimeoutRunnable implements Runnable {

    /**
     * 外部class的实例
     */
    final AdminSettingActivity activity;

    public AdminTimeoutRunnable(AdminSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        if (!AdminSettingActivity.hasResponse(activity)) {
            AdminSettingActivity.dismissLoading(activity);
            Toast.makeText(activity, Id.requestTimeoutTip, Toast.LENGTH_SHORT).show();
        }
    }

}
