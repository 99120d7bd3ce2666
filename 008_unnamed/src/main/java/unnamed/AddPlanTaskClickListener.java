/*
 * Opens AddTaskActivity in add mode for the current auid and plan id, unless the plan already
 * holds the most tasks allowed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.page.router.child.detail.AddTaskActivity;
import com.aliyun.alink.page.router.child.detail.TaskSettingActivity;

public class AddPlanTaskClickListener implements View.OnClickListener {
    final TaskSettingActivity activity;

    public AddPlanTaskClickListener(TaskSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The limit applies only when an adapter exists. With 8 or more tasks a short toast is
        // shown instead, so 7 tasks still allow one more and 8 do not.
        if (TaskSettingActivity.getAdapter(activity) != null
                && 8 <= TaskSettingActivity.getTaskCount(activity)) {
            Toast.makeText(activity.getApplication(), R.string.router_setting_task_to_more, Toast.LENGTH_SHORT).show();
        } else {
            RouterUtils.track("clickAddPlanTaskBtn");
            // Started with startActivity rather than for a result, so this listener gets no reply
            // from the add screen.
            Intent intent = new Intent(activity, AddTaskActivity.class);
            intent.putExtra("mode", AddTaskActivity.MODE_ADD);
            intent.putExtra("auid", TaskSettingActivity.getAuid(activity));
            intent.putExtra("planId", TaskSettingActivity.getPlanId(activity));
            activity.startActivity(intent);
        }
    }
}
