package unnamed;

import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.page.health.services.event.WeightTargetChangedEvent;
import com.aliyun.alink.page.health.services.service.HealthTargetService;

/**
 * The answer to setting a weight goal: set, whether it is a loss is kept ("ifLoseWeightGoal") and
 * the pages hear of the new target; either way the service stops once no later goal is pending.
 */
public class GoalSetListener implements HMTopReqestCallBack {
    private final HealthTargetService service;
    private final WeightGoalItem goal;

    public GoalSetListener(HealthTargetService service, WeightGoalItem goal) {
        this.service = service;
        this.goal = goal;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        Toast.makeText(service, "目标设置成功", Toast.LENGTH_SHORT).show();
        CacheUtils.setString(service.getApplicationContext(), "ifLoseWeightGoal",
                goal.targetWeight < FamilyGroup.currentWeight ? "yes" : "no");
        AlinkApplication.postBroadcastEvent(new WeightTargetChangedEvent());
        if (--service.pendingRequests == 0) {
            service.stopSelf();
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        Toast.makeText(service, "设置失败，请稍后再试", Toast.LENGTH_SHORT).show();
        if (--service.pendingRequests == 0) {
            service.stopSelf();
        }
    }
}
