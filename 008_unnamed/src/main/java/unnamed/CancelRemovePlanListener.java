/*
 * Dialog button handler that asks the router to remove the current subdevice from its plan. The
 * router uuid, plan id and subdevice uuid are all read from the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;

import unnamed.RouterRes.Id;

public class CancelRemovePlanListener implements DialogInterface.OnClickListener {

    /**
     * 外部class的实例
     */
    final RouterDeviceDetailActivity activity;

    public CancelRemovePlanListener(RouterDeviceDetailActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 移除计划中的设备
        RouterMtopApi.deletePlanDevice(RouterDeviceDetailActivity.getDeletePlanListener(activity),
                RouterDeviceDetailActivity.getRouterUuid(activity), RouterDeviceDetailActivity.getPlanId(activity),
                RouterDeviceDetailActivity.getSubdeviceUuid(activity));
        // The plan loading indicator with the removing tip is shown right after the request is
        // sent. The reply goes to the activity's delete-plan listener.
        RouterDeviceDetailActivity.showPlanLoading(activity, Id.removingTip);
    }

}
