/*
 * Proxy that is added to the web view once per JS object name and forwards every call, together
 * with that name, to PluginManager.dispatchExecute. The manager, not this proxy, chooses which
 * plugin handles it.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

/**
 * 插件的抽象代理
 */
class PluginJsObject extends WVApiPlugin {

    private String objectName;
    private PluginManager manager;

    PluginJsObject(String objectName, PluginManager manager) {
        this.objectName = objectName;
        this.manager = manager;
    }

    public String getObjectName() {
        return objectName;
    }

    /**
     * 二次分发调用
     *
     * @param apiName 接口名
     * @param params  参数
     * @param context 回调
     * @return true 具体实现的方法存在
     */
    @Override
    public boolean execute(String apiName, String params, WVCallBackContext context) {
        // The result is whatever dispatch returns; false means no registered plugin handled the
        // api.
        return manager.dispatchExecute(objectName, apiName, params, context);
    }
}
