/*
 * Sends the devices picked in SelectDeviceActivity to the current plan. Every click is tracked.
 * When the selected uuid list is non-null and non-empty, a loading indicator is shown and
 * RouterMtopApi.addPlanDevice is called with the business object, auid, plan id and that list.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.detail.SelectDeviceActivity;

public class AddDeviceToPlanListener implements View.OnClickListener {
    final SelectDeviceActivity activity;

    public AddDeviceToPlanListener(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickAddDeviceToPlanBtn");
        // A null or empty selection skips both the loading indicator and the request; only the
        // tracking call runs.
        if (SelectDeviceActivity.getSelectedUuids(activity) != null
                && SelectDeviceActivity.getSelectedUuids(activity).size() > 0) {
            SelectDeviceActivity.showActivityLoading(activity, R.string.router_setting_doing);
            if (SelectDeviceActivity.getSelectedUuids(activity) == null
                    || SelectDeviceActivity.getSelectedUuids(activity).size() == 0) {
                activity.finish();
            } else {
                RouterMtopApi.addPlanDevice(SelectDeviceActivity.fetchBusiness(activity),
                        SelectDeviceActivity.getAuid(activity),
                        SelectDeviceActivity.getPlanId(activity),
                        SelectDeviceActivity.getSelectedUuids(activity));
            }
        }
    }
}
