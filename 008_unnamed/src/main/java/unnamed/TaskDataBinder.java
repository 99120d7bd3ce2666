/*
 * Fills one task row from PlanData.TaskData: the name, the award time formatted by
 * RouterUtils.adjustTime, and a reward button whose look depends on taskState. The last bound task
 * and the plan id are kept in package fields, so TaskRewardClickListener, attached once in the
 * constructor, reads them at click time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;
import com.aliyun.alink.page.router.common.data.PlanData;

public class TaskDataBinder implements BaseViewBinder<PlanData.TaskData> {
    private Context context;
    private TextView titleView;
    private TextView timeView;
    private TextView rewardButton;
    /**
     * Stays null until a non-null task is bound. Rebinding a reused view replaces it, so the click
     * listener always sees the latest task.
     */
    PlanData.TaskData taskData;
    int planId;

    public TaskDataBinder(Context context, int planId, View view) {
        this.context = context;
        this.planId = planId;
        this.titleView = (TextView) view.findViewById(R.id.task_name);
        this.timeView = (TextView) view.findViewById(R.id.task_award);
        this.rewardButton = (TextView) view.findViewById(R.id.task_reward_button);
        this.rewardButton.setOnClickListener(new TaskRewardClickListener(this));
    }

    @Override
    public BaseViewBinder<PlanData.TaskData> bind(PlanData.TaskData data) {
        // A null task leaves every view and the stored task unchanged.
        if (data != null) {
            this.taskData = data;
            this.titleView.setText(data.taskName);
            // Long.valueOf throws on a non-numeric awardTime. An empty value clears any earlier
            // award text.
            if (!TextUtils.isEmpty(data.awardTime)) {
                this.timeView.setText("奖励 上网时间 " + RouterUtils.adjustTime(Long.valueOf(data.awardTime)));
            } else {
                this.timeView.setText("");
            }
            // Only "1" selects the received style; any other value, including null, shows the send
            // style.
            if ("1".equals(data.taskState)) {
                this.rewardButton.setBackgroundResource(R.drawable.reward_received_bg);
                this.rewardButton.setText("已领取");
            } else {
                this.rewardButton.setBackgroundResource(R.drawable.reward_send_bg);
                this.rewardButton.setText("发奖励");
            }
        }
        return this;
    }
}
