/*
 * Lets the note page's back button trigger the activity's normal back handling; taps on any other
 * view using this listener do nothing.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.SettingNoteActivity;

public class SettingNoteClickListener implements View.OnClickListener {
    final SettingNoteActivity activity;

    public SettingNoteClickListener(SettingNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.Id.back == v.getId()) {
            activity.onBackPressed();
        }
    }

}
