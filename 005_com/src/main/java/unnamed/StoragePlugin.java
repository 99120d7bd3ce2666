/*
 * Gives web pages a small key-value store. Requests arrive as JSON text with a method and a params
 * object, and setItem, getItem and removeItem map onto a KeyValueStore opened under the name
 * localDataForH5. The store is created in initialize and dropped in onDestroy, so it exists only
 * between those two calls. Replies go through the WVCallBackContext, and only getItem sends data
 * with success.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class StoragePlugin extends PluginBase
{
    /**
     * Package-visible and non-final; null before initialize and after onDestroy.
     */
    KeyValueStore storage;


    // **************************************************************
    // *****                    生命周期                      *****
    // **************************************************************

    @Override
    public void initialize(Context context, IWVWebView view)
    {
        // The base setup runs before the store is opened with the same context.
        super.initialize(context, view);
        // 名为"localDataForH5"的本地存储
        storage = new KeyValueStore(context, "localDataForH5");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        storage = null;
    }

    @Override
    public void register(PluginManager pluginManager)
    {
        // The same instance serves AlinkSdkStorage and the storage action of both AlinkHybrid and
        // AlinkRequest.
        pluginManager.registerPlugin("AlinkSdkStorage", this);
        pluginManager.registerPlugin("AlinkHybrid", "storage", this);

        pluginManager.registerPlugin("AlinkRequest", "storage", this);
    }


    // **************************************************************
    // *****                     对外接口                     *****
    // **************************************************************

    public boolean executeStorage(String uri, WVCallBackContext callback)
    {
        JSONObject configJSON = null;
        try
        {
            // Malformed text makes fastjson throw a RuntimeException, which becomes a null config,
            // so handleStorageCall answers it as a param error instead of throwing.
            configJSON = JSON.parseObject(uri);
        }
        catch(RuntimeException e)
        {
            configJSON = null;
        }
        handleStorageCall(configJSON, callback);
        return true;
    }


    // **************************************************************
    // *****                     内部方法                     *****
    // **************************************************************

    /**
     * 处理本地存储相关的接口的调用
     *
     * @param config
     * @param callback
     */
    private void handleStorageCall(JSONObject config,final  WVCallBackContext callback)
    {
        // A missing request or "params" object is answered as a param error, like a missing
        // method.
        String method = config == null ? null : config.getString("method");

        // params must be a JSON object; a missing one counts as a param error.
        JSONObject requestParams = config == null ? null : config.getJSONObject("params");

        // A method other than setItem, getItem and removeItem gets the same param error.
        if(method == null || requestParams == null)
        {
            callback.error("{\"msg\": \"param error.\",\"code\": \"102\"}".replace("#id#", "-1"));
        }
        else if("setItem".equals(method))
        {
            // 调用本地的 KeyValueStore 的 API 实现本地存储数据
            if(storage.push(requestParams.getString("itemKey"), requestParams.getString("itemValue")))
            {
                // The boolean from push decides between a bare success and a bare error; a missing
                // itemKey or itemValue is passed on as null.
                callback.success();
            }
            else
            {
                callback.error();
            }
        }
        else if("getItem".equals(method))
        {
            // A null value, whether for an absent key or not, gives a bare error with no body; a
            // found value comes back keyed by the requested itemKey, e.g. itemKey "k" holding "v"
            // gives {"k":"v"}.
            String value = storage.get(requestParams.getString("itemKey"));
            if(value == null)
            {
                callback.error();
            }
            else
            {
                Map<String, String> returnData = new HashMap<String, String>();
                returnData.put(requestParams.getString("itemKey"), value);
                callback.success(JSON.toJSONString(returnData));
            }
        }
        else if("removeItem".equals(method))
        {
            // Only the boolean from remove decides the reply; neither branch carries a body.
            boolean isRemove = storage.remove(requestParams.getString("itemKey"));
            if(isRemove)
            {
                callback.success();
            }
            else
            {
                callback.error();
            }
        }
        else
        {
            callback.error("{\"msg\": \"param error.\",\"code\": \"102\"}");
        }
    }
}
