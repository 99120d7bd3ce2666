/*
 * Keeps bridge plugins for one web view in a map keyed "objectName.apiName", where the api part
 * "*" matches every api of that object. A static map of global plugins is shared by all managers
 * and copied into each one when it gets a web view. Registering a key installs a PluginJsObject
 * proxy for the object name, and the proxy routes page calls back to dispatchExecute. Dispatch
 * first applies the alink_version check, then tries the exact key, then the wildcard key.
 * registerPlugin needs a web view from setup or attachWebView first, and the lifecycle calls reach
 * each distinct plugin once.
 */
package unnamed;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.auikit.web.ALinkH5Container;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * 插件管理器，用于维护插件实例
 * */

public class PluginManager {

    /**
     * Static, so shared by every PluginManager; the same plugin instance gets registered into each
     * manager that attaches.
     */
    static Map<String, WVApiPlugin> globalPlugins = new HashMap<>();

    /**
     * 注册全局插件 <br>
     *
     * @param objectName js对象名称
     * @param plugin     插件对象
     */
    static public void registerGlobalPlugin(String objectName, WVApiPlugin plugin) {
        // "*" registers the plugin for every api of the object.
        registerGlobalPlugin(objectName, "*", plugin);
    }

    /**
     * 注册全局插件 <br>
     *
     * @param objectName js对象名称
     * @param apiName    api名称
     * @param plugin     插件对象
     */
    static public void registerGlobalPlugin(String objectName, String apiName, WVApiPlugin plugin) {
        // Empty names are ignored without error.
        if (TextUtils.isEmpty(objectName) || TextUtils.isEmpty(apiName)) {
            return;
        }
        globalPlugins.put(objectName + "." + apiName, plugin);
    }

    /**
     * 反注册全局插件
     *
     * @param objectName js对象名称
     */
    static public void unregisterGlobalPlugin(String objectName) {
        unregisterGlobalPlugin(objectName, "*");
    }

    /**
     * 反注册全局插件
     *
     * @param objectName js对象名称
     * @param apiName    api名称
     */
    static public void unregisterGlobalPlugin(String objectName, String apiName) {
        if (TextUtils.isEmpty(objectName) || TextUtils.isEmpty(apiName)) {
            return;
        }
        globalPlugins.remove(objectName + "." + apiName);
    }

    private IWVWebView webView;

    private Map<String, WVApiPlugin> pluginMap = new HashMap<>();

    /**
     * 给插件管理器设置载体
     *
     * @param webView 容器
     */
    @Deprecated
    public void setup(IWVWebView webView) {
        if (null == webView) {
            return;
        }
        this.webView = webView;
        // Global plugins are shared, so each call re-initializes them with this web view's
        // context.
        for (Map.Entry<String, WVApiPlugin> entry : globalPlugins.entrySet()) {
            String key = entry.getKey();
            WVApiPlugin plugin = entry.getValue();
            // Splits at the first dot, so "Foo.*" gives object "Foo" and api "*".
            String objectName = key.substring(0, key.indexOf('.'));
            String apiName = key.substring(key.indexOf('.') + 1);
            plugin.initialize(webView.getContext(), webView);
            registerPlugin(objectName, apiName, plugin);
        }
    }

    /**
     * attach WebView 设置载体，向载体注册插件<br>
     *
     * @param container Alink h5容器
     */
    public void attachWebView(ALinkH5Container container) {
        if (null == container) {
            return;
        }
        // Unlike setup, the global plugins are not initialized here and keep whatever
        // initialization they already had.
        this.webView = container.getWebView();

        for (Map.Entry<String, WVApiPlugin> entry : globalPlugins.entrySet()) {
            String key = entry.getKey();
            WVApiPlugin plugin = entry.getValue();
            String objectName = key.substring(0, key.indexOf('.'));
            String apiName = key.substring(key.indexOf('.') + 1);
            registerPlugin(objectName, apiName, plugin);
        }
    }

    /**
     * Accepts when params are not valid JSON, have no alink_version key or have an empty one;
     * otherwise the result of VersionUtils.compare against the app version decides. On rejection
     * the page receives an error JSON whose version_not_support value is the app version.
     */
    boolean checkVersion(String params, WVCallBackContext callBackContext) {
        boolean isAccepted = true;
        Map<String, Object> jsonObject;
        try {
            jsonObject = JSON.parseObject(params);
        } catch (Exception e) {
            ALog.e("APluginManager", "invalid json format : " + params);
            return isAccepted;
        }

        // jsonObject is null when params is null or empty, which counts as accepted.
        if (jsonObject != null && jsonObject.containsKey("alink_version")) {
            String version = (String) jsonObject.get("alink_version");
            if (TextUtils.isEmpty(version)) {
                isAccepted = true;
            } else {
                isAccepted = VersionUtils.compare(AConfigure.getAppVersion(), version);
                if (!isAccepted) {
                    String errorMessage = String.format(Locale.ENGLISH, "{\"version_not_support\":\"%s\"}", AConfigure.getAppVersion());
                    callBackContext.error(errorMessage);
                }
            }
        }

        return isAccepted;
    }

    /**
     * 分发H5的API调用请求
     *
     * @param objectName js对象名
     * @param apiName    API名
     * @param params     参数
     * @param context    回调
     */
    boolean dispatchExecute(String objectName, String apiName, String params, WVCallBackContext context) {
        boolean isExecuted = false;

        // A rejected call counts as executed: the page has already received the error, so no
        // plugin is tried.
        if (!checkVersion(params, context)) {
            isExecuted = true;
            return isExecuted;
        }

        // find out most matching plugin to handle request
        String key = objectName + "." + apiName;

        // Example: "AlinkSdkDeviceWatcher.watch" has no exact key, so "AlinkSdkDeviceWatcher.*" is
        // used. An exact-key plugin whose result is false also falls through to the wildcard.
        if (pluginMap.containsKey(key) && pluginMap.get(key).executeSafe(apiName, params, context)) {
            isExecuted = true;
        } else {
            key = objectName + ".*";
            if (pluginMap.containsKey(key)) {
                isExecuted = pluginMap.get(key).executeSafe(apiName, params, context);
            }
        }
        return isExecuted;
    }

    /**
     * 注册插件 <br>
     *
     * @param objectName js对象名
     * @param plugin     插件实例
     */
    public WVApiPlugin registerPlugin(String objectName, WVApiPlugin plugin) {
        return registerPlugin(objectName, "*", plugin);
    }

    /**
     * 注册插件 <br>
     *
     * @param objectName js对象名
     * @param apiName    API名
     * @param plugin     插件实例
     * @return 存在则替换之
     */
    public WVApiPlugin registerPlugin(String objectName, String apiName, WVApiPlugin plugin) {
        // One proxy per object name; if the web view already has a JS object under that name it is
        // kept. A null web view throws here.
        if (webView.getJsObject(objectName) == null) {
            PluginJsObject jsObject = new PluginJsObject(objectName, this);
            webView.addJsObject(objectName, jsObject);
        }

        // Returns the plugin previously stored under this key, or null.
        return pluginMap.put(objectName + "." + apiName, plugin);
    }

    /**
     * 反注册插件
     *
     * @param objectName js对象名
     */
    public void unregisterAPlugin(String objectName) {
        unregisterAPlugin(objectName, "*");
    }

    /**
     * 反注册插件
     *
     * @param objectName js对象名
     * @param apiName    API名
     */
    public void unregisterAPlugin(String objectName, String apiName) {
        // Only the map entry goes; the proxy stays on the web view, so later calls to that api
        // return false.
        pluginMap.remove(objectName + "." + apiName);
    }

    /**
     * 释放所有资源
     */
    public void release() {
        // A plugin registered under several keys receives onDestroy only once.
        List<WVApiPlugin> plugins = new ArrayList<>(pluginMap.size());
        for (Map.Entry<String, WVApiPlugin> entry : pluginMap.entrySet()) {
            WVApiPlugin plugin = entry.getValue();
            // Duplicates are detected by a linear List.contains, which uses equals.
            if (!plugins.contains(plugin)) {
                plugin.onDestroy();
                plugins.add(plugin);
            }
        }
        // Only this manager's map is emptied; JS proxies on the web view and the static global map
        // are left as they are.
        pluginMap.clear();
    }

    /**
     * 回调activity的onActivityResult方法，一般用在页面跳转后进行回调
     *
     * @param requestCode    请求码
     * @param resultCode     结果码
     * @param data           结果数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same de-duplication as release, so a plugin under several keys gets the result once.
        List<WVApiPlugin> plugins = new ArrayList<>(pluginMap.size());
        for (Map.Entry<String, WVApiPlugin> entry : pluginMap.entrySet()) {
            WVApiPlugin plugin = entry.getValue();
            if (!plugins.contains(plugin)) {
                plugin.onActivityResult(requestCode, resultCode, data);
                plugins.add(plugin);
            }
        }
    }

    /**
     * 回调activity的onResume方法
     */
    public void onResume() {
        List<WVApiPlugin> plugins = new ArrayList<>(pluginMap.size());
        for (Map.Entry<String, WVApiPlugin> entry : pluginMap.entrySet()) {
            WVApiPlugin plugin = entry.getValue();
            if (!plugins.contains(plugin)) {
                plugin.onResume();
                plugins.add(plugin);
            }
        }
    }

    /**
     * 回调activity的onPause方法
     */
    public void onPause() {
        List<WVApiPlugin> plugins = new ArrayList<>(pluginMap.size());
        for (Map.Entry<String, WVApiPlugin> entry : pluginMap.entrySet()) {
            WVApiPlugin plugin = entry.getValue();
            if (!plugins.contains(plugin)) {
                plugin.onPause();
                plugins.add(plugin);
            }
        }
    }

}
