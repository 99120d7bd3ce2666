/*
 * Passes a device list result to the presenter's view: success renders the device panel and
 * failure shows the error layout. Both steps are skipped while the presenter has no view.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;

import java.util.List;

class DeviceListViewCallBack implements ResultCallBack<List<Device>> {
    final DataAttributionPresenter presenter;

    DeviceListViewCallBack(DataAttributionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Device> devices) {
        if (this.presenter.view != null) {
            this.presenter.view.renderingDeviceListPanel(devices);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (this.presenter.view != null) {
            this.presenter.view.showErrorLayout();
        }
    }
}
