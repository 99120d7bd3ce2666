// Stand-in for the config-center SDK: only the members its own copied classes call.
package com.taobao.wswitch.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The config center's one worker (threads named by the copied ConfigThreadFactory). */
public class ConfigCenterExecutorFactory {
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(1, r -> {
        Thread t = new ConfigThreadFactory().newThread(r);
        t.setDaemon(true);
        return t;
    });

    public static ScheduledExecutorService getDefaultScheduledExecutorService() {
        return EXECUTOR;
    }
}
