// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.task;

/** Runs the work of one task. */
public interface ITaskInvoker {
    <R> R invoke(Object params, Class<R> resultClass);
}
