/*
 * Bridges calls from web pages to native work. wsfProxy requests are parsed as JSON and routed by
 * their "method" to local handlers for account, Wi-Fi SSID, router, app version and weather data.
 * Any other method is forwarded as an A-Link request through ALinkBusiness. bleProxy requests go
 * to BluetoothLeProcessor once the phone is checked for Bluetooth LE. Every handler answers
 * through the WVCallBackContext it was given, and many failures, including parameter and network
 * errors, arrive through success with a msg and code body rather than through error.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.devicecenter.devicediscovery.routerdevice.RouterBizLogic;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

public class RequestPlugin extends PluginBase
{
    // **************************************************************
    // *****                    生命周期                      *****
    // **************************************************************

    @Override
    public void register(PluginManager pluginManager)
    {
        // One instance is registered under AlinkSdkRequest and under the wsfProxy and bleProxy
        // actions of both AlinkRequest and AlinkHybrid, so both bridge names reach the same
        // handlers.
        pluginManager.registerPlugin("AlinkSdkRequest", this);
        pluginManager.registerPlugin("AlinkRequest", "wsfProxy", this);
        pluginManager.registerPlugin("AlinkRequest", "bleProxy", this);

        pluginManager.registerPlugin("AlinkHybrid", "wsfProxy", this);
        pluginManager.registerPlugin("AlinkHybrid", "bleProxy", this);
    }


    // **************************************************************
    // *****                     对外接口                     *****
    // **************************************************************

    /**
     * 执行 Wsf 请求
     *
     * @param uri
     * @param callback
     * @return
     */
    public boolean executeWsfProxy(String uri, WVCallBackContext callback)
    {
        // Returns true as soon as dispatch starts; the outcome reaches the page only through the
        // callback, which may be answered later by an asynchronous request.
        dispatchRequest(uri, callback);
        return true;
    }

    /**
     * 执行 Ble 请求
     *
     * @param uri
     * @param callback
     * @return
     */
    public boolean executeBleProxy(String uri, WVCallBackContext callback)
    {
        // Without Bluetooth LE support the request is answered with error and never parsed;
        // otherwise the text is parsed and handed on with the callback.
        if(!AlinkApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
        {
            // ble not support.
            callback.error("{\"msg\": \"手机不支持BLE\",\"code\": \"BLE_NONSUPPORT\"}");
        }
        else
        {
            JSONObject requestJSON = JSON.parseObject(uri);
            processRequest(requestJSON, callback);
        }
        return true;
    }


    // **************************************************************
    // *****                     内部方法                     *****
    // **************************************************************

    private void processRequest(JSONObject request, WVCallBackContext callback)
    {
        // The whole parsed request and the callback are delegated, so the processor is the one
        // that answers the page.
        BluetoothLeProcessor.instance().process(request, callback);
    }

    /**
     * 发送获取账户数据的请求
     *
     * @param callback
     */
    private void reportAccountInfo(WVCallBackContext callback)
    {
        ALog.e("RequestPlugin", "getCurrentAccountInfo");
        // A logged-in user gets a JSON object with account and nickName; otherwise an empty object
        // is sent through success, not an error.
        if(LoginBusiness.isLogin())
        {
            final Map<String, String> resultMap = new HashMap<String, String>();
            resultMap.put("account", LoginBusiness.getUserId());
            resultMap.put("nickName", LoginBusiness.getNick());

            callback.success(JSON.toJSONString(resultMap));
        }
        else
        {
            callback.success("{}");
        }
    }

    /**
     * 获取路由器wifi ssid.
     *
     * @param params
     * @param callback
     */
    private void reportWifiSsid(Object params, WVCallBackContext callback)
    {
        String ssid = "";

        try
        {
            ssid = AlinkHelper.getWifiSsid(AApplication.getInstance());
            String lastSsid = ssid;
            // An empty SSID, or one containing a single quote, gets exactly one retry after
            // sleeping one second on the calling thread; the second read is used as it is.
            if(lastSsid.length() == 0 || lastSsid.contains("'"))
            {
                Thread.sleep(1000);
                ssid = AlinkHelper.getWifiSsid(AApplication.getInstance());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Any exception, including an interrupted sleep or a null first read, ends with the
            // GETUUID_FAILED body sent through success.
            callback.success("{\"msg\": \"get ssid failed.\",\"code\": \"GETUUID_FAILED\"}");
            return;
        }

        // A null or empty result after the optional retry gives the same failure body; a non-empty
        // SSID that still contains a quote is returned unchanged, e.g. {"ssid":"home"}.
        if(null == ssid || ssid.length() == 0)
        {
            ALog.e("RequestPlugin", "get ssid failed.");
            callback.success("{\"msg\": \"get ssid failed.\",\"code\": \"GETUUID_FAILED\"}");
            return;
        }

        final Map<String, String> results = new HashMap<String, String>();
        results.put("ssid", ssid);

        callback.success(JSON.toJSONString(results));
    }

    private void requestRouterNameInfo2(Object params, final WVCallBackContext callback)
    {
        // Success and error strings from RouterBizLogic are relayed to the page callback
        // unchanged.
        RouterBizLogic.getInstance().requestRouterNameInfo(new RouterBizLogic.RouterBizCallback()
        {
            @Override
            public void success(String data)
            {
                callback.success(data);
            }

            @Override
            public void error(String errorInfo)
            {
                callback.error(errorInfo);
            }
        });
    }

    private void requestWifiLevel2(Object params, WVCallBackContext callback)
    {
        // Unlike the other router calls, the page callback itself is handed to RouterBizLogic,
        // which therefore answers the page directly.
        RouterBizLogic.getInstance().requestWifiLevel(callback);
    }

    private void requestRouterUuid(Object params, final WVCallBackContext callback)
    {
        // This default is kept unless params is a JSONObject with a "password" value, which then
        // replaces it.
        String password = "admin";
        if(null != params && params instanceof JSONObject)
        {
            JSONObject jsonParams = (JSONObject)params;
            if(null != jsonParams.getString("password"))
            {
                password = jsonParams.getString("password");
            }
        }

        // The password goes in after the callback; reply strings are relayed unchanged, as for the
        // router name.
        RouterBizLogic.getInstance().requestRouterUUID(new RouterBizLogic.RouterBizCallback()
        {
            @Override
            public void success(String data)
            {
                callback.success(data);
            }

            @Override
            public void error(String errorInfo)
            {
                callback.error(errorInfo);
            }
        }, password);
    }

    /**
     * 请求分发
     *
     * @param uri
     * @param callback
     */
    private void dispatchRequest(String uri, WVCallBackContext callback)
    {
        // Reads "method" and "params" from the request text. Empty params or a missing method get
        // code 102 through success, not error.
        JSONObject config = JSON.parseObject(uri);
        // A null parse result is answered before any method lookup.
        if(null == config)
        {
            callback.success("{\"msg\": \"param error.\",\"code\": \"102\"}");
            return;
        }

        // 解析 method
        String method = config.getString("method");
        // params stays an untyped Object because handlers differ: requestRouterUuid only reads it
        // when it is a JSONObject, while the weather branch casts it.
        Object params = config.get("params");

        // Names are matched exactly and case-sensitively; anything unmatched falls through to
        // A-Link forwarding, so a new local name added here stops that name from reaching the
        // server.
        if(method == null)
        {
            callback.success("{\"msg\": \"param error.\",\"code\": \"102\"}");
        }
        else if("getCurrentAccountInfo".equals(method))
        {
            reportAccountInfo(callback);
        }
        else if("getSSID".equals(method))
        {
            reportWifiSsid(params, callback);
        }
        else if("requestRouterNameInfo".equals(method))
        {
            requestRouterNameInfo2(params, callback);
        }
        else if("requestRouterUUID".equals(method))
        {
            requestRouterUuid(params, callback);
        }
        else if("requestWifiLevel".equals(method))
        {
            requestWifiLevel2(params, callback);
        }
        else if("getAppInfo".equals(method))
        {
            Map<String, String> resultMap = new HashMap<String, String>();
            // Only the app version from H5Config is reported, as {"appVersion": ...}.
            resultMap.put("appVersion", H5Config.appVersion);

            callback.success(JSON.toJSONString(resultMap));
        }
        else if("service.weather.query".equals(method))
        {
            // Each call builds its own WeatherRequest, so the uuid it stores from params belongs
            // to this request only; the page is answered later by its listener.
            WeatherRequest request = new WeatherRequest();

            // parse request parameters.
            request.parseParams((JSONObject)params);

            // do request.
            request.doRequest(callback);
        }
        else
        {
            // 作为 A-Link 请求发送.
            sendAlinkRequest(uri, callback);
        }
    }

    /**
     * A-Link请求分发
     *
     * @param method
     * @param callback
     */
    private void sendAlinkRequest(String method, WVCallBackContext callback)
    {
        // The method parameter receives the whole request text from dispatchRequest, not just the
        // method name; it is logged here and parsed again below.
        ALog.d("RequestPlugin", "sendALinkRequest(): " + method);

        // 检查网络
        NetworkUtils netUtils = new NetworkUtils();

        // The network is checked before any parsing. This body and the ones below nest msg and
        // code under a result object, unlike the flat bodies of the local handlers.
        if(!netUtils.isNetworkAvailable(mContext))
        {
            callback.success("{\"result\":{\"msg\": \"网络连接已经断开\",\"code\": \"INVOKE_NET_ERROR\"}}");
            ALog.d("RequestPlugin", "sendALinkRequest(): bad network");
            return;
        }

        ALinkRequest alinkRequest = ALinkRequest.parse(method);

        // If the request text cannot be parsed, the page gets a param error and the method returns.
        if(null == alinkRequest)
        {
            ALog.e("RequestPlugin", "sendALinkRequest()", "(null == AlinkRequest.parse())");
            callback.success("{\"result\":{\"msg\": \"param error.\",\"code\": \"102\"}}");
            return;
        }

        // The listener is made before the branch so the login check and the real request both
        // answer the page through the same adapter.
        WVRequestListener listener = new WVRequestListener(callback);

        // 如果请求的是 getAlinkTime 且未登陆
        if("getAlinkTime".equals(alinkRequest.getMethod()) && !LoginBusiness.isLogin())
        {
            // A getAlinkTime request made without login is never sent; a built response with code
            // 3084 is passed to onFailed, so the page gets it through the same path as a real
            // failure.
            String json = "{\"result\": {\"code\": \"3084\", \"msg\": \"login token illegal\"}}";
            ALinkResponse alinkResponse = ALinkResponse.parse(json);
            listener.onFailed(alinkRequest, alinkResponse);
        }
        else
        {
            // A new ALinkBusiness per request; the listener is attached before request() is
            // issued.
            ALinkBusiness business = new ALinkBusiness();

            business.setListener(listener);
            business.request(alinkRequest);
        }
    }


    // **************************************************************
    // *****                      内部类                      *****
    // **************************************************************

    static class WVRequestListener implements ALinkBusiness.IListener
    {
        /**
         * Null means every reply is dropped, because callbackSuccess checks it.
         */
        private WVCallBackContext callback = null;

        public WVRequestListener(WVCallBackContext callback)
        {
            this.callback = callback;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response)
        {
            ALog.d("RequestPlugin_WVRequestListener", "onSuccess(): --- S ---");

            String responseString = "";
            if(null != response)
            {
                responseString = ALinkResponse.getJSONString(response);
            }

            ALog.d("RequestPlugin_WVRequestListener", "onSuccess(): request: " + ((null != request) ? request.getMethod() : "null"));
            ALog.d("RequestPlugin_WVRequestListener", "onSuccess(): response: " + responseString);

            // 如果结果为空.
            if((null != response ? response.getResult() : null) == null)
            {
                callbackSuccess("{\"msg\": \"wsf request failed.\",\"code\": \"INVOKE_SERVER_ERROR\"}");
            }
            else
            {
                callbackSuccess(responseString);
                ALog.d("RequestPlugin_WVRequestListener", "onSuccess(): --- E ---");
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response)
        {
            ALog.d("RequestPlugin_WVRequestListener", "onFailed(): --- S ---");

            String requestString = "null";

            if(null != request)
            {
                // The request id and method are only logged; the page receives just the response
                // JSON.
                requestString = "id: " + request.getId() + " / method: " + request.getMethod();
            }

            String responseString = "";

            if(null != response)
            {
                responseString = ALinkResponse.getJSONString(response);
            }

            ALog.d("RequestPlugin_WVRequestListener", "onFailed(): request: " + requestString);
            ALog.d("RequestPlugin_WVRequestListener", "onFailed(): response: " + responseString);
            // Failures are also delivered through success, carrying the response JSON, or an empty
            // string when there is no response.
            callbackSuccess(responseString);

            ALog.d("RequestPlugin_WVRequestListener", "onFailed(): --- E ---");
        }

        /**
         * 是否需要切换到 UI 线程
         *
         * @return
         */
        @Override
        public boolean needUISafety()
        {
            return true;
        }

        private void callbackSuccess(String msg)
        {
            // The null check lets the listener be built without a callback, in which case replies
            // are only logged.
            if(callback != null)
            {
                ALog.d("RequestPlugin_WVRequestListener", "callbackSuccess(): msg: " + msg);
                callback.success(msg);
            }
        }
    }
}
