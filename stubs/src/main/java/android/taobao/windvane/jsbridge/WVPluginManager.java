// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.webview.IWVWebView;

import java.util.HashMap;
import java.util.Map;

/** Registry of JS API classes by object name, and of method aliases ("obj.method" -> "obj2.method2"). */
public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> PLUGINS = new HashMap<>();
    private static final Map<String, String> ALIASES = new HashMap<>();

    public static synchronized void registerPlugin(String name, Class<? extends WVApiPlugin> clazz) {
        if (name != null && clazz != null) {
            PLUGINS.put(name, clazz);
        }
    }

    public static synchronized void unregisterPlugin(String name) {
        PLUGINS.remove(name);
    }

    public static synchronized void registerAlias(String aliasObject, String aliasMethod, String object, String method) {
        ALIASES.put(aliasObject + "." + aliasMethod, object + "." + method);
    }

    /** The "object.method" a call really goes to, after aliases. */
    public static synchronized String resolve(String object, String method) {
        String key = object + "." + method;
        String target = ALIASES.get(key);
        return target == null ? key : target;
    }

    /** A new instance of the plugin registered under name, set up for the web view; null if none. */
    public static WVApiPlugin createPlugin(String name, Context context, IWVWebView webView) {
        Class<? extends WVApiPlugin> clazz;
        synchronized (WVPluginManager.class) {
            clazz = PLUGINS.get(name);
        }
        if (clazz == null) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<? extends WVApiPlugin> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            WVApiPlugin plugin = c.newInstance();
            plugin.initialize(context, webView);
            return plugin;
        } catch (ReflectiveOperationException e) {
            TaoLog.e("WVPluginManager", "cannot create plugin " + name + ": " + e);
            return null;
        }
    }
}
