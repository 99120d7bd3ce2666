/*
 * Receives the device online state and posts a DeviceDescUpdater to the activity's main looper, so
 * the list item's text changes on the UI thread whichever thread delivered the result.
 */
package unnamed;

import android.os.Handler;

import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.page.security.view.DeviceListItem;

public class SecDeviceStatusCallback implements SecurityActivity.GetDevicePropertyCallBack {
    final SecurityActivity activity;
    final DeviceListItem item;

    public SecDeviceStatusCallback(SecurityActivity activity, DeviceListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void callback(boolean isOnline) {
        Handler mainHandler = new Handler(activity.getMainLooper());
        mainHandler.post(new DeviceDescUpdater(this, isOnline));
    }
}
