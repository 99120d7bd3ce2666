// Stand-in for the config-center SDK's data model: only the members its own copied classes call.
package com.taobao.wswitch.model;

/** The token the server gave for syncing, and how long (ms) it holds from when it was got. */
public class ConfigToken {
    public String token;
    public long cacheTime;
    public long createTime = System.currentTimeMillis();

    public ConfigToken() {
    }

    public ConfigToken(String token, long cacheTime) {
        this.token = token;
        this.cacheTime = cacheTime;
    }
}
