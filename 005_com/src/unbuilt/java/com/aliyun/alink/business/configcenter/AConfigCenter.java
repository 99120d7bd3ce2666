/*
 * Fetches one JSON config document over the network, keeps it in memory with line breaks removed
 * and answers lookups into it. getInstance builds and initialises the singleton. loadConfig
 * reports success at once when data is already held; otherwise it requests the URL from
 * buildConfigUrl, which also sets configId. getConfigDataObject walks configId, then "value", then
 * the path array, then its first element. Results reach IAConfigCenterListener either directly or
 * posted to the main thread through ConfigHandler.
 */
package com.aliyun.alink.business.configcenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import unnamed.ConfigFetcher2;

public class AConfigCenter {

    public interface IAConfigCenterListener {
        void onResult(boolean result);
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message.
     */
    static class ConfigHandler extends Handler {
        public ConfigHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages without a ConfigMessage payload are dropped, and only event 1 reaches a
            // listener.
            if (msg == null || msg.obj == null || !(msg.obj instanceof ConfigMessage)) {
                return;
            }
            ConfigMessage message = (ConfigMessage) msg.obj;
            switch (msg.what) {
                case 1:
                    if (message.target instanceof IAConfigCenterListener) {
                        ((IAConfigCenterListener) message.target).onResult(message.success);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * The 10 ms delay means the listener runs after the current main-thread work finishes,
         * even when the caller is itself on the main thread.
         */
        public void sendMessage(int event, Object listener, boolean result) {
            Message message = obtainMessage();
            message.what = event;
            message.obj = new ConfigMessage(listener, result);
            sendMessageDelayed(message, 10);
        }

        public static class ConfigMessage {
            public Object target;
            public boolean success;

            public ConfigMessage(Object target, boolean success) {
                this.target = target;
                this.success = success;
            }
        }
    }

    private static volatile AConfigCenter instance = null;
    /**
     * Set only by buildConfigUrl, which runs before the request whose success sets configData, so
     * configId is set whenever configData is.
     */
    private String configId = null;
    private String configData = null;

    private ScheduledThreadPoolExecutor executor = null;
    private ConfigHandler handler = null;
    private ConfigFetcher2 requester = null;

    private AConfigCenter(){

    }

    public static AConfigCenter getInstance() {
        // The null check is repeated inside the lock, and the instance is published only after init.
        if (instance == null) {
            synchronized (AConfigCenter.class) {
                if (instance == null) {
                    AConfigCenter center = new AConfigCenter();
                    center.init();
                    instance = center;
                }
            }
        }
        return instance;
    }

    private void init() {
        ALog.d("AConfigCenter","init()");
        this.configData = null;
        this.executor = new ScheduledThreadPoolExecutor(2);
        this.handler = new ConfigHandler();
        requester = new ConfigFetcher2(AlinkApplication.getInstance());
    }

    public void loadConfig(final IAConfigCenterListener listener,final boolean bUseUIThread)  {
        // Cached data short-circuits the request, and bUseUIThread then decides whether
        // notifyListener posts to the main thread or calls inline.
        if (!TextUtils.isEmpty(configData)) {
            notifyListener(listener, bUseUIThread, true);
            return;
        }
        ARequest req = new ARequest();
        req.data = buildConfigUrl();
        requester.setListener(new IConnectListener() {
            @Override
            public void onSuccess(ARequest aRequest, AResponse aResponse) {
                String data = (String)aResponse.data;
                ALog.d("AConfigCenter","loadConfig(),onSuccess,"+data);
                // An empty success body leaves configData unset and reports false.
                if (!TextUtils.isEmpty(data)){
                    // Every \r and \n is removed, so a body ending in "}\r\n" is stored ending in
                    // "}".
                    configData = data.replaceAll("(\\r|\\n)", "");
                    if (listener != null) {
                        listener.onResult(true);
                    }
                } else if (listener != null) {
                    listener.onResult(false);
                }
            }

            @Override
            public void onFailed(ARequest aRequest, String s) {
                ALog.d("AConfigCenter","loadConfig(),onFailed(),"+s);
                if (listener != null) {
                    listener.onResult(false);
                }
            }
            @Override
            public void onBadNetwork(ARequest aRequest) {
                ALog.d("AConfigCenter","loadConfig(),onBadNetwork()");
                // A bad network is reported as false since no data was stored.
                if (listener != null) {
                    listener.onResult(false);
                }
            }

            // The UI-thread choice reaches the requester only through needUISafety; these
            // callbacks call onResult directly themselves.
            @Override
            public boolean needUISafety() {
                return bUseUIThread;
            }
        });
        requester.request(req);
    }

    /**
     * Gives null when no data is held, path is empty, or any level is missing or the array is
     * empty, since the failing call is caught. With data {configId:{"value":{"p":[{"x":1}]}}} and
     * path "p" it returns {"x":1}.
     */
    public JSONObject getConfigDataObject(String path)  {
        if (TextUtils.isEmpty(configData) || TextUtils.isEmpty(path)) {
            return null;
        }
        JSONObject json = null;
        try {
            json = JSON.parseObject(configData)
                    .getJSONObject(configId)
                    .getJSONObject("value")
                    .getJSONArray(path)
                    .getJSONObject(0);
        } catch (Exception e) {
            ALog.d("AConfigCenter","getConfigDataObject(),parse error,"+e);
        }
        return json;
    }

    /**
     * With async, the result goes through the handler as event 1 to the main thread; otherwise it
     * is delivered on the current thread. A null listener is skipped.
     */
    private void notifyListener(IAConfigCenterListener listener, boolean async, boolean result) {
        if (listener == null) {
            return;
        }
        if (async) {
            handler.sendMessage(1, listener, result);
        } else {
            listener.onResult(result);
        }
    }

    /**
     * Picks configId from the environment: "test" and "alpha" each choose their own id, and any
     * other value, null included, keeps the default. The id becomes the ids query parameter.
     */
    private String buildConfigUrl() {
        String env = AConfigure.getH5Env();
        configId = "225200";
        if ("test".equals(env)) {
            configId = "230522";
        }
        if ("alpha".equals(env)) {
            configId = "230528";
        }
        return "https://tce.alicdn.com/api/data.htm?ids=" + configId;
    }
}
