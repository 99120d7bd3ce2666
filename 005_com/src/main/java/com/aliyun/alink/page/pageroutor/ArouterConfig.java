/*
 * Holds the router's process-wide settings (bone key, H5 and RN environment strings, a log flag,
 * and sub-routers by name); ARouter.init fills them through setters before navigation reads them.
 */
package com.aliyun.alink.page.pageroutor;

import java.util.HashMap;
import java.util.Map;

public class ArouterConfig {
    /**
     * ARouter keeps this one static instance, so every caller shares the same settings.
     */
    public static ArouterConfig config = new ArouterConfig();
    private String mBoneKey = "";
    // h5 env default is release
    private String mH5Env = "release";
    // rn env default is release
    private String mRNEnv = "release";

    private Map<String, ISubRouter> mSubRouterMap = new HashMap<>();
    private boolean mIsLog = false;

    public void openLog() {
        mIsLog = true;
    }

    public boolean isLog() {
        return mIsLog;
    }

    public void setBoneKey(String boneKey) {
        mBoneKey = boneKey;
    }

    public String getBoneKey() {
        return mBoneKey;
    }

    public void registerSubRouter(String name, ISubRouter subRouter) {
        // Registering an existing name replaces the earlier sub-router.
        mSubRouterMap.put(name, subRouter);
    }

    public void unRegisterSubRouter(String name) {
        mSubRouterMap.remove(name);
    }

    /**
     * Returns the live map, so callers' changes alter the registrations.
     */
    public Map<String, ISubRouter> getSubRouter() {
        return mSubRouterMap;
    }

    public ISubRouter getSubRouter(String name) {
        // An empty map or an unknown name yields null.
        if (mSubRouterMap != null && !mSubRouterMap.isEmpty()) {
            return mSubRouterMap.get(name);
        }
        return null;
    }

    public void setH5Env(String env) {
        mH5Env = env;
    }

    public String getH5Env() {
        return mH5Env;
    }

    public void setRNEnv(String env) {
        mRNEnv = env;
    }

    public String getRNEnv() {
        return mRNEnv;
    }
}
