/*
 * Requests a reward for the task last bound to its TaskDataBinder. Every click is tracked, but
 * UpdatePlanTaskStateEvent is posted, with the plan id and task id, only when a task is bound and
 * its state is exactly "0".
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.common.event.UpdatePlanTaskStateEvent;

class TaskRewardClickListener implements View.OnClickListener {
    final TaskDataBinder parent;

    TaskRewardClickListener(TaskDataBinder binder) {
        this.parent = binder;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickPlanRewardBtn");
        if (this.parent.taskData != null) {
            if ("0".equals(this.parent.taskData.taskState)) {
                UpdatePlanTaskStateEvent.post(this.parent.planId, this.parent.taskData.taskId);
            }
        }
    }
}
