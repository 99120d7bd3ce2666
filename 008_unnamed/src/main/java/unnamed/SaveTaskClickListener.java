/*
 * Checks and saves a task from AddTaskActivity. The name must be 1 to 20 characters and a time
 * must be picked. It then shows progress and, depending on the activity's mode, either updates the
 * existing task or adds a new one.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.page.router.child.detail.AddTaskActivity;

public class SaveTaskClickListener implements View.OnClickListener {
    final AddTaskActivity activity;

    public SaveTaskClickListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickSavePlanTaskBtn");
        String taskName = AddTaskActivity.getNameEdit(activity).getText().toString();
        // A 21-character name is rejected with the same toast as an empty one, and nothing else
        // runs.
        if (TextUtils.isEmpty(taskName) || taskName.length() > 20) {
            Toast.makeText(activity, R.string.router_child_add_task_null_name_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // A selected time of 0 counts as no time chosen, so a toast is shown and no request is
        // sent.
        if (AddTaskActivity.getTimePickView(activity).getSelectedTime() == 0) {
            Toast.makeText(activity, R.string.router_child_add_task_null_time_tip, Toast.LENGTH_SHORT).show();
        } else {
            AddTaskActivity.showProgress(activity, R.string.router_setting_doing);
            // Any mode other than MODE_UPDATE adds a task. The time is sent as a decimal string,
            // so a selected 1800 goes out as "1800".
            if (AddTaskActivity.getMode(activity) == AddTaskActivity.MODE_UPDATE) {
                RouterMtopApi.updatePlanTask(AddTaskActivity.getBusinessHandle(activity), AddTaskActivity.getAuid(activity), AddTaskActivity.getPlanId(activity), AddTaskActivity.getTaskId(activity), taskName, "" + AddTaskActivity.getTimePickView(activity).getSelectedTime());
            } else {
                RouterMtopApi.addPlanTask(AddTaskActivity.getBusinessClient(activity), AddTaskActivity.getAuid(activity), AddTaskActivity.getPlanId(activity), taskName, "" + AddTaskActivity.getTimePickView(activity).getSelectedTime());
            }
        }
    }
}
