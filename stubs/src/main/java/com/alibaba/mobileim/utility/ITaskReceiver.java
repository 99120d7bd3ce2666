// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.utility;

/** Receives the tasks and custom-data questions that unnamed.TaskDispatcher relays. */
public interface ITaskReceiver {
    void onTaskBegin(int taskName, Object param, Runnable runnable);

    Object getCustomData(int taskName, Object... params);
}
