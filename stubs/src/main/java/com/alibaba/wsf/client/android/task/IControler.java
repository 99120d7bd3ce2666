// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.task;

/** Handle of a submitted task. */
public interface IControler {
    /** Waits for the task and returns its result. */
    Object sync();
}
