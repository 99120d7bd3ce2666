/*
 * Relays clicks to the DeviceListItem's mOnDeviceListEventListener along with the clicked view.
 * The field is read on each click, so a listener set after construction still receives clicks; a
 * null listener means the click is ignored.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.DeviceListItem;

public class DeviceListItemClickListener implements View.OnClickListener {
    final DeviceListItem deviceListItem;

    public DeviceListItemClickListener(DeviceListItem deviceListItem) {
        this.deviceListItem = deviceListItem;
    }
    @Override
    public void onClick(View v) {
        if (deviceListItem.mOnDeviceListEventListener != null) {
            deviceListItem.mOnDeviceListEventListener.onItemClick(v);
        }
    }
}
