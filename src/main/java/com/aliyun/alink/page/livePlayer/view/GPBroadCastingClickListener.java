package com.aliyun.alink.page.livePlayer.view;

import android.view.View;

import com.aliyun.alink.R;

/**
 * page.livePlayer's broadcasting page: back returns the choice; either row or box flips it, and
 * both boxes are redrawn opposite to each other (the enable box is checked while not broadcasting).
 */
class GPBroadCastingClickListener implements View.OnClickListener {
    private final GPBroadCastingActivity activity;

    GPBroadCastingClickListener(GPBroadCastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ipc_actionbar_return) {
            activity.onBackPressed();
            return;
        }
        boolean broadcasting = GPBroadCastingActivity.setBroadcasting(activity,
                !GPBroadCastingActivity.getBroadcasting(activity));
        GPBroadCastingActivity.getEnableCheckBox(activity).setChecked(!broadcasting);
        GPBroadCastingActivity.getDisableCheckBox(activity).setChecked(broadcasting);
    }
}
