/*
 * Shows a value delivered by a presenter request as a percentage in a list item's description.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.security.presenters.SecDeviceListPresenter;
import com.aliyun.alink.page.security.view.DeviceListItem;

public class ItemBatteryCallback implements SecDeviceListPresenter.CallBack {
    final SecDeviceListPresenter presenter;
    final DeviceListItem item;

    public ItemBatteryCallback(
            SecDeviceListPresenter presenter, DeviceListItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    public void callback(String value) {
        // Example: "80" becomes "电量:80%"; an empty or null value leaves the description unchanged.
        if (!TextUtils.isEmpty(value))
            this.item.setDesc("电量:" + value + "%");
    }
}
