/*
 * Click handler that tracks the tap and then posts an AddPlanDeviceEvent carrying the plan
 * position fixed at construction.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.common.event.AddPlanDeviceEvent;

class PlanAddDeviceClickListener implements View.OnClickListener {

    final PlanViewBinder binder;
    /**
     * The position is copied once when the listener is built and does not follow the binder
     * afterwards.
     */
    final int position;

    PlanAddDeviceClickListener(PlanViewBinder binder, int p) {
        this.binder = binder;
        position = p;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickPlanAddDeviceBtn");
        AddPlanDeviceEvent.post(position);
    }

}
