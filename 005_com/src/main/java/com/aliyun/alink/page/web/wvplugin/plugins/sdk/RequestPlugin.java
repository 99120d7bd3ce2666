/*
 * Bridges JavaScript calls from a WindVane web view to native account, Wi-Fi provisioning, router,
 * BLE and server-request features. executeWsfProxy hands a JSON string of the form {method,
 * params} to doRequest, which dispatches on method. Any method it does not recognize is forwarded
 * unchanged to sendALinkRequest as a server request. Provisioning and router handlers give
 * ProvisionManager or RouterManager a listener that wraps the callback, and that listener replies
 * later. triggerCallback is public so a result can be delivered on the main thread. Most failures
 * reach the page through callback.success with a JSON msg/code body rather than through
 * callback.error.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.provision.alisolution.AlinkWifiSolutionUtils;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.WVPlugin;
import unnamed.PluginRegistry;
import unnamed.DeviceProvisionListener;
import unnamed.TriggerCallbackRunnable;
import unnamed.DiscoverListener;
import unnamed.StopProvisionListener;
import unnamed.PrepareDeviceListener;
import unnamed.RouterNameInfoListener;
import unnamed.RouterUuidListener;
import unnamed.NetworkStatus;
import unnamed.BleProcessor;
import unnamed.ProvisionManager;
import unnamed.WifiUtils;
import unnamed.RouterManager;

public class RequestPlugin extends WVPlugin {

    public static final String OBJECT_NAME = "AlinkSdkRequest";
    public static final String OBJECT_NAME_OLD = "AlinkRequest";
    public static final String OBJECT_NAME_OLD_2 = "AlinkHybrid";

    private static final String TAG = "RequestPlugin";

    private static final String PARAM_ERROR = "{\"msg\": \"param error.\",\"code\": \"102\"}";
    private static final String WSF_REQUEST_ERROR = "{\"msg\": \"wsf request failed.\",\"code\": \"INVOKE_SERVER_ERROR\"}";
    private static final String WSF_RESPONSE_ERROR = "{\"msg\": \"wsf response error.\",\"code\": \"INVOKE_SERVER_ERROR\"}";
    private static final String BLE_NONSUPPORT = "{\"msg\": \"手机不支持BLE\",\"code\": \"BLE_NONSUPPORT\"}";

    /**
     * Type code from 0 to 8 used by the most recent startDeviceProvision call; within this class
     * only doStartProvision writes it.
     */
    public int provisionType;

    /**
     * Registers every action under OBJECT_NAME, but only wsfProxy and bleProxy under the two older
     * object names, so pages using any of the three names reach this same instance.
     */
    @Override
    public void register(PluginRegistry registry) {
        registry.registerPlugin(OBJECT_NAME, this);
        registry.registerPlugin(OBJECT_NAME_OLD, "wsfProxy", this);
        registry.registerPlugin(OBJECT_NAME_OLD, "bleProxy", this);
        registry.registerPlugin(OBJECT_NAME_OLD_2, "wsfProxy", this);
        registry.registerPlugin(OBJECT_NAME_OLD_2, "bleProxy", this);
    }

    /**
     * Returns true whatever happens; the outcome reaches the page only through callback.
     */
    public boolean executeWsfProxy(String params, final WVCallBackContext callback) {
        doRequest(params, callback);
        return true;
    }

    public boolean executeBleProxy(String params, final WVCallBackContext callback) {
        // The Bluetooth LE check runs before params are parsed; without the feature the page gets
        // BLE_NONSUPPORT through callback.error and params are never read.
        if (!AlinkApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            callback.error(BLE_NONSUPPORT);
        } else {
            doBleRequest(JSON.parseObject(params), callback);
        }

        return true;
    }

    /**
     * Replies {account, nickName} when logged in and {} when not; both cases use success, so the
     * page has to test for the keys.
     */
    private void getCurrentAccountInfo(WVCallBackContext callback) {
        ALog.e(TAG, "getCurrentAccountInfo");

        if (LoginBusiness.isLogin()) {
            Map<String, Object> accountInfo = new HashMap<String, Object>();
            accountInfo.put("account", LoginBusiness.getUserId());
            accountInfo.put("nickName", LoginBusiness.getNick());

            callback.success(JSON.toJSONString(accountInfo));
        } else {
            callback.success("{}");
        }
    }

    /**
     * 快速配网: 开始配网
     */
    private void doStartProvision(Object params, final WVCallBackContext callback) {
        Map<String, Object> provisionParams = new HashMap<>();

        // A null params passes this check and then makes putAll below throw; that exception is
        // reported as the ssid/ip failure.
        if (params != null && !(params instanceof Map)) {
            callback.success("{\"msg\": \"not handler web view.\",\"code\": \"-1\"}");
            return;
        }

        Map<String, Object> tmp = (Map<String, Object>) params;
        Context currentContext = null;
        // The context comes from the calling web view; if it cannot be obtained, nothing is
        // provisioned.
        try {
            currentContext = callback.getWebview().getContext();
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.success("{\"msg\": \"get current context failed.\",\"code\": \"-1\"}");
            return;
        }

        try {
            // The caller's entries are copied first and int_ip is added after, so a
            // caller-supplied int_ip is replaced by the phone's current IP.
            provisionParams.putAll(tmp);
            provisionParams.put("int_ip", WifiUtils.getCurrentIP(currentContext));
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.success("{\"msg\": \"get wifi ssid and current ip failed.\",\"code\": \"-1\"}");
            return;
        }

        ALog.i(TAG, "provision params: " + provisionParams.toString());

        // 商家自定义参数
        int type = 0;
        // Maps the type string to a code from 1 (xiaok) to 8 (ixbenix); a missing or unlisted type
        // stays 0. For example, {"type":"opple"} gives 7. String.valueOf makes a non-string value
        // compare by its text.
        if (provisionParams.containsKey("type") && String.valueOf(provisionParams.get("type")).equals("xiaok")) {
            type = 1;
        } else if (provisionParams.containsKey("type") && String.valueOf(provisionParams.get("type")).equals("donglian")) {
            type = 2;
        } else if (provisionParams.containsKey("type") && String.valueOf(provisionParams.get("type")).equals("hanfeng")) {
            type = 3;
        } else if (provisionParams.containsKey("type") && String.valueOf(provisionParams.get("type")).equals("alibaba")) {
            type = 4;
        } else if (provisionParams.containsKey("type") && String.valueOf(provisionParams.get("type")).equals("media")) {
            type = 5;
        } else if (provisionParams.containsKey("type") && String.valueOf(provisionParams.get("type")).equals("aliCloudConfig")) {
            type = 6;
        } else if (provisionParams.containsKey("type") && String.valueOf(provisionParams.get("type")).equals("opple")) {
            type = 7;
        } else if (provisionParams.containsKey("type") && String.valueOf(provisionParams.get("type")).equals("ixbenix")) {
            type = 8;
        }

        try {
            // provisionType is set before the call, so it holds the new code even if
            // startDeviceProvision throws.
            provisionType = type;
            ProvisionManager.getInstance().startDeviceProvision(new DeviceProvisionListener(this, callback), provisionParams, type, callback.getWebview().getContext());
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.success("{\"msg\": \"start provision failed.\",\"code\": \"-1\"}");
        }

    }

    /**
     * Wraps this plugin, the result, the callback and the message in one TriggerCallbackRunnable;
     * safe to call from any thread because of the check below.
     */
    public final void triggerCallback(WVCallBackContext callback, int result, String message) {
        TriggerCallbackRunnable action = new TriggerCallbackRunnable(this, result, callback, message);

        // 已在主线程时直接执行, 否则投递到 webview 所在线程
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run();
            return;
        }

        // getWebview() must return an android View here, or the cast throws ClassCastException.
        View view = (View) callback.getWebview();
        view.post(action);
    }

    /**
     * 快速配网: 开始发现单品
     */
    private void doDiscover(Object params, final WVCallBackContext callback) {
        // Unlike doStartProvision, null params are rejected here, because null is never an
        // instance of Map.
        if (!(params instanceof Map)) {
            callback.success("{\"msg\": \"not handler web view.\",\"code\": \"-1\"}");
            return;
        }

        Map<String, Object> discoverParams = (Map<String, Object>) params;

        // 商家自定义参数
        int type = 0;
        // Only four type strings are recognized here, giving codes 1 to 4; any other value gives
        // 0.
        if (discoverParams.containsKey("type") && String.valueOf(discoverParams.get("type")).equals("xiaok")) {
            type = 1;
        } else if (discoverParams.containsKey("type") && String.valueOf(discoverParams.get("type")).equals("donglian")) {
            type = 2;
        } else if (discoverParams.containsKey("type") && String.valueOf(discoverParams.get("type")).equals("hanfeng")) {
            type = 3;
        } else if (discoverParams.containsKey("type") && String.valueOf(discoverParams.get("type")).equals("alibaba")) {
            type = 4;
            // Written into the caller's own map, which discoverLocalDevices then receives.
            discoverParams.put("version", "1.0");
        }

        try {
            ProvisionManager.getInstance().discoverLocalDevices(new DiscoverListener(this, callback), discoverParams, type, callback.getWebview().getContext());
        } catch (Exception exception) {
            exception.printStackTrace();
            // A failure on this path is pushed to the page by calling its provisionInfo function
            // with a JSON-quoted string, not through callback.
            callback.getWebview().evaluateJavascript("javascript:provisionInfo(" + JSON.toJSONString("discover error" + exception.toString()) + ")");
            ALog.e(TAG, "discover devices failed.");
        }

    }

    /**
     * 快速配网: 停止配网
     */
    private void doStopProvision(Object params, final WVCallBackContext callback) {
        if (!(params instanceof Map)) {
            callback.success("{\"msg\": \"not handler web view.\",\"code\": \"-1\"}");
            return;
        }

        Map<String, Object> stopParams = (Map<String, Object>) params;
        try {
            // stopParams is passed as is; StopProvisionListener carries the reply.
            ProvisionManager.getInstance().stopDeviceProvision(new StopProvisionListener(this, callback), stopParams, callback.getWebview().getContext());
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.success("{\"msg\": \"stop provision failed.\",\"code\": \"-1\"}");
        }

    }

    /**
     * 快速配网: 预处理
     */
    private void doPrepareDeviceProvision(Object params, final WVCallBackContext callback) {
        if (!(params instanceof Map)) {
            callback.success("{\"msg\": \"not handler web view.\",\"code\": \"-1\"}");
            return;
        }

        // The original params object is passed rather than a cast map, and no exception is caught
        // here, so a throw from prepareDevice reaches the bridge.
        ProvisionManager.getInstance().prepareDevice(params, new PrepareDeviceListener(this, callback));
    }


    /**
     * 获取当前WIFI SSID
     */
    private void doGetSsid(Object params, final WVCallBackContext callback) {
        String uuid = null;
        try {
            uuid = WifiUtils.getWifiSsid(AlinkApplication.getInstance());
            // An empty SSID, or one containing an apostrophe, gets one retry after one second,
            // which blocks the calling thread. A null SSID throws at length() and is reported by
            // the catch below.
            if (uuid.length() == 0 || uuid.contains("'")) {
                Thread.sleep(1000);
                uuid = WifiUtils.getWifiSsid(AlinkApplication.getInstance());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.success("{\"msg\": \"get ssid failed.\",\"code\": \"GETUUID_FAILED\"}");
            return;
        }

        // Checked again after the retry; an SSID that is still empty is reported with the same
        // code as the exception path.
        if (uuid == null || uuid.length() == 0) {
            ALog.e(TAG, "get ssid failed.");
            callback.success("{\"msg\": \"get ssid failed.\",\"code\": \"GETUUID_FAILED\"}");
            return;
        }

        Map<String, Object> ssid = new HashMap<String, Object>();
        ssid.put("ssid", uuid);

        callback.success(JSON.toJSONString(ssid));
    }

    /**
     * 获取路由器名称信息
     */
    private void doGetRouterNameInfo(Object params, final WVCallBackContext callback) {
        RouterManager.getInstance().requestRouterNameInfo(new RouterNameInfoListener(this, callback));
    }

    /**
     * 获取WIFI信号值
     */
    private void doGetWifiLevel(Object params, WVCallBackContext callback) {
        // The raw callback is passed, so RouterManager replies directly without a listener
        // wrapper.
        RouterManager.getInstance().requestWifiLevel(callback);
    }

    /**
     * 获取路由器UUID
     */
    private void doGetRouterUUID(Object params, final WVCallBackContext callback) {
        // A built-in default is used unless params is a JSONObject whose password string is
        // non-null.
        String password = "admin";

        if (params != null && params instanceof JSONObject) {
            JSONObject tmp = (JSONObject) params;
            if (tmp.getString("password") != null) {
                password = tmp.getString("password");
            }
        }

        RouterManager.getInstance().requestRouterUUID(new RouterUuidListener(this, callback), password);
    }

    private void doRequest(String params, WVCallBackContext callback) {
        // params must parse to a JSON object with a method string; a null object or a missing
        // method gets code 102 through success. For example, {"method":"getSSID"} runs doGetSsid
        // with parameters set to null.
        JSONObject tmp = JSON.parseObject(params);
        if (tmp == null) {
            callback.success("{\"msg\": \"param error.\",\"code\": \"102\"}");
            return;
        }

        String method = tmp.getString("method");
        Object parameters = tmp.get("params");

        if (method == null) {
            callback.success("{\"msg\": \"param error.\",\"code\": \"102\"}");
            return;
        }

        if ("getCurrentAccountInfo".equals(method)) {
            getCurrentAccountInfo(callback);
        } else if ("startDeviceProvision".equals(method)) { // 快速配网: 开始配网
            doStartProvision(parameters, callback);
        } else if ("stopDeviceProvision".equals(method)) { // 快速配网: 停止配网
            doStopProvision(parameters, callback);
        } else if ("prepareDeviceProvision".equals(method)) { // 预处理
            doPrepareDeviceProvision(parameters, callback);
        } else if ("startDiscover".equals(method)) { // 快速配网: 开始发现
            doDiscover(parameters, callback);
        } else if ("getSSID".equals(method)) {
            doGetSsid(parameters, callback);
        } else if ("checkProvisionSupporting".equals(method)) {
            AlinkWifiSolutionUtils.checkProvisionSupporting(callback);
        } else if ("requestRouterNameInfo".equals(method)) { // 获取路由器基本信息
            doGetRouterNameInfo(parameters, callback);
        } else if ("requestRouterUUID".equals(method)) { // 获取路由器UUID
            doGetRouterUUID(parameters, callback);
        } else if ("requestWifiLevel".equals(method)) { // 获取WIFI信号强度
            doGetWifiLevel(parameters, callback);
        } else if ("getAppInfo".equals(method)) {
            // Replies {appVersion} taken from AConfigure.
            Map<String, String> appInfo = new HashMap<>();
            appInfo.put("appVersion", AConfigure.getAppVersion());
            callback.success(JSON.toJSONString(appInfo));
        } else {
            // The original string, not the parsed object, is forwarded, so ALinkRequest.parse
            // reads the whole request itself.
            sendALinkRequest(params, callback);
        }
    }


    /**
     * alink 请求
     */
    private void sendALinkRequest(String data, final WVCallBackContext callback) {
        ALog.d(TAG, "sendALinkRequest(): " + data);

        // Offline and unparsable requests are rejected before any work, and their error bodies are
        // wrapped in a result object, unlike doRequest's own errors.
        if (!NetworkStatus.instance().connected) {
            // 网络连接已经断开
            callback.success("{\"result\":{\"msg\": \"网络连接已经断开\",\"code\": \"INVOKE_NET_ERROR\"}}");
            ALog.d(TAG, "sendALinkRequest(): bad network");
            return;
        }

        ALinkRequest request = ALinkRequest.parse(data);
        if (null == request) {
            ALog.e(TAG, "sendALinkRequest()", "(null == AlinkRequest.parse())");
            callback.success("{\"result\":{\"msg\": \"param error.\",\"code\": \"102\"}}");
            return;
        }

        WVRequestListener listener = new WVRequestListener(callback);

        // getAlinkTime without a login is failed locally with code 3084 through the same listener,
        // so the page sees the usual failure format and no network call is made.
        if ("getAlinkTime".equals(request.getMethod()) && !LoginBusiness.isLogin()) {
            listener.onFailed(request, ALinkResponse.parse("{\"result\": {\"code\": \"3084\", \"msg\": \"login token illegal\"}}"));
            return;
        }

        // Each call creates a new ALinkBusiness, and WVRequestListener relays its response.
        ALinkBusiness business = new ALinkBusiness();
        business.setListener(listener);
        business.request(request);
    }

    /**
     * Relays one ALinkBusiness response to the page. onSuccess and onFailed both reply through
     * success, so the page tells the outcomes apart only by the JSON body.
     */
    static class WVRequestListener implements ALinkBusiness.RequestListener {

        private WVCallBackContext callbackContext = null;

        public WVRequestListener(WVCallBackContext callbackContext) {
            this.callbackContext = callbackContext;
        }

        @Override
        public void onSuccess(ALinkRequest req, ALinkResponse resp) {
            ALog.d("RequestPlugin_WVRequestListener", "onSuccess(): --- S ---");

            String responseStr = (resp != null) ? ALinkResponse.getJSONString(resp) : "";
            ALog.d("RequestPlugin_WVRequestListener", "onSuccess(): request: " + ((req != null) ? req.getMethod() : "null"));
            ALog.d("RequestPlugin_WVRequestListener", "onSuccess(): response: " + responseStr);

            // A success with no response or no result is replaced by WSF_REQUEST_ERROR.
            if (null == ((resp != null) ? resp.getResult() : null)) {
                callbackSuccess2(WSF_REQUEST_ERROR);
                return;
            }

            callbackSuccess2(responseStr);

            ALog.d("RequestPlugin_WVRequestListener", "onSuccess(): --- E ---");
        }

        @Override
        public void onFailed(ALinkRequest req, ALinkResponse resp) {
            ALog.d("RequestPlugin_WVRequestListener", "onFailed(): --- S ---");

            String requestDesc = (req != null) ?
                    ("id: " + req.getId() + " / method: " + req.getMethod())
                    : "null";

            // A null resp is relayed as an empty string.
            String responseStr = (resp != null) ? ALinkResponse.getJSONString(resp) : "";
            ALog.d("RequestPlugin_WVRequestListener", "onFailed(): request: " + requestDesc);
            ALog.d("RequestPlugin_WVRequestListener", "onFailed(): response: " + responseStr);

            callbackSuccess2(responseStr);

            ALog.d("RequestPlugin_WVRequestListener", "onFailed(): --- E ---");
        }

        /**
         * Drops the message when the listener was built with a null callback.
         */
        private void callbackSuccess2(String msg) {
            if (callbackContext != null) {
                ALog.d("RequestPlugin_WVRequestListener", "callbackSuccess(): msg: " + msg);
                callbackContext.success(msg);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

    }

    /**
     * BleProcessor takes over the parsed params and owns the reply.
     */
    private void doBleRequest(JSONObject params, WVCallBackContext callback) {
        BleProcessor.instance().process(params, callback);
    }
}
