// Stand-in for the IoT app-platform router component: only the members this project calls.
package com.aliyun.iot.aep.component.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands a url to the handler registered for the longest matching url prefix (query and fragment
 * ignored). Returns false when no handler matches.
 */
public class Router {
    private static final Router INSTANCE = new Router();
    private final Map<String, IUrlHandler> handlers = new LinkedHashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public synchronized void registerModuleUrlHandler(List<String> urls, IUrlHandler handler) {
        if (urls == null || handler == null) {
            return;
        }
        for (String u : urls) {
            if (u != null && !u.isEmpty()) {
                handlers.put(u, handler);
            }
        }
    }

    public synchronized void unregisterModuleUrlHandler(List<String> urls) {
        if (urls != null) {
            for (String u : urls) {
                handlers.remove(u);
            }
        }
    }

    public boolean toUrl(Context context, String url, Bundle data) {
        return open(context, url, data, false, -1);
    }

    public boolean toUrlForResult(Activity activity, String url, int requestCode, Bundle data) {
        return open(activity, url, data, true, requestCode);
    }

    private boolean open(Context context, String url, Bundle data, boolean forResult, int requestCode) {
        IUrlHandler handler = find(url);
        if (handler == null || context == null) {
            return false;
        }
        handler.onUrlHandle(context, url, data, forResult, requestCode);
        return true;
    }

    private synchronized IUrlHandler find(String url) {
        if (url == null) {
            return null;
        }
        String base = url;
        int cut = base.indexOf('#');
        if (cut >= 0) {
            base = base.substring(0, cut);
        }
        cut = base.indexOf('?');
        if (cut >= 0) {
            base = base.substring(0, cut);
        }
        String best = null;
        for (String prefix : handlers.keySet()) {
            if (base.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : handlers.get(best);
    }
}
