/*
 * Stores a reported sub-device count as the online count of the given scene device. It then has
 * the presenter notify its list of the change and call getNets, so the row is redrawn before that
 * next call.
 */
package unnamed;

import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;

public class DeviceCountCallback implements SecNetListPresenter.CallBack {

    final SecNetListPresenter presenter;

    final SecSceneDevice device;


    public DeviceCountCallback(SecNetListPresenter presenter, SecSceneDevice device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void getDeviceCount(int count) {
        device.setOnLineDev(count);
        presenter.notifyDataSetChanged();
        presenter.getNets();
    }

}
