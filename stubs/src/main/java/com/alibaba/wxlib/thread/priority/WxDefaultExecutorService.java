// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.thread.priority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared executor service; destory() stops it and the next getInstance() makes a new one. */
public class WxDefaultExecutorService implements WxExecutorService {
    private static WxDefaultExecutorService instance;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static synchronized WxDefaultExecutorService getInstance() {
        if (instance == null) {
            instance = new WxDefaultExecutorService();
        }
        return instance;
    }

    @Override
    public void execute(Runnable task) {
        pool.execute(task);
    }

    @Override
    public void destory() {
        synchronized (WxDefaultExecutorService.class) {
            if (instance == this) instance = null;
        }
        pool.shutdown();
    }
}
