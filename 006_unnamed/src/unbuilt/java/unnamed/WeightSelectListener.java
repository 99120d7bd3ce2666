/*
 * Recomputes the advised steps and calories on the target screen whenever a weight is selected. It
 * shows "--" for both when the step advice is 0.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.OnItemSelectListener;
import com.aliyun.alink.page.health.main.HealthTargetActivity;

public class WeightSelectListener implements OnItemSelectListener {

    final HealthTargetActivity activity;

    public WeightSelectListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String value) {

        // A null step text view makes the whole update a no-op, including the computed values.
        if(activity.adviceStepText == null)
            return;

        // Drops the last two characters before parsing, so "65.5" plus a two-character suffix
        // gives 65.5. A shorter string or a non-numeric remainder throws.
        float target = Float.valueOf(value.substring(0, value.length() - 2));

        //根据目标体重计算步数
        HealthTargetActivity.setAdviceStepValue(activity, HealthTargetActivity.getAdviceSteps(activity, target));
        // Calories are steps / 1000 * 0.525 * weight. For example, 8000
        // steps at 60 gives 8 * 0.525 * 60 = 252.
        HealthTargetActivity.setAdviceCalValue(activity, (int) ((HealthTargetActivity.getAdviceStepValue(activity) / 1000.0) * 0.525 *  HealthTargetActivity.getWeight()));
        if (HealthTargetActivity.getAdviceStepValue(activity) == 0) {
            activity.adviceStepText.setText("--");
            activity.adviceCalText.setText("--");
        } else {
            activity.adviceStepText.setText("" + HealthTargetActivity.getAdviceStepValue(activity));
            activity.adviceCalText.setText("" + HealthTargetActivity.getAdviceCalValue(activity));
        }

    }
}
