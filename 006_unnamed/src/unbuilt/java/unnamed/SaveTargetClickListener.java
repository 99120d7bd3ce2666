/*
 * Click handler that saves the weight target. With no picker value it only shows a toast.
 * Otherwise it writes the picked weight and the current advised steps and calories into the
 * activity's weight goal, hands that object to the target service under "weightGoalItem", and
 * closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.health.main.HealthTargetActivity;
import com.aliyun.alink.page.health.main.service.HealthTargetService;

public class SaveTargetClickListener implements View.OnClickListener {

    final HealthTargetActivity activity;

    public SaveTargetClickListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if(activity.weightPicker.getValue() == null) {

            activity.toast("请选择目标体重");

        }else {

            Intent intent = new Intent(activity, HealthTargetService.class);
            // Float.valueOf throws NumberFormatException if the picker value is not numeric.
            HealthTargetActivity.getWeightGoal(activity).targetWeight = Float.valueOf(activity.weightPicker.getValue());
            HealthTargetActivity.getWeightGoal(activity).goal = HealthTargetActivity.getAdviceStepValue(activity);
            HealthTargetActivity.getWeightGoal(activity).dailyKcal = HealthTargetActivity.getAdviceCalValue(activity);
            intent.putExtra("weightGoalItem", HealthTargetActivity.getWeightGoal(activity));
            activity.startService(intent);
            activity.finish();

        }

    }

}
