/*
 * Forwards a click on a DeviceItem's view to that item's mOnDeviceItemEventListener, passing the
 * clicked view along; when no listener is set, the click is dropped.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.DeviceItem;

public class DeviceItemClickListener2 implements View.OnClickListener {
    final DeviceItem deviceItem;

    public DeviceItemClickListener2(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
    }
    @Override
    public void onClick(View v) {
        if (deviceItem.mOnDeviceItemEventListener != null) {
            deviceItem.mOnDeviceItemEventListener.onItemClick(v);
        }
    }
}
