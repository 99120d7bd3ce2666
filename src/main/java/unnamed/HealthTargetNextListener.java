package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.page.health.services.loseweight.HealthTargetActivity;
import com.aliyun.alink.page.health.services.service.HealthTargetService;

/**
 * The weight target page's "next": the picked weight with the advised steps and calories goes to
 * HealthTargetService, which sets the goal; the page closes.
 */
public class HealthTargetNextListener implements View.OnClickListener {
    private final HealthTargetActivity activity;

    public HealthTargetNextListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.weightPicker.getValue() == null) {
            activity.toast("请选择目标体重");
            return;
        }
        WeightGoalItem goal = HealthTargetActivity.getGoalItem(activity);
        goal.targetWeight = Float.valueOf(activity.weightPicker.getValue());
        goal.goal = HealthTargetActivity.getStepTarget(activity);
        goal.dailyKcal = HealthTargetActivity.getCalorieTarget(activity);
        Intent intent = new Intent(activity, HealthTargetService.class);
        intent.putExtra("weightGoalItem", goal);
        activity.startService(intent);
        activity.finish();
    }
}
