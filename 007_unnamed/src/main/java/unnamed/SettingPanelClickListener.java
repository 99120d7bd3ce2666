/*
 * Routes clicks on the camera setting panel by view id. The return view goes back, the note, SD
 * card and version rows open their screens for a result, the OTA row navigates through ARouter,
 * and the reboot view opens the restart dialog. Clicks on any other id do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.ipc.view.SettingNoteActivity;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.page.ipc.view.SettingSDCardInfoActivity;
import com.aliyun.alink.page.ipc.view.SettingVersionActivity;
import com.aliyun.alink.page.pageroutor.ARouter;

public class SettingPanelClickListener implements View.OnClickListener {
    final SettingPanelActivity activity;

    public SettingPanelClickListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ResourceIds.id.ipc_actionbar_return == view.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.id.ipc_setting_noteContainer == view.getId()) {
            // The current setting notes travel as the IPC_Setting_Notes extra; the distinct
            // request codes 25, 26 and 27 keep the three screens' results apart.
            Intent intent = new Intent(activity, SettingNoteActivity.class);
            intent.putExtra("IPC_Setting_Notes", SettingPanelActivity.getSettingNotes(activity));
            activity.startActivityForResult(intent, 25);
        } else if (ResourceIds.id.ipc_setting_sdcardContainer == view.getId()) {
            Intent intent = new Intent(activity, SettingSDCardInfoActivity.class);
            activity.startActivityForResult(intent, 26);
        } else if (ResourceIds.id.ipc_setting_deviceVersionContainer == view.getId()) {
            Intent intent = new Intent(activity, SettingVersionActivity.class);
            activity.startActivityForResult(intent, 27);
        } else if (ResourceIds.id.relativelayout_ipc_go_ota == view.getId()) {
            // The activity's device uuid is appended as the uuid query parameter of the navigation
            // URI.
            String uri = "https://ota.example/nav_ota.php?uuid=" + SettingPanelActivity.getUuid(activity);
            ARouter.navigate(activity, uri);
        } else if (ResourceIds.id.ipc_reboot == view.getId()) {
            SettingPanelActivity.invokeRestartDialog(activity);
        }
    }
}
