/*
 * Keeps one shared registry that maps names to panel plugins. Callers register a plugin under a
 * name, look it up later by that name, and may remove it. getInstance creates the single instance
 * lazily, and every operation works on the same HashMap.
 */
package com.aliyun.alink.page.pageroutor.plugin;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClassRefAnchor;

public class ArouterPanelPluginManager {

    private static final String TAG = ArouterPanelPluginManager.class.getSimpleName();

    private static ArouterPanelPluginManager instance = null;

    private Map<String, IPanelPlugin> pluginMap;

    public ArouterPanelPluginManager() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        pluginMap = new HashMap<>();
    }

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static ArouterPanelPluginManager getInstance() {
        if (instance == null) {
            synchronized (ArouterPanelPluginManager.class) {
                if (instance == null)
                    instance = new ArouterPanelPluginManager();
            }
        }
        return instance;
    }


    /**
     * 注册的键不能重复
     */
    public void registerPlugin(String name, IPanelPlugin plugin) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A name that is already present keeps its first plugin, and the new one is dropped after
        // a log line. A plugin can only be replaced after unRegisterPlugin.
        if (pluginMap.containsKey(name)) {
            ALog.i(TAG, "name has register");
            return;
        }
        pluginMap.put(name, plugin);
    }

    public void unRegisterPlugin(String name) {
        if (pluginMap != null && !pluginMap.isEmpty()) {
            pluginMap.remove(name);
        }
    }

    public IPanelPlugin getPlugin(String name) {
        IPanelPlugin plugin = null;
        // A null or empty name, or an empty registry, returns null without a lookup. An unknown
        // name also gets null from the map.
        if (TextUtils.isEmpty(name)) return null;
        if (pluginMap == null || pluginMap.isEmpty()) return null;
        plugin = pluginMap.get(name);
        return plugin;
    }

    public Map<String, IPanelPlugin> getPluginList() {
        // Returns the live map rather than a copy, so a caller's changes alter the registry
        // itself.
        return pluginMap;
    }

}
