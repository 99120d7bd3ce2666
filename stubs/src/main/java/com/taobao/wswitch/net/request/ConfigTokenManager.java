// Stand-in for the config-center SDK: only the members its own copied classes call.
package com.taobao.wswitch.net.request;

import com.taobao.wswitch.model.ConfigToken;

/** Holds the sync token the server gave, until its time runs out. */
public class ConfigTokenManager {
    private static final ConfigTokenManager INSTANCE = new ConfigTokenManager();
    private volatile ConfigToken token;

    public static ConfigTokenManager getInstance() {
        return INSTANCE;
    }

    public ConfigToken getConfigToken() {
        return token;
    }

    public void setConfigToken(ConfigToken token) {
        this.token = token;
    }

    public String getConfigTokenValue() {
        ConfigToken t = token;
        return t != null ? t.token : null;
    }

    /** No token, an empty one, or one whose time has run out. */
    public boolean isLocalConfigTokenMiss(ConfigToken t) {
        return t == null || t.token == null || t.token.length() == 0
                || System.currentTimeMillis() - t.createTime > t.cacheTime;
    }
}
