// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.thread.priority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Executor with one pool for HTTP work and one for local work. */
public class WxDefaultExecutor {
    private static final WxDefaultExecutor INSTANCE = new WxDefaultExecutor();
    private final ExecutorService http = Executors.newFixedThreadPool(4, r -> named(r, "wx-http"));
    private final ExecutorService local = Executors.newSingleThreadExecutor(r -> named(r, "wx-local"));

    private static Thread named(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public static WxDefaultExecutor getInstance() {
        return INSTANCE;
    }

    public void executeHttp(Runnable task) {
        http.execute(task);
    }

    public void executeLocal(Runnable task) {
        local.execute(task);
    }

    public WxExecutor submitHttp(Runnable task) {
        final Future<?> f = http.submit(task);
        return new WxExecutor() {
            @Override
            public boolean cancel() {
                return f.cancel(true);
            }

            @Override
            public boolean isDone() {
                return f.isDone();
            }
        };
    }
}
