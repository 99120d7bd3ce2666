/*
 * Callback for the target-weight request, run inside HealthTargetService. Success and failure each
 * show a toast, log the payload and stop the service. On success it also caches whether the goal
 * means losing weight and posts a WeightTargetChangedEvent so that listeners can reload.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.events.WeightTargetChangedEvent;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.page.health.main.service.HealthTargetService;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.WeightGoalItem;
import com.aliyun.alink.utils.ALog;

/**目标体重设置请求的回调
 *
 */
public class WeightGoalSetCallBack implements HMTopReqestCallBack {
    final HealthTargetService service;
    final WeightGoalItem goalItem;

    public  WeightGoalSetCallBack(HealthTargetService targetService ,WeightGoalItem item) {
        this.service = targetService;
        this.goalItem = item;
    }

    @Override
    public void onSuccess(IMTopRequest request ,MTopResponse response) {
        ALog.d("HealthTargetService", new StringBuilder().append("MtopAlinkDcWalkGoalSetRequest->onSuccess jsonObj:")
                .append(MTopResponseParser.getMTopRequestJSON(response)).toString());
        // The service itself serves as the Context for the toast.
        Toast.makeText(this.service, "目标设置成功", Toast.LENGTH_SHORT).show();

        // Strictly lower means a loss goal: a target of 60 against a current weight of 65 stores
        // "yes", and 65 against 65 stores "no".
        if (this.goalItem.targetWeight < FamilyGroup.currentWeight) {
            CacheUtils.setString(this.service.getApplicationContext(), "ifLoseWeightGoal", "yes");
        } else {
            CacheUtils.setString(this.service.getApplicationContext(), "ifLoseWeightGoal", "no");
        }
        // The event is posted after the cache write, so listeners that read "ifLoseWeightGoal" see
        // the new value.
        AlinkApplication.postBroadcastEvent(new WeightTargetChangedEvent());
        // The service stops after a single request, so each run of the service handles one goal
        // setting.
        this.service.stopSelf();
    }

    @Override
    public void onFailed(IMTopRequest request ,MTopResponse response) {
        ALog.d("HealthTargetService", new StringBuilder().append("MtopAlinkDcWalkGoalSetRequest->onFailed jsonObj:")
                .append(MTopResponseParser.getMTopRequestJSON(response)).toString());
        Toast failToast = Toast.makeText(this.service, "设置失败，请稍后再试", Toast.LENGTH_SHORT);
        // The failure message shows in the middle of the screen.
        failToast.setGravity(Gravity.CENTER, 0, 0);
        failToast.show();
        // Failure also stops the service, and nothing is cached.
        this.service.stopSelf();
    }
}
