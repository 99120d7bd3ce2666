/*
 * Routes guard-panel taps to sub-pages: each settings row starts its editor activity for a result,
 * seeding it through Intent extras with the panel's current values, and the return button goes
 * back. The request codes 9, 11 and 12 come back to the panel's onActivityResult and tell the
 * editors apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.ipc.view.AlarmIntervalActivity;
import com.aliyun.alink.page.ipc.view.GPBroadCastingActivity;
import com.aliyun.alink.page.ipc.view.GPPanelActivity;
import com.aliyun.alink.page.ipc.view.GPSettingActivity;

public class GPPanelClickListener implements View.OnClickListener {
    /**
     * Serves both as the Intent context and as the caller that receives each result.
     */
    final GPPanelActivity activity;

    public GPPanelClickListener(GPPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.Id.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.Id.periodSettingContainer == v.getId()) {
            // Passes the guard-time switch, start time, stop time and repeat value; changing a key
            // string changes what the setting page receives.
            Intent intent = new Intent(activity, GPSettingActivity.class);
            intent.putExtra("IPC_Guard_Time_Enable",
                    GPPanelActivity.isTimeEnabled(activity));
            intent.putExtra("IPC_GuardPeriod_StartTime",
                    GPPanelActivity.getStartTime(activity));
            intent.putExtra("IPC_GuardPeriod_StopTime",
                    GPPanelActivity.getStopTime(activity));
            intent.putExtra("IPC_GuardPeriod_Repeat",
                    GPPanelActivity.getRepeat(activity));
            activity.startActivityForResult(intent, 9);
        } else if (ResourceIds.Id.broadcastingContainer == v.getId()) {
            Intent intent = new Intent(activity, GPBroadCastingActivity.class);
            // Seeds the broadcasting page with the panel's current flag.
            intent.putExtra("IPC_GuardPeriod_Broadcasting",
                    GPPanelActivity.isBroadcasting(activity));
            activity.startActivityForResult(intent, 11);
        }else if(ResourceIds.Id.alarmIntervalContainer == v.getId()){
            Intent intent = new Intent(activity, AlarmIntervalActivity.class);
            intent.putExtra("AlarmMessageInterval",GPPanelActivity.getAlarmMessageInterval(activity));
            activity.startActivityForResult(intent,12);
        }
    }
}
