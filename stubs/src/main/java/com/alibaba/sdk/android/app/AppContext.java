// Stand-in for the account SDK's service registry: only the members this project calls.
package com.alibaba.sdk.android.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppContext {
    private final Context androidContext;
    private final String appKey;
    private final List<Class<?>[]> types = new ArrayList<Class<?>[]>();
    private final List<Object> services = new ArrayList<Object>();

    public AppContext(Context androidContext, String appKey) {
        this.androidContext = androidContext;
        this.appKey = appKey;
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Registers service under each of types; properties are not used for look-up here. */
    public synchronized void registerService(Class<?>[] types, Object service, Map<String, String> properties) {
        this.types.add(types);
        services.add(service);
    }

    /** The latest service registered under type, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type, Map<String, String> filter) {
        for (int i = services.size() - 1; i >= 0; i--) {
            for (Class<?> t : types.get(i)) {
                if (t == type) {
                    return (T) services.get(i);
                }
            }
        }
        return null;
    }
}
