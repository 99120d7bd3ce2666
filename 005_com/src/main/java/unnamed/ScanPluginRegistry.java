/*
 * Holds scan plugins by name in one HashMap reached through getInstance, which ScanManager uses
 * both to look plugins up by name and to walk every plugin. A name already present is kept, and
 * the new plugin is dropped with a log line.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar4;

import java.util.HashMap;
import java.util.Map;

public class ScanPluginRegistry {

  private static final String TAG = ScanPluginRegistry.class.getSimpleName();

  private static ScanPluginRegistry instance = null;

  private Map<String, IScanPlugin> pluginMap;

  public static ScanPluginRegistry getInstance() {
    if (instance == null) {
      synchronized (ScanPluginRegistry.class) {
        if (instance == null) {
          instance = new ScanPluginRegistry();
        }
      }
    }
    return instance;
  }

  public ScanPluginRegistry() {
    pluginMap = new HashMap<>();
  }

  /**
   * 注册使用scan的plugin
   */
  public void registerPlugin(String name, IScanPlugin iScanPlugin) {
    dex2jar4.mark(dex2jar4.isActive() ? 1 : 0);
    // The first registration wins, so a name must be unregistered before a replacement can be
    // registered.
    if (pluginMap.containsKey(name)) {
      ALog.i(TAG, "name has register");
    } else {
      pluginMap.put(name, iScanPlugin);
    }
  }

  public void unRegisterPlugin(String name) {
    if (pluginMap == null || pluginMap.isEmpty()) {
      return;
    }
    pluginMap.remove(name);
  }

  public IScanPlugin getPlugin(String name) {
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    if (pluginMap == null || pluginMap.isEmpty()) {
      return null;
    }
    return pluginMap.get(name);
  }

  /**
   * Returns the live map itself, so callers see later registrations and can change the registered
   * plugins.
   */
  public Map<String, IScanPlugin> getPluginList() {
    return pluginMap;
  }
}
