package unnamed;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

/**
 * The "Alink" bridge object of web pages: each call goes to the plugin registered for it with
 * PluginManager.registerGlobalPlugin(NAME, api, plugin), or for all its APIs under "*".
 */
public class AlinkWindvanePlugin extends WVApiPlugin {
    public static final String NAME = "Alink";

    protected String objectName() {
        return NAME;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        WVApiPlugin plugin = PluginManager.globalPlugins.get(objectName() + "." + action);
        if (plugin == null) {
            plugin = PluginManager.globalPlugins.get(objectName() + ".*");
        }
        // Unregistered APIs return false, so the bridge reports them as not handled.
        return plugin != null && plugin.execute(action, params, callback);
    }
}
