/*
 * Creates the six bridge plugins for one H5 container, initializes each with the container's
 * context and web view, then registers it with the container's own PluginManager. Plugins that
 * post to the bus receive the same target id. A null container installs nothing.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import com.aliyun.alink.auikit.web.ALinkH5Container;
import com.aliyun.alink.container.web.wvplugin.plugins.component.NavigationBarPlugin;

public class PluginInstaller {

    public void setupPlugins(ALinkH5Container h5Container, int target) {
        if (null == h5Container) {
            return;
        }
        // Each call builds a new set of plugin instances, so calling it twice for one container
        // replaces the earlier ones under the same keys.
        PluginManager pluginManager = h5Container.getPluginManager();
        Context context = h5Container.getContext();
        IWVWebView webView = h5Container.getWebView();

        // AlinkHybridPlugin
        AlinkHybridPlugin hybridPlugin = new AlinkHybridPlugin(target);
        // initialize runs before register, so the plugin already holds its context and web view
        // when the first call can reach it.
        hybridPlugin.initialize(context, webView);
        hybridPlugin.register(pluginManager);

        // request
        RequestPlugin requestPlugin = new RequestPlugin();
        requestPlugin.initialize(context, webView);
        requestPlugin.register(pluginManager);

        // StoragePlugin
        StoragePlugin storagePlugin = new StoragePlugin();
        storagePlugin.initialize(context, webView);
        storagePlugin.register(pluginManager);

        //NavigationBarPlugin
        NavigationBarPlugin navigationBarPlugin = new NavigationBarPlugin(target);
        navigationBarPlugin.initialize(context, webView);
        navigationBarPlugin.register(pluginManager);

        // DeviceWatcherPlugin
        DeviceWatcherPlugin deviceWatcherPlugin = new DeviceWatcherPlugin(target);
        deviceWatcherPlugin.initialize(context, webView);
        deviceWatcherPlugin.register(pluginManager);

        // DeviceBindPlugin: a page binds, unbinds and opens devices as "ALinkBindDevice"
        DeviceBindPlugin deviceBindPlugin = new DeviceBindPlugin();
        deviceBindPlugin.initialize(context, webView);
        deviceBindPlugin.register(pluginManager);
    }
}
