package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.aliyun.alink.R;
import com.aliyun.alink.page.livePlayer.view.SettingNoteActivity;
import com.aliyun.alink.page.livePlayer.view.SettingPanelActivity;

/**
 * page.livePlayer's settings: back leaves, the note row opens the note page (its answer comes back
 * as request 25), a message row turns its switch over.
 */
public class SettingRowClickListener implements View.OnClickListener {
    private final SettingPanelActivity activity;

    public SettingRowClickListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ipc_actionbar_return) {
            activity.onBackPressed();
        } else if (id == R.id.layout_setting_note) {
            Intent intent = new Intent(activity, SettingNoteActivity.class);
            intent.putExtra("IPC_Setting_Notes", SettingPanelActivity.getNote(activity));
            activity.startActivityForResult(intent, 25);
        } else if (id == R.id.layout_setting_alarm) {
            toggle(R.id.switch_setting_alarm_messaging);
        } else if (id == R.id.layout_setting_offline) {
            toggle(R.id.switch_setting_offline_messaging);
        }
    }

    private void toggle(int switchId) {
        ((CompoundButton) activity.findViewById(switchId)).toggle();
    }
}
