package unnamed;

import com.aliyun.alink.page.health.listener.OnItemSelectListener;
import com.aliyun.alink.page.health.services.loseweight.HealthTargetActivity;

/**
 * A target weight picked: the advised daily steps follow from the planned loss, and the calories
 * from the steps (0.525 kcal a thousand steps and kilogram of the current weight).
 */
public class HealthTargetWeightSelectedListener implements OnItemSelectListener {
    private final HealthTargetActivity activity;

    public HealthTargetWeightSelectedListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String text) {
        // the picker's text ends with a two-character unit
        float target = Float.valueOf(text.substring(0, text.length() - 2));
        int steps = HealthTargetActivity.setStepTarget(activity, HealthTargetActivity.computeStepTarget(activity, target));
        int kcal = HealthTargetActivity.setCalorieTarget(activity,
                (int) (steps / 1000.0 * 0.525 * HealthTargetActivity.getWeight()));
        activity.adviceStepView.setText(String.valueOf(steps));
        activity.adviceCalView.setText(String.valueOf(kcal));
    }
}
