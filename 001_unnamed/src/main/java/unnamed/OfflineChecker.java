/*
 * Reports whether the sound box is offline from the shared SoundBoxState.deviceStatus, showing a
 * toast when it is.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.page.soundbox.douglas.DougActivity;

public class OfflineChecker {

    /**
     * 设备不在线时，提示
     *
     * @return true 不在线，false 在线
     */
    public boolean maybeDeviceOffline(Context context) {
        boolean offline = false;
        // A null context returns false without checking status or showing a toast.
        if (null != context) {
            offline = !SoundBoxState.deviceStatus.isOnline();
            if (offline) {
                String text = context.getString(AppResources3.Ids2.deviceOfflineMessage);
                DougActivity.getToast().toast(context, text);
            }
        }
        return offline;
    }

}
