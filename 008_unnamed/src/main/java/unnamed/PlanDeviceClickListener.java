/*
 * Dispatches clicks on a plan device row by view id, tracking each tap first. The edit button
 * slides the row's scroll view, and the timing button posts a toggled timing state for the bound
 * device. The delete button posts a delete event for that device.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.common.event.DeletePlanDeviceEvent;
import com.aliyun.alink.page.router.common.event.UpdatePlanDeviceStateEvent;

class PlanDeviceClickListener implements View.OnClickListener {

    final PlanDeviceViewBinder binder;

    PlanDeviceClickListener(PlanDeviceViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit_button) {
            RouterUtils.track("clickPlanEditDeviceBtn");
            binder.scrollView.slide();
        } else if (id == R.id.ll_timing_start_or_pause) {
            RouterUtils.track("clickPlanDeviceTimingBtn");
            // Events that need the device are skipped while the binder has no device, which is the
            // case until its first bind with non-null data.
            if (binder.device != null) {
                // Only "1" toggles to "0"; every other value, including null, becomes "1". For
                // example, "0" gives "1" and "2" also gives "1".
                String newState = "1".equals(binder.device.timingState) ? "0" : "1";
                UpdatePlanDeviceStateEvent.post(binder.position, binder.device.uuid, newState);
            }
        } else if (id == R.id.tv_delete_button) {
            RouterUtils.track("clickPlanDeleteDeviceBtn");
            if (binder.device != null) {
                DeletePlanDeviceEvent.post(binder.position, binder.device.uuid);
            }
        }
    }

}
