package unnamed;

import com.aliyun.alink.sdk.jsbridge.IBonePlugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Names the plugin classes that JS reaches through the bone bridge. A later register under the
 * same name replaces the earlier class.
 */
public class BonePluginRegistry {
    private static final Map<String, Class<? extends IBonePlugin>> plugins =
            new HashMap<String, Class<? extends IBonePlugin>>();

    public static synchronized void register(String name, Class<? extends IBonePlugin> pluginClass) {
        plugins.put(name, pluginClass);
    }

    public static synchronized void unregister(String name) {
        plugins.remove(name);
    }

    public static synchronized Class<? extends IBonePlugin> get(String name) {
        return plugins.get(name);
    }

    public static synchronized Map<String, Class<? extends IBonePlugin>> all() {
        return Collections.unmodifiableMap(new HashMap<String, Class<? extends IBonePlugin>>(plugins));
    }
}
