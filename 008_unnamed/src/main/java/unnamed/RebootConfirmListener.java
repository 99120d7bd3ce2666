/*
 * Dialog button handler that sends a "reboot" service request to the router, with the fragment's
 * reboot listener as the callback. It then shows the fragment's reboot loading indicator with the
 * waiting tip.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.setting.RouterSettingFragment;

import unnamed.RouterRes.Id;

public class RebootConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 外部class的实例
     */
    final RouterSettingFragment fragment;

    public RebootConfirmListener(RouterSettingFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 发送请求
        RouterMtopApi.requestRouterService(RouterSettingFragment.getRebootListener(fragment), "reboot");
        RouterSettingFragment.showRebootLoading(fragment, Id.waitingTip);
    }

}
