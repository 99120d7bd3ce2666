package com.aliyun.alink.page.livePlayer.view;

import android.view.View;
import android.widget.TimePicker;

import com.aliyun.alink.R;

/**
 * page.livePlayer's guard time page: turning an open picker sets that time (seconds since
 * midnight) and the picker's remembered time, then redraws the times and the whole-day switch.
 * A picker that the page itself sets while closed changes nothing.
 */
class GPSettingTimeChangedListener implements TimePicker.OnTimeChangedListener {
    private final GPSettingActivity activity;

    GPSettingTimeChangedListener(GPSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hour, int minute) {
        int seconds = hour * 3600 + minute * 60;
        if (picker.getId() == R.id.startTimePicker
                && GPSettingActivity.getStartPickerPanel(activity).getVisibility() == View.VISIBLE) {
            GPSettingActivity.setStartPickerChanged(activity, true);
            GPSettingActivity.setPickerStartSeconds(activity, GPSettingActivity.setStartSeconds(activity, seconds));
        } else if (picker.getId() == R.id.stopTimePicker
                && GPSettingActivity.getStopPickerPanel(activity).getVisibility() == View.VISIBLE) {
            GPSettingActivity.setStopPickerChanged(activity, true);
            GPSettingActivity.setPickerStopSeconds(activity, GPSettingActivity.setStopSeconds(activity, seconds));
        } else {
            return;
        }
        GPSettingActivity.callRefreshTimeViews(activity);
    }
}
