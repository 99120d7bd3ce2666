/*
 * Dialog button handler that puts the current subdevice on the router blacklist.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;

import unnamed.RouterRes.Id;

public class BlacklistCancelListener implements DialogInterface.OnClickListener {

    /**
     * 外部class的实例
     */
    final RouterDeviceDetailActivity.DeviceDetailItemBinder binder;

    public BlacklistCancelListener(RouterDeviceDetailActivity.DeviceDetailItemBinder binder_) {
        binder = binder_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The subdevice MAC is added in place to the activity's own blacklist collection. That
        // whole collection is then sent as the new "blacklist" status, and the loading indicator
        // is shown while the request runs.
        RouterDeviceDetailActivity.getBlacklistData(binder.activity).value.add(
                RouterDeviceDetailActivity.getSubdeviceMac(binder.activity));

        // 更新黑名单
        RouterMtopApi.updateRouterStatus(RouterDeviceDetailActivity.getRouterStatusListener(binder.activity),
                "blacklist", RouterDeviceDetailActivity.getBlacklistData(binder.activity).value);
        RouterDeviceDetailActivity.showLoading(binder.activity, Id.waitingTip);
    }

}
