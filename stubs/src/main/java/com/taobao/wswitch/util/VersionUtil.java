// Stand-in for the config-center SDK: only the members its own copied classes call.
package com.taobao.wswitch.util;

import com.taobao.wswitch.model.ValidConfig;

/** Whether a group held has outlived its sync period (seconds; 0: it holds until the server pushes). */
public class VersionUtil {
    public static boolean isCurVersionMiss(ValidConfig config) {
        return config == null || config.getSyncPeriod() > 0
                && System.currentTimeMillis() - config.getLastUpdateTime() > config.getSyncPeriod() * 1000;
    }
}
