/*
 * Runnable that reloads the device names on the message settings screen and then notifies its
 * device adapter so the list redraws.
 */
package unnamed;

import com.aliyun.alink.page.home3.message.MessageSettingActivity;

public class MessageSettingRefreshTask implements Runnable {
    final MessageSettingActivity activity;

    public MessageSettingRefreshTask(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageSettingActivity.loadDeviceNamesOn(activity);
        MessageSettingActivity.getDeviceAdapter(activity).notifyDataSetChanged();
    }
}
