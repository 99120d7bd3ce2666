/*
 * Runnable that handles the result of saving a device's do-not-disturb setting on the message
 * settings screen.
 */
package unnamed;

import com.aliyun.alink.page.home3.message.MessageSettingActivity;
import com.aliyun.alink.page.message.event.UserConfigEvent;

public class UserConfigPutResultTask implements Runnable {
    final UserConfigEvent event;
    final MessageSettingActivity activity;

    public UserConfigPutResultTask(MessageSettingActivity activity, UserConfigEvent event) {
        this.event = event;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Progress is hidden first. On success the device's new open flag is applied; on failure a
        // toast is shown. In both cases push config is synced again and the list is redrawn.
        MessageSettingActivity.hideProgressOn(activity);
        if (event.isPutUserConfigSuccess()) {
            MessageSettingActivity.updatePushConfigOn(activity, event.getUuid(), event.isOpen());
        } else {
            new ToastHelper3().toast(activity, "免打扰设置失败，请稍后重试！");
        }
        MessageSettingActivity.syncPushConfigOn(activity);
        MessageSettingActivity.getDeviceAdapter(activity).notifyDataSetChanged();
    }
}
