/*
 * Decides whether the device is offline using the shared DeviceState status and shows a toast if
 * it is. With a null context it reports false and shows nothing.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.page.soundbox.douglas.DougActivity;

public class DeviceOfflineChecker {
    public boolean maybeDeviceOffline(Context context) {
        boolean deviceOffline = context != null && !DeviceState.deviceStatus.isOnline();
        if (deviceOffline) {
            String content = context.getString(R.string.device_offline);
            DougActivity.getToast().toast(context, content);
        }
        return deviceOffline;
    }
}
