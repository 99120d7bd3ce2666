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
        if (R.id.backButton == view.getId()) {
            activity.onBackPressed();
        } else if (R.id.oneMinuteButton == view.getId()) {
            AlarmIntervalActivity.getOneMinuteRadioButton(activity).setChecked(true);
            // The chosen interval is stored first and then read back, so applyInterval always gets
            // the stored value.
            AlarmIntervalActivity.setInterval(activity, 1);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));

        } else if (R.id.twoMinutesButton == view.getId()) {
            AlarmIntervalActivity.getTwoMinutesRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 2);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));

        } else if (R.id.fiveMinutesButton == view.getId()) {
            AlarmIntervalActivity.getFiveMinutesRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 5);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));

        } else if (R.id.tenMinutesButton == view.getId()) {
            AlarmIntervalActivity.getTenMinutesRadioButton(activity).setChecked(true);
            AlarmIntervalActivity.setInterval(activity, 10);
            AlarmIntervalActivity.applyInterval(activity, AlarmIntervalActivity.getInterval(activity));
        } else if (R.id.twentyMinutesButton == view.getId()) {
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
