// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.thread.priority;

import com.alibaba.wxlib.thread.threadpool.ExecutedTask;

/** Handle of a task submitted to the library's executor. */
public interface WxExecutor extends ExecutedTask {
}
