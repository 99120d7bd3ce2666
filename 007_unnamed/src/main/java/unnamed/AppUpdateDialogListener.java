/*
 * Handles the result of the app-update check for the video activity. A found update is shown as a
 * dialog. No update ends the check and shows any OTA dialog that was parked while the check ran.
 * Notification messages are handled by a separate listener.
 */
package unnamed;

import com.aliyun.alink.page.ipc.appupdate.UpdateHelper;
import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;

public class AppUpdateDialogListener implements UpdateHelper.UpdateListener {

    final ALiveVideoActivity activity;

    public AppUpdateDialogListener(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppUpdateVersion(UpdateInfo appUpdateInfo) {
        if (appUpdateInfo != null) {
            new UpdateHelper().showDialog(ALiveVideoActivity.getDialogContext(activity), activity, appUpdateInfo);
        } else {
            ALiveVideoActivity.setCheckingAppUpdate(activity, false);
            // OtaVersionListener stores a rom detail here instead of showing it while the app
            // check is still running.
            if (ALiveVideoActivity.getPendingRomDetail(activity) != null) {
                ALiveVideoActivity.showOtaDialog(activity, ALiveVideoActivity.getPendingRomDetail(activity));
            }
        }
    }

    @Override
    public void onNotifyMessage(boolean isForce, UpdateInfo appUpdateInfo) {

    }
}
