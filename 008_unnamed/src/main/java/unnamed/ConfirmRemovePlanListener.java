/*
 * Dialog button handler that leaves the plan unchanged on the router. It only notifies the device
 * detail list adapter, so the list redraws from its current data.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;

public class ConfirmRemovePlanListener implements DialogInterface.OnClickListener {

    /**
     * 外部class的实例
     */
    final RouterDeviceDetailActivity activity;

    public ConfirmRemovePlanListener(RouterDeviceDetailActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 恢复显示
        RouterDeviceDetailActivity.getListAdapter(activity).notifyDataSetChanged();
    }

}
