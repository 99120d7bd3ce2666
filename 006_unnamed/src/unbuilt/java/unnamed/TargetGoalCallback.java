/*
 * Handles the reply to the target screen's goal request. A null load view makes both paths return
 * without touching the screen. On success it hides the load view, stores the parsed goal or a new
 * empty one, and fills the weight picker and the advised step and calorie texts. On failure it
 * shows the load view's error state.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.main.HealthTargetActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.utils.ALog;

public class TargetGoalCallback  implements HMTopReqestCallBack {

    final HealthTargetActivity activity;

    public TargetGoalCallback(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        if (HealthTargetActivity.getLoadView(activity) == null) {
            return;
        }

        JSONObject jsonObj =  MTopResponseParser.getMTopRequestJSON(mTopResponse);
        HealthTargetActivity.getLoadView(activity).hide();

        ALog.d("HealthTargetActivity", "MtopAlinkDcWalkGoalGetRequest->onSuccess jsonObj:"+jsonObj);
        // A reply without a JSON body becomes null here, and the else branch below replaces it
        // with a new WeightGoalItem.
        HealthTargetActivity.setWeightGoal(activity, jsonObj == null ? null : JSON.parseObject(jsonObj.toJSONString(), WeightGoalItem.class));

        if (HealthTargetActivity.getWeightGoal(activity) != null) {
            // A target weight of 0 counts as unset, so the picker falls back to getWeight()
            // instead.
            activity.weightPicker.setValue(HealthTargetActivity.getWeightGoal(activity).targetWeight == 0 ? HealthTargetActivity.getWeight() : HealthTargetActivity.getWeightGoal(activity).targetWeight);
            // Adding 0.5 before the int cast rounds to the nearest whole step for non-negative
            // goals: 7999.6 becomes 8000, and 7999.4 becomes 7999.
            HealthTargetActivity.setAdviceStepValue(activity, (int) (HealthTargetActivity.getWeightGoal(activity).goal + 0.5));
            activity.adviceStepText.setText(String.format(activity.getString(HealthResources.ResourceConstants.integerValueFormat), HealthTargetActivity.getAdviceStepValue(activity)));

            HealthTargetActivity.setAdviceCalValue(activity, (int) (HealthTargetActivity.getWeightGoal(activity).dailyKcal + 0.5));
            activity.adviceCalText.setText(String.format(activity.getString(HealthResources.ResourceConstants.integerValueFormat), HealthTargetActivity.getAdviceCalValue(activity)));
        } else {
            HealthTargetActivity.setWeightGoal(activity, new WeightGoalItem());
            // The advised texts are not set in this branch and keep what they showed before.
            activity.weightPicker.setValue(HealthTargetActivity.getWeight());
        }

    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        if (HealthTargetActivity.getLoadView(activity) == null) {
            return;
        }

        JSONObject jsonObj = MTopResponseParser.getMTopRequestJSON(mTopResponse);
        ALog.d("HealthTargetActivity", "MtopAlinkDcWalkGoalGetRequest->onFailed jsonObj:" + jsonObj);
        // The error is shown regardless of what the reply body holds.
        HealthTargetActivity.getLoadView(activity).showError(HealthResources.DrawableIds.loadErrorIcon, HealthResources.ResourceConstants.loadFailedText, true);

    }

}
