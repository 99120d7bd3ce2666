package com.aliyun.alink.page.livePlayer.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.R;

/**
 * page.livePlayer's guard time page: back returns the times; the repeat row opens the repeat page
 * (request 10) with the days; a time row shows or hides its picker and hides the other one.
 */
class GPSettingClickListener implements View.OnClickListener {
    private final GPSettingActivity activity;

    GPSettingClickListener(GPSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        View start = GPSettingActivity.getStartPickerPanel(activity);
        View stop = GPSettingActivity.getStopPickerPanel(activity);
        if (id == R.id.ipc_actionbar_return) {
            activity.onBackPressed();
        } else if (id == R.id.repeatContainer) {
            Intent intent = new Intent(activity, GPRepeatActivity.class);
            intent.putExtra("IPC_GuardPeriod_Repeat", GPSettingActivity.getRepeatDays(activity));
            activity.startActivityForResult(intent, 10);
        } else if (id == R.id.startTimeContainer) {
            start.setVisibility(start.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            stop.setVisibility(View.GONE);
        } else if (id == R.id.stopTimeContainer) {
            stop.setVisibility(stop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            start.setVisibility(View.GONE);
        }
    }
}
