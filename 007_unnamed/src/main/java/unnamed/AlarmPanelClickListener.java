/*
 * Routes clicks on the alarm panel's action bar. The return button forwards to onBackPressed so it
 * acts like the system back key, and clicks on any other view change nothing here.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.AlarmPanelActivity;

/**
 * 警报面板的点击
 */
public class AlarmPanelClickListener implements View.OnClickListener {
    final AlarmPanelActivity activity;

    public AlarmPanelClickListener(AlarmPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ResourceIds.Id.ipc_actionbar_return == view.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.Id.ipc_actionbar_right == view.getId()) {

        }
    }
}
