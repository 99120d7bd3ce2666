/*
 * Static registry for one cache policy, one security handler and a list of event callbacks;
 * registering a policy or handler replaces the previous one.
 */
package android.taobao.windvane.cache;

import java.util.ArrayList;

public class WVURLCacheService {
    private static WVURLCacheInterface mWVURLCache;
    /**
     * getEventCallbacks returns this list itself, and adding does no duplicate check, so a handler
     * registered twice appears twice.
     */
    private static ArrayList<WVURLCacheProcessEventHandler> mEventCallbacks = new ArrayList<WVURLCacheProcessEventHandler>();
    private static WVURLSecurityHandler mSecurityHandler;

    public static WVURLCacheInterface getWVURLCache() {
        return mWVURLCache;
    }

    public static void registerURLCacheRuleHandler(WVURLCacheInterface wVURLCache) {
        mWVURLCache = wVURLCache;
    }

    public static ArrayList<WVURLCacheProcessEventHandler> getEventCallbacks() {
        return mEventCallbacks;
    }

    public static void registerCacheProcesssEventHandler(WVURLCacheProcessEventHandler callback) {
        mEventCallbacks.add(callback);
    }

    public static WVURLSecurityHandler getURLCacheSecurityHandler() {
        return mSecurityHandler;
    }

    public static void registerURLCacheSecurityHandler(WVURLSecurityHandler handler) {
        mSecurityHandler = handler;
    }
}
