/*
 * Bus event reporting one activity lifecycle status on a given channel.
 */
package com.aliyun.alink.framework;

import unnamed.BaseEvent;

/**
 * activity发送的状态事件
 */
public class AActivityStatusEvent extends BaseEvent {
    public enum Status{
        None,
        Created,
        Destroyed,
        Resumed,
        Paused,
        Started,
        Stoped,
    }

    public Status status = Status.None;


    public AActivityStatusEvent(Status status) {
        this.status = status;
    }

    public static void post(int channelID, Status status) {
        // Nothing is posted for channel 0, the value AFragment holds before onCreate and after
        // onDestroy, or for the placeholder status None.
        if (0 == channelID || Status.None == status) {
            return;
        }

        AApplication.getInstance().getBus().postEvent(channelID, new AActivityStatusEvent(status));
    }
}
