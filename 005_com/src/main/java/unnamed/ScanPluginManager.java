/*
 * Holds the process-wide registry of scan plugins keyed by name, which ScanDispatcher fills and
 * reads. Registration keeps the first plugin for a name, and lookups return null for empty or
 * unknown names. getPluginList hands out the live map itself, not a copy.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

public class ScanPluginManager {

    private static final String tag = ScanPluginManager.class.getSimpleName();


    private static ScanPluginManager instance = null;

    private Map<String, IScanPlugin> plugins = new HashMap<String, IScanPlugin>();

    public static ScanPluginManager getInstance() {
        if (instance == null) {
            synchronized (ScanPluginManager.class) {
                if (instance == null) {
                    instance = new ScanPluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册Plugin
     */
    public void registerPlugin(String pluginName, IScanPlugin scanPlugin) {
        // A duplicate name is only logged; the earlier plugin stays registered and the new one is
        // dropped.
        if (plugins.containsKey(pluginName)) {
            ALog.i(tag, "name has register");
        } else {
            plugins.put(pluginName, scanPlugin);
        }
    }

    /**
     * 反注册Plugin
     */
    public void unRegisterPlugin(String pluginName) {
        if (plugins != null && !plugins.isEmpty()) {
            plugins.remove(pluginName);
        }
    }


    public IScanPlugin getPlugin(String pluginName) {
        IScanPlugin result = null;

        if (!TextUtils.isEmpty(pluginName)) {
            if (plugins != null && !plugins.isEmpty()) {
                result = plugins.get(pluginName);
            }
        }
        return result;
    }

    public Map<String, IScanPlugin> getPluginList() {
        // Callers iterate or change the registry directly through this map.
        return plugins;
    }
}
