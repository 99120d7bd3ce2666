/*
 * Ties a list row to one SecSceneDevice so that a tap asks the presenter to open the scene page
 * for that device. Each row holds its own device.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;
import com.aliyun.alink.page.security.view.DeviceListItem;

public class SceneDeviceItemClickListener
        implements DeviceListItem.OnDeviceListEventListener {
    final SecDeviceListPresenter presenter;
    final SecSceneDevice sceneDevice;

    public SceneDeviceItemClickListener(
            SecDeviceListPresenter presenter, SecSceneDevice sceneDevice) {
        this.presenter = presenter;
        this.sceneDevice = sceneDevice;
    }

    public void onItemClick(View view) {
        // The tapped view is not used; the device captured when the listener was built selects the
        // page.
        SecDeviceListPresenter.openScenePage(this.presenter, this.sceneDevice);
    }
}
