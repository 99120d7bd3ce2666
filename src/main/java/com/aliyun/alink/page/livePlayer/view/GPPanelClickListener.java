package com.aliyun.alink.page.livePlayer.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.R;

/**
 * page.livePlayer's guard-period panel: back closes it; the period row opens the time page
 * (request 9) and the broadcasting row the broadcasting page (request 11), each with the panel's
 * values under the keys they read and hand back.
 */
class GPPanelClickListener implements View.OnClickListener {
    private final GPPanelActivity activity;

    GPPanelClickListener(GPPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ipc_actionbar_return) {
            activity.onBackPressed();
        } else if (id == R.id.periodSettingContainer) {
            Intent intent = new Intent(activity, GPSettingActivity.class);
            intent.putExtra("IPC_Guard_Time_Enable", GPPanelActivity.isMotionDetectEnabled(activity));
            intent.putExtra("IPC_GuardPeriod_StartTime", GPPanelActivity.getStartMinutes(activity));
            intent.putExtra("IPC_GuardPeriod_StopTime", GPPanelActivity.getStopMinutes(activity));
            intent.putExtra("IPC_GuardPeriod_Repeat", GPPanelActivity.getRepeatMode(activity));
            activity.startActivityForResult(intent, 9);
        } else if (id == R.id.broadcastingContainer) {
            Intent intent = new Intent(activity, GPBroadCastingActivity.class);
            intent.putExtra("IPC_GuardPeriod_Broadcasting", GPPanelActivity.isBroadcastingEnabled(activity));
            activity.startActivityForResult(intent, 11);
        }
    }
}
