/*
 * Opens the device list screen when a scene device tile is tapped. It passes the presenter's
 * activity, scene id and main device uuid, plus the model, device uuid and title captured at
 * construction. The presenter creates this listener only for camera tiles while its player is
 * visible.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecDeviceListActivity;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.view.DeviceItem;

class DeviceItemClickListener implements DeviceItem.OnDeviceItemEventListener {

    final SceneDetailPresenter controller;
    final String sceneType;
    final SecSceneDevice device;
    final String deviceName;

    DeviceItemClickListener(SceneDetailPresenter controller, String model, SecSceneDevice deviceResult, String deviceTitle) {
        this.controller = controller;
        sceneType = model;
        this.device = deviceResult;
        this.deviceName = deviceTitle;
    }

    @Override
    public void onItemClick(View parent) {
        SecDeviceListActivity.launch(controller.activity, sceneType, controller.sceneId, device.uuid, controller.deviceUuid, deviceName, 101);
    }
}
