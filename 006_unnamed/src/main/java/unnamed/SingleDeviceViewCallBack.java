/*
 * Receives the outcome of assigning a device to a member. On success, with a view attached, it
 * renders the updated device and shows a success toast. On failure it shows a failure toast
 * whether or not a view is attached.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;

class SingleDeviceViewCallBack implements ResultCallBack<Device> {
    final DataAttributionPresenter presenter;

    SingleDeviceViewCallBack(DataAttributionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Device device) {
        if (this.presenter.view != null) {
            // A device with no auid is shown with the fixed unassigned label instead of a member
            // name.
            if (TextUtils.isEmpty(device.auid)) {
                device.belongWho = "不自动归属";
            }
            this.presenter.view.renderingSingleDevice(device);
            this.presenter.toast("自动归属设置成功");
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        presenter.toast("设置失败，请稍后再试");
    }
}
