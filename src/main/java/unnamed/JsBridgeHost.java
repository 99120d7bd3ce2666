package unnamed;

import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.IBonePlugin;
import com.aliyun.alink.sdk.jsbridge.IJSBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one instance of each registered bone plugin for a page, made on its first call, and passes
 * JS calls and the page's lifecycle to them.
 */
public class JsBridgeHost {
    private final Context context;
    private final IJSBridge bridge;
    private final Map<String, IBonePlugin> instances = new HashMap<String, IBonePlugin>();

    public JsBridgeHost(Context context, IJSBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }

    /**
     * An unknown plugin or method is answered with "4202"; a plugin that throws with "4203".
     */
    public void call(String pluginName, String method, Object[] args, BoneCallback callback) {
        IBonePlugin plugin = getPlugin(pluginName);
        if (plugin == null) {
            callback.failed("4202", "PLUGIN_NOT_FOUND");
            return;
        }
        try {
            if (!plugin.call(method, args, callback)) {
                callback.failed("4202", "METHOD_NOT_FOUND");
            }
        } catch (Exception e) {
            callback.failed("4203", String.valueOf(e.getMessage()));
        }
    }

    private synchronized IBonePlugin getPlugin(String name) {
        IBonePlugin plugin = instances.get(name);
        if (plugin == null) {
            Class<? extends IBonePlugin> cls = BonePluginRegistry.get(name);
            if (cls == null) {
                return null;
            }
            try {
                plugin = cls.newInstance();
            } catch (Exception e) {
                return null;
            }
            plugin.onInitialize(context, bridge);
            instances.put(name, plugin);
        }
        return plugin;
    }

    private synchronized List<IBonePlugin> plugins() {
        return new ArrayList<IBonePlugin>(instances.values());
    }

    public void dispatchOnActivityResult(int requestCode, int resultCode, Intent data) {
        for (IBonePlugin p : plugins()) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchOnResume() {
        for (IBonePlugin p : plugins()) {
            p.onResume();
        }
    }

    public void dispatchOnPause() {
        for (IBonePlugin p : plugins()) {
            p.onPause();
        }
    }

    public void dispatchOnDestroy() {
        for (IBonePlugin p : plugins()) {
            p.onDestroy();
        }
    }

    /** Destroys every plugin instance; the next call makes new ones. */
    public synchronized void destroy() {
        for (IBonePlugin p : instances.values()) {
            p.destroy();
        }
        instances.clear();
    }
}
