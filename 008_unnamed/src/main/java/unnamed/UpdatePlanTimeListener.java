/*
 * Saves the time chosen in TimeSettingActivity. In update mode it changes the existing plan's
 * time; in create mode it creates a new plan for the auid with that time. Every click is tracked
 * and shows a loading message first.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.detail.TimeSettingActivity;

public class UpdatePlanTimeListener implements View.OnClickListener {
    final TimeSettingActivity activity;

    public UpdatePlanTimeListener(TimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickUpdatePlanTimeBtn");
        TimeSettingActivity.showLoadingMessage(activity, R.string.router_setting_doing);
        // Each branch gets its business object from a different accessor. The selected time is
        // sent as a decimal string, for example 3600 as "3600".
        if (TimeSettingActivity.getMode(activity) == TimeSettingActivity.MODE_UPDATE) {
            RouterMtopApi.updatePlanTime(TimeSettingActivity.fetchBusiness(activity),
                    TimeSettingActivity.getAuid(activity),
                    TimeSettingActivity.getPlanId(activity),
                    "" + TimeSettingActivity.getTimePicker(activity).getSelectedTime());
        } else if (TimeSettingActivity.getMode(activity) == TimeSettingActivity.MODE_CREATE) {
            // Create sends only the auid and the time, with no plan id.
            RouterMtopApi.createBabyPlan(TimeSettingActivity.fetchBusinessHandle(activity),
                    TimeSettingActivity.getAuid(activity),
                    "" + TimeSettingActivity.getTimePicker(activity).getSelectedTime());
        }
    }
}
