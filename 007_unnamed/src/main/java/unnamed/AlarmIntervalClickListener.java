/*
 * Turns taps on the alarm interval screen into a stored interval and applies it. Each option row
 * checks its own radio button, writes its value into the activity with setInterval, then reads it
 * back with getInterval and passes it to applyInterval. This keeps the radio state, the stored
 * value and the applied value in step. The action bar's return button goes to onBackPressed
 * instead.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.AlarmIntervalActivity;

/**
 * 警报间隔的点击
 */
public class AlarmIntervalClickListener implements View.OnClickListener {
    final AlarmIntervalActivity activity;

    public AlarmIntervalClickListener(AlarmIntervalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids are compared in order and the first match wins; a view id that matches none of them
        // falls through to the final branch.
        if (ResourceIds.Id.ipc_actionbar_return == view.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.Id.oneMinuteContainer == view.getId()) {
            AlarmIntervalActivity.getOneMinuteRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 1);
            // The value is read back through getInterval rather than passing 1 directly, so
            // applyInterval gets whatever setInterval stored.
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));

        } else if (ResourceIds.Id.twoMinutesContainer == view.getId()) {
            AlarmIntervalActivity.getTwoMinutesRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 2);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));

        } else if (ResourceIds.Id.fiveMinutesContainer == view.getId()) {
            AlarmIntervalActivity.getFiveMinutesRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 5);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));

        } else if (ResourceIds.Id.tenMinutesContainer == view.getId()) {
            AlarmIntervalActivity.getTenMinutesRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 10);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));
        } else if (ResourceIds.Id.twentyMinutesContainer == view.getId()) {
            AlarmIntervalActivity.getTwentyMinutesRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 20);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));
        } else {
            AlarmIntervalActivity.getOneMinuteRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 1);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));
        }
    }
}
