/*
 * Binds one list row to its DeviceViewData so that tapping the row calls the presenter's
 * openIpcPage with that device. Each row gets its own instance holding its own data.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.data.DeviceViewData;
import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;
import com.aliyun.alink.page.security.view.DeviceListItem;

public class DeviceViewItemClickListener
        implements DeviceListItem.OnDeviceListEventListener {
    final SecDeviceListPresenter presenter;
    final DeviceViewData deviceViewData;

    public DeviceViewItemClickListener(
            SecDeviceListPresenter presenter, DeviceViewData deviceViewData) {
        this.presenter = presenter;
        this.deviceViewData = deviceViewData;
    }

    public void onItemClick(View view) {
        // The clicked view is ignored; only the data captured at construction decides what opens.
        SecDeviceListPresenter.openIpcPage(this.presenter, this.deviceViewData);
    }
}
