/*
 * Drives the guard-period settings page. The repeat row opens the repeat editor for a result, and
 * the start-time and stop-time rows toggle two selector containers so that at most one is shown.
 * The pickers' shown state lives in flags on GPSettingActivity, which this listener keeps in step
 * with the containers' visibility.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.ipc.view.GPRepeatActivity;
import com.aliyun.alink.page.ipc.view.GPSettingActivity;

public class GPSettingClickListener implements View.OnClickListener {
    final GPSettingActivity activity;

    public GPSettingClickListener(GPSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.ViewIds.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.ViewIds.repeatContainer == v.getId()) {
            // Seeds the repeat page with the current repeat days; request code 10 identifies its
            // result when it returns.
            Intent intent = new Intent(activity, GPRepeatActivity.class);
            intent.putExtra("IPC_GuardPeriod_Repeat",
                    GPSettingActivity.getRepeatDays(activity));
            activity.startActivityForResult(intent, 10);
        } else if (ResourceIds.ViewIds.startTimeContainer == v.getId()) {
            // Opening the start picker first hides the stop picker and clears its flag. Example:
            // with stop shown, a tap on start sets stop to GONE, turns its flag false and makes
            // start VISIBLE; tapping start again hides it.
            GPSettingActivity.setStartPickerShown(activity,
                    !GPSettingActivity.isStartPickerShown(activity));
            if (!GPSettingActivity.isStartPickerShown(activity)) {
                GPSettingActivity.getStartSelectorContainer(activity)
                        .setVisibility(View.GONE);
            } else {
                GPSettingActivity.getStopSelectorContainer(activity)
                        .setVisibility(View.GONE);
                GPSettingActivity.setStopPickerShown(activity, false);
                GPSettingActivity.getStartSelectorContainer(activity)
                        .setVisibility(View.VISIBLE);
            }
        } else if (ResourceIds.ViewIds.stopTimeContainer == v.getId()) {
            GPSettingActivity.setStopPickerShown(activity,
                    !GPSettingActivity.isStopPickerShown(activity));
            if (!GPSettingActivity.isStopPickerShown(activity)) {
                GPSettingActivity.getStopSelectorContainer(activity)
                        .setVisibility(View.GONE);
            } else {
                GPSettingActivity.getStartSelectorContainer(activity)
                        .setVisibility(View.GONE);
                GPSettingActivity.setStartPickerShown(activity, false);
                GPSettingActivity.getStopSelectorContainer(activity)
                        .setVisibility(View.VISIBLE);
            }
        }
    }
}
