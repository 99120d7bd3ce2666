/*
 * On a click, opens the device list screen for one scene device, using the product key, device and
 * title captured at construction.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecDeviceListActivity;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.view.DeviceItem;

class SceneDeviceClickListener implements DeviceItem.OnDeviceItemEventListener {
    final SceneDetailPresenter presenter;
    final SecSceneDevice device;
    final String productKey;
    final String title;

    SceneDeviceClickListener(SceneDetailPresenter presenter, String productKey, SecSceneDevice secSceneDevice, String title) {
        this.presenter = presenter;
        this.productKey = productKey;
        this.device = secSceneDevice;
        this.title = title;
    }

    @Override
    public void onItemClick(View view) {
        // The clicked device's uuid and the presenter's deviceUuid are passed as separate
        // arguments, with 102 as the final argument.
        SecDeviceListActivity.launch(this.presenter.activity, this.productKey, this.presenter.sceneId, this.device.uuid, this.presenter.deviceUuid, this.title, 102);
    }
}
