/*
 * Builds five plugins for an H5 container, initializes each with the container's context and web
 * view, then registers it with the container's plugin manager. The eventTarget value goes only to
 * the hybrid, navigation bar and device watcher plugins.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import com.aliyun.alink.auikit.web.ALinkH5Container;
import com.aliyun.alink.container.web.wvplugin.plugins.component.NavigationBarPlugin;

public class PluginSetup {

    public void setupPlugins(ALinkH5Container alinkH5Container, int eventTarget) {
        // A null container makes this call do nothing; no plugin is created.
        if (alinkH5Container != null) {
            PluginManager pluginManager = alinkH5Container.getPluginManager();
            Context context = alinkH5Container.getContext();
            IWVWebView iWVWebView = alinkH5Container.getWebView();
            PluginBase alinkHybridPlugin = new AlinkHybridPlugin(eventTarget);
            // Each plugin here is initialized before it is registered, so it holds the context and
            // web view before the manager receives it.
            alinkHybridPlugin.initialize(context, iWVWebView);
            alinkHybridPlugin.register(pluginManager);
            PluginBase alinkSdkRequestPlugin = new RequestPlugin();
            alinkSdkRequestPlugin.initialize(context, iWVWebView);
            alinkSdkRequestPlugin.register(pluginManager);
            PluginBase alinkSdkStoragePlugin = new StoragePlugin();
            alinkSdkStoragePlugin.initialize(context, iWVWebView);
            alinkSdkStoragePlugin.register(pluginManager);
            PluginBase navigationPlugin = new NavigationBarPlugin(eventTarget);
            navigationPlugin.initialize(context, iWVWebView);
            navigationPlugin.register(pluginManager);
            // Calling this method again creates and registers new instances; nothing here checks
            // for earlier ones.
            PluginBase deviceWatcherPlugin = new DeviceWatcherPlugin(eventTarget);
            deviceWatcherPlugin.initialize(context, iWVWebView);
            deviceWatcherPlugin.register(pluginManager);
        }
    }
}
