/*
 * Wraps a WindVane API plugin so that each bridge call it receives is handed to a PluginManager,
 * tagged with the object name fixed at construction.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

class ObjectBridgePlugin extends WVApiPlugin {

    private String name;
    private PluginManager manager;

    ObjectBridgePlugin(String name, PluginManager manager) {
        this.name = name;
        this.manager = manager;
    }

    public String getObjectName() {
        return this.name;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        // The name tells the manager which object the action targets, and the manager's boolean
        // result is returned unchanged.
        return manager.dispatchExecute(this.name, action, params, callback);
    }
}
