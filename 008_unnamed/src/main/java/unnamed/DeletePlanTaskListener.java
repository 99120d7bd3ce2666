/*
 * Deletes one task from the current plan when a dialog button is clicked. It tracks the event,
 * shows a deleting indicator, and passes the task id captured at construction, along with the
 * activity's auid and plan id, to RouterMtopApi.deletePlanTask.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.child.detail.TaskSettingActivity;

public class DeletePlanTaskListener implements DialogInterface.OnClickListener {
    final TaskSettingActivity activity;
    final String taskId;

    public DeletePlanTaskListener(TaskSettingActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RouterUtils.track("deletePlanTask");
        TaskSettingActivity.showLoadingMessage(activity, R.string.router_deleting);
        RouterMtopApi.deletePlanTask(TaskSettingActivity.fetchBusiness(activity), TaskSettingActivity.getAuid(activity), TaskSettingActivity.getPlanId(activity), taskId);
    }
}
