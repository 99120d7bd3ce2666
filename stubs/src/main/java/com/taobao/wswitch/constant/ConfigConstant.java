// Stand-in for the config-center SDK: only the members its own copied classes call.
package com.taobao.wswitch.constant;

/** The config center's constants. */
public final class ConfigConstant {
    /** How long a sync token holds when the server names no time (ms): one day. */
    public static final long LOCAL_TOKEN_CACHE_TIME = 24L * 60 * 60 * 1000;

    private ConfigConstant() {
    }
}
