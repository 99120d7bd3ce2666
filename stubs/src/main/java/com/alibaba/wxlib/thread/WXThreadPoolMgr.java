// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Background pool of the IM library. */
public class WXThreadPoolMgr {
    private static final WXThreadPoolMgr INSTANCE = new WXThreadPoolMgr();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "wx-pool");
        t.setDaemon(true);
        return t;
    });

    public static WXThreadPoolMgr getInstance() {
        return INSTANCE;
    }

    public Future<?> doAsyncRun(Runnable task) {
        return pool.submit(task);
    }
}
