/*
 * Handles the reply to the home page's goal request. On success it clears the activity's busy flag
 * for this request, shows the target weight, and copies the step goal into the "steps" card and
 * the shared walking and calorie goals. It then starts loading today's activity data. On failure
 * it clears the flag, shows the error state and skips that follow-up load.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.utils.ALog;

public class GoalCallback implements HMTopReqestCallBack {

    final HealthHomePageActivity activity;

    public GoalCallback(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        activity.isGettingGoal = false;
        // Busy state is updated before parsing, so a parse exception below leaves the flag already
        // cleared.
        activity.judgeIsBusy();
        JSONObject jsonObj = MTopResponseParser.getMTopRequestJSON(mTopResponse);
        ALog.d("HealthHomePageActivity", "getGoal->onSuccess->" + jsonObj);

        if (jsonObj != null) {

            WeightGoalItem item = JSON.parseObject(jsonObj.toJSONString(), WeightGoalItem.class);
            activity.mTextViewTarget.setText(String.format(activity.getResources().getString(HealthResources.ResourceConstants.targetWeightFormat), item.targetWeight));
            for (IGroupable entry : activity.mDataList) {

                if (!(entry instanceof HealthSpec2)) {

                    continue;

                }

                HealthSpec2 spec = (HealthSpec2) entry;
                if ("steps".equals(spec.key)) {

                    spec.target = item.goal;
                    HealthHomePageActivity.walkGoal = (float) item.goal;
                    // The cast truncates, so a dailyKcal of 251.9 becomes 251.
                    HealthHomePageActivity.calorieGoal = (int) (item.dailyKcal);
                    activity.mTargetWeight = item.targetWeight;
                    //更新一下步行界面刷新一下进度
                    activity.mViewPager.setCurrentItem(activity.mViewPager.getCurrentItem());

                }

            }

        }

        // Runs even when the reply has no JSON body, so the next load does not depend on a parsed
        // goal.
        activity.getTodayActivityDatas();

    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        activity.isGettingGoal = false;

        ALog.d("HealthHomePageActivity", "getGoal->onFailed");

        activity.showError();

        activity.judgeIsBusy();
    }
}
