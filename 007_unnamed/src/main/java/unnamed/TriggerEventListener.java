/*
 * Handles the trigger switch. Turning it on shows the mode panel; turning it off unchecks both
 * mode items and hides the panel. Either way it sets triggerChanged, so closePage reports
 * RESULT_OK, and then redraws the bar chart.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.aliyun.alink.page.security.view.TriggerItem;

class TriggerEventListener implements TriggerItem.OnTriggerEventListener {
    final SceneTimeController controller;

    TriggerEventListener(SceneTimeController controller1) {
        controller = controller1;
    }

    @Override
    public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no panel, nothing is flagged or toggled; only the chart is redrawn.
        if (controller.panel != null) {
            controller.triggerChanged = true;
            if (isChecked) {
                controller.panel.setVisibility(View.VISIBLE);
            } else {
                if (controller.firstModeItem != null) {
                    controller.firstModeItem.setChecked(false);
                }
                if (controller.secondModeItem != null) {
                    controller.secondModeItem.setChecked(false);
                }
                controller.panel.setVisibility(View.GONE);
            }
        }
        controller.refreshBarChart();
    }
}
