package com.aliyun.alink.page.livePlayer.view;

import android.view.View;
import android.widget.RadioButton;

import com.aliyun.alink.R;

/**
 * page.livePlayer's repeat page: back returns the days; a day's row flips its radio button, whose
 * change (GPRepeatCheckedChangeListener) sets the day's flag.
 */
class GPRepeatClickListener implements View.OnClickListener {
    private final GPRepeatActivity activity;

    GPRepeatClickListener(GPRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        RadioButton radio = null;
        if (id == R.id.ipc_actionbar_return) {
            activity.onBackPressed();
        } else if (id == R.id.perSundayContainer) {
            radio = GPRepeatActivity.getMondayRadio(activity);
        } else if (id == R.id.perMondayContainer) {
            radio = GPRepeatActivity.getTuesdayRadio(activity);
        } else if (id == R.id.perTuesdayContainer) {
            radio = GPRepeatActivity.getWednesdayRadio(activity);
        } else if (id == R.id.perWednesdayContainer) {
            radio = GPRepeatActivity.getThursdayRadio(activity);
        } else if (id == R.id.perThursdayContainer) {
            radio = GPRepeatActivity.getFridayRadio(activity);
        } else if (id == R.id.perFridayContainer) {
            radio = GPRepeatActivity.getSaturdayRadio(activity);
        } else if (id == R.id.perSaturdayContainer) {
            radio = GPRepeatActivity.getSundayRadio(activity);
        }
        if (radio != null) {
            radio.setChecked(!radio.isChecked());
        }
    }
}
