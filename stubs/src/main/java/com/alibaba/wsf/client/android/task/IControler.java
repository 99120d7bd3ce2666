// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.task;

import java.util.concurrent.ExecutionException;

/** Handle of a submitted task: cancel it (or the tasks related to it), or wait for it to end. */
public interface IControler {
    void cancel();

    void cancelRelative();

    /** Waits for the task to end. */
    void sync() throws InterruptedException, ExecutionException;
}
