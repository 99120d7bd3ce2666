// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.thread.priority;

/** Executor service that can be shut down. */
public interface WxExecutorService {
    void execute(Runnable task);

    void destory();
}
