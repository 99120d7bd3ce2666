/*
 * Process-wide registry of URL interceptors keyed by name. handlerUrl offers a route and bundle to
 * each registered interceptor and returns the first non-null result, or null when none claims the
 * route. Registering under an existing name replaces the earlier interceptor.
 */
package com.aliyun.alink.page.pageroutor.interceptor;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class UrlInterceptorManager {

    private static UrlInterceptorManager instance = null;
    private Map<String, IUrlInterceptor> handlerMap = new HashMap<>();

    /**
     * Double-checked lazy creation builds the single shared instance on first call.
     */
    public static UrlInterceptorManager getInstance() {
        if (instance == null) {
            synchronized (UrlInterceptorManager.class) {
                if (instance == null) {
                    instance = new UrlInterceptorManager();
                }
            }
        }
        return instance;
    }

    public UrlInterceptorResult handlerUrl(String route, Bundle bundle) {

        if (handlerMap == null || handlerMap.isEmpty()) {
            return null;
        }

        // HashMap iteration order is unspecified, so when two interceptors both accept a route,
        // which result is returned does not follow registration order.
        for (Map.Entry<String, IUrlInterceptor> entry : handlerMap.entrySet()) {
            IUrlInterceptor handler = entry.getValue();
            UrlInterceptorResult result = handler.interceptUrl(route, bundle);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public void registerHandler(String name, IUrlInterceptor handler) {
        handlerMap.put(name, handler);
    }

    public void unRegisterHandler(String name) {
        handlerMap.remove(name);
    }
}
