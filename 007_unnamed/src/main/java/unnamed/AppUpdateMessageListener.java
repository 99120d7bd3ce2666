/*
 * Turns forced app-update notifications into a message with what 202 and the update info as obj,
 * posted to the activity's UI handler. Non-forced notifications and version results are ignored
 * here.
 */
package unnamed;

import android.os.Message;

import com.aliyun.alink.page.ipc.appupdate.UpdateHelper;
import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;

public class AppUpdateMessageListener implements UpdateHelper.UpdateListener {

    final ALiveVideoActivity activity;

    public AppUpdateMessageListener(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppUpdateVersion(UpdateInfo appUpdateInfo) {

    }

    @Override
    public void onNotifyMessage(boolean isForce, UpdateInfo appUpdateInfo) {
        if (isForce) {
            Message message = new Message();
            message.what = 202;
            message.obj = appUpdateInfo;
            ALiveVideoActivity.getUiHandler(activity).sendMessage(message);
        }
    }

}
