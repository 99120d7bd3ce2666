/*
 * On a camera item click, opens the device list screen for product key "SECURITY_IPCAMERA" in the
 * current scene.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecDeviceListActivity;
import com.aliyun.alink.page.security.view.DeviceItem;

class IpcCameraClickListener implements DeviceItem.OnDeviceItemEventListener {
    final SceneDetailPresenter presenter;

    IpcCameraClickListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view) {
        // deviceUuid fills both uuid arguments. The last argument is 101, where
        // SceneDeviceClickListener passes 102.
        SecDeviceListActivity.launch(this.presenter.activity, "SECURITY_IPCAMERA", this.presenter.sceneId, this.presenter.deviceUuid, this.presenter.deviceUuid, "摄像头", 101);
    }
}
