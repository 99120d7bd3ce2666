/*
 * Dialog button handler that sends no request. It only tells the device detail list adapter that
 * its data changed, so the list redraws from the data it already holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;

public class BlacklistConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 外部class的实例
     */
    final RouterDeviceDetailActivity.DeviceDetailItemBinder binder;

    public BlacklistConfirmListener(RouterDeviceDetailActivity.DeviceDetailItemBinder binder_) {
        binder = binder_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 恢复显示
        RouterDeviceDetailActivity.getListAdapter(binder.activity).notifyDataSetChanged();
    }

}
