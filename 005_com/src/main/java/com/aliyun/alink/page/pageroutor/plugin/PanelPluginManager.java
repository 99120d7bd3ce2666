/*
 * Process-wide name-to-plugin registry. Unlike the URL interceptor registry, the first plugin
 * registered under a name is kept, and later attempts are only logged. getPlugin returns null for
 * an empty name, an empty registry or an unknown name.
 */
package com.aliyun.alink.page.pageroutor.plugin;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

public class PanelPluginManager {

    private static final String TAG = PanelPluginManager.class.getSimpleName();
    private static PanelPluginManager instance = null;
    private Map<String, IPanelPlugin> pluginMap = new HashMap<>();

    public static PanelPluginManager getInstance() {
        if (instance == null) {
            synchronized (PanelPluginManager.class) {
                if (instance == null) {
                    instance = new PanelPluginManager();
                }
            }
        }
        return instance;
    }

    public void registerPlugin(String name, IPanelPlugin plugin) {
        // To replace a plugin, call unRegisterPlugin for its name first; otherwise the new plugin
        // is dropped.
        if (pluginMap.containsKey(name)) {
            ALog.i(TAG, "name has register");
        } else {
            pluginMap.put(name, plugin);
        }
    }

    public void unRegisterPlugin(String name) {
        if (pluginMap == null || pluginMap.isEmpty()) {
            return;
        }
        pluginMap.remove(name);
    }

    public IPanelPlugin getPlugin(String name) {
        if (TextUtils.isEmpty(name) || pluginMap == null || pluginMap.isEmpty()) {
            return null;
        }
        return pluginMap.get(name);
    }

    /**
     * Returns the internal map itself, so callers that add or remove entries change the registry
     * directly and bypass the duplicate check.
     */
    public Map<String, IPanelPlugin> getPluginList() {
        return pluginMap;
    }

}
