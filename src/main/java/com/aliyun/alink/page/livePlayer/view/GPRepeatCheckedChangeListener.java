package com.aliyun.alink.page.livePlayer.view;

import android.widget.CompoundButton;

import com.aliyun.alink.R;

/** page.livePlayer's repeat page: a day's radio button sets that day's flag. */
class GPRepeatCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final GPRepeatActivity activity;

    GPRepeatCheckedChangeListener(GPRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int id = button.getId();
        if (id == R.id.perSunday) {
            GPRepeatActivity.setMondayEnabled(activity, checked);
        } else if (id == R.id.perMonday) {
            GPRepeatActivity.setTuesdayEnabled(activity, checked);
        } else if (id == R.id.perTuesday) {
            GPRepeatActivity.setWednesdayEnabled(activity, checked);
        } else if (id == R.id.perWednesday) {
            GPRepeatActivity.setThursdayEnabled(activity, checked);
        } else if (id == R.id.perThursday) {
            GPRepeatActivity.setFridayEnabled(activity, checked);
        } else if (id == R.id.perFriday) {
            GPRepeatActivity.setSaturdayEnabled(activity, checked);
        } else if (id == R.id.perSaturday) {
            GPRepeatActivity.setSundayEnabled(activity, checked);
        }
    }
}
