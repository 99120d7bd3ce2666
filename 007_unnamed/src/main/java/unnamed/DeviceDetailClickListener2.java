/*
 * Click handler that passes the sub-device it was built with to the presenter's goToDeviceDetail,
 * so each list row opens the detail page for its own device.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.models.SecSubDevice;
import com.aliyun.alink.page.security.presenters.SecSubDeviceListPresenter;

public class DeviceDetailClickListener2 implements View.OnClickListener {
    final SecSubDeviceListPresenter presenter;
    final SecSubDevice device;

    public DeviceDetailClickListener2(SecSubDeviceListPresenter securityStatusFragment, SecSubDevice device) {
        this.presenter = securityStatusFragment;
        this.device = device;
    }

    //界面跳转
    @Override
    public void onClick(View view) {
        presenter.goToDeviceDetail(device);
    }
}
