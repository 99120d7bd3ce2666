/*
 * Returns true after toasting the offline message when the shared device status reports offline. A
 * null context skips the check and returns false.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.page.soundbox.douglas.DougActivity;

public class OfflineChecker {

    public boolean maybeDeviceOffline(Context context) {
        if (null != context) {

            boolean result = !DeviceState.deviceStatus.isOnline();
            if (result) {
                String text = context.getString(AppResources.StringRes.device_offline);
                DougActivity.getToast().toast(context, text);
            }

            return result;
        } else {

            return false;
        }
    }
}
