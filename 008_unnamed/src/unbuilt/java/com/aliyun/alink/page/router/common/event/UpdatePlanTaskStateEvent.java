/*
 * Event carrying a task ID, which post sends through the application's event bus under the
 * caller's major code.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class UpdatePlanTaskStateEvent extends BaseEvent {
    public String taskId;

    public UpdatePlanTaskStateEvent(String taskId) {
        this.taskId = taskId;
    }

    public static void post(int major, String taskId) {
        AlinkApplication.postEvent(major, new UpdatePlanTaskStateEvent(taskId));
    }
}
