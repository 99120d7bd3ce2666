/*
 * Handles the result of the OTA version check for the video activity. It clears the activity's
 * checking flag. It then either stores a new version until the app-update check finishes, shows
 * the OTA dialog, or reports that no OTA update is needed. AppUpdateDialogListener later shows a
 * stored version.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;
import com.aliyun.alink.utils.ota.OTAHelper;

public class OtaVersionListener implements OTAHelper.OTAListener {

    final ALiveVideoActivity activity;

    public OtaVersionListener(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOTAVersion(RomDetail romDetail) {
        try {
            activity.checkingOta = false;
            if (romDetail.hasNewVersion()) {
                // Deferring keeps the OTA dialog from appearing while the app-update check is
                // pending. The stored detail is shown once that check reports no update.
                if (ALiveVideoActivity.isCheckingAppUpdate(activity)) {
                    ALiveVideoActivity.setPendingRomDetail(activity, romDetail);
                } else {
                    if (!ALiveVideoActivity.showOtaDialog(activity, romDetail)) {
                        // 没有需要OTA的
                        ALiveVideoActivity.onNoOtaUpdate(activity);
                    }
                }
            } else {
                activity.findViewById(ResourceIds.ViewIds.ipc_general_device_update_mark).setVisibility(View.INVISIBLE);
                // 没有需要OTA的
                ALiveVideoActivity.onNoOtaUpdate(activity);
            }
        } catch (Exception e) {

        }
    }

}
