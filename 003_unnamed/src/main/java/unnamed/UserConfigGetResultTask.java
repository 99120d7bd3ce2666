/*
 * Runnable that handles a fetched user configuration. Only when the fetch succeeded does it sync
 * the settings screen's push configuration and redraw the device list; on failure nothing changes.
 */
package unnamed;

import com.aliyun.alink.page.home3.message.MessageSettingActivity;
import com.aliyun.alink.page.message.event.UserConfigEvent;

public class UserConfigGetResultTask implements Runnable {
    final UserConfigEvent event;
    final MessageSettingActivity activity;

    public UserConfigGetResultTask(MessageSettingActivity activity, UserConfigEvent event) {
        this.event = event;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (event.isGetUserConfigSuccess()) {
            MessageSettingActivity.syncPushConfigOn(activity);
            MessageSettingActivity.getDeviceAdapter(activity).notifyDataSetChanged();
        }
    }
}
