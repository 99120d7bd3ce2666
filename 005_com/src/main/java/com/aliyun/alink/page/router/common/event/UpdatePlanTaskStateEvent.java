/*
 * Event posted to one client ID that names a task by its ID; post() builds and sends it in one
 * call.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class UpdatePlanTaskStateEvent extends BaseEvent {
    public String taskId;

    public UpdatePlanTaskStateEvent(String taskId) {
        this.taskId = taskId;
    }

    public static void post(int clientID, String taskId) {
        AlinkApplication.postEvent(clientID, new UpdatePlanTaskStateEvent(taskId));
    }
}
