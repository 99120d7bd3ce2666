package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.page.health.services.loseweight.HealthTargetActivity;

/**
 * The saved weight goal: the picker starts at its target weight (the current weight when none is
 * saved) and the advice shows its steps and calories rounded; on failure the page offers a retry.
 */
public class HealthTargetGoalListener implements HMTopReqestCallBack {
    private final HealthTargetActivity activity;

    public HealthTargetGoalListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        JSONObject json = MTopResponseUtils.getMTopRequestJSON(response);
        HealthTargetActivity.getLoadView(activity).hide();
        WeightGoalItem goal = json == null ? null : JSON.parseObject(json.toJSONString(), WeightGoalItem.class);
        if (goal == null) {
            HealthTargetActivity.setGoalItem(activity, new WeightGoalItem());
            activity.weightPicker.setValue(HealthTargetActivity.pickerWeight());
            return;
        }
        HealthTargetActivity.setGoalItem(activity, goal);
        activity.weightPicker.setValue(goal.targetWeight == 0 ? HealthTargetActivity.pickerWeight() : goal.targetWeight);
        activity.adviceStepView.setText(String.valueOf(HealthTargetActivity.setStepTarget(activity, (int) (goal.goal + 0.5))));
        activity.adviceCalView.setText(String.valueOf(HealthTargetActivity.setCalorieTarget(activity, (int) (goal.dailyKcal + 0.5))));
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        HealthTargetActivity.getLoadView(activity).showError(0, "加载失败，请重试", true);
    }
}
