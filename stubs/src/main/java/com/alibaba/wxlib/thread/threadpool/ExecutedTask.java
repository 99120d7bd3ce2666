// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.thread.threadpool;

/** A task handed to a pool, which can be cancelled. */
public interface ExecutedTask {
    boolean cancel();

    boolean isDone();
}
