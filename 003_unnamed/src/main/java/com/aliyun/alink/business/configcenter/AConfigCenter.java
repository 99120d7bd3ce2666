/*
 * Fetches a remote configuration document once, keeps the raw JSON in memory, and answers key
 * lookups against it through a lazily created singleton. getInstance builds the object and runs
 * init before publishing it, so the handler and HTTP client exist before loadConfig can run.
 * loadConfig either reports success at once when JSON is already held, or picks an id from the H5
 * environment, builds the request URL and passes the request to an HttpRequestClient. That
 * client's listener receives this center, the caller's listener and the callback flag. Results
 * reach callers either directly or through ConfigHandler, which delivers them on the main thread,
 * and getConfigDataObject reads the held JSON using the id chosen by the last URL build.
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
import com.aliyun.alink.utils.ALog;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import unnamed.ConfigCenterConnectListener;
import unnamed.HttpRequestClient;

public class AConfigCenter {
    /**
     * Volatile so that a thread reading a non-null value outside the lock in getInstance also sees
     * the fields that init wrote.
     */
    private static volatile AConfigCenter instance = null;

    /**
     * Only buildConfigUrl sets this, and getConfigDataObject uses it as the top-level key, so it
     * stays null until loadConfig has built a URL.
     */
    private String configId = null;
    /**
     * A non-empty value counts as loaded, and loadConfig then skips the network entirely.
     */
    private String configJson = null;

    private ScheduledThreadPoolExecutor executor = null;
    private ConfigHandler handler = null;
    private HttpRequestClient requester = null;

    public static interface IAConfigCenterListener {
        public void onResult(boolean success);
    }

    // Stores the loaded config JSON; used by the request listener
    public static String setConfigJson(AConfigCenter center, String json) {
        center.configJson = json;
        return json;
    }

    private AConfigCenter() {
    }

    /**
     * Bound to the main looper, so a listener notified through it runs on the UI thread whatever
     * thread posted the result.
     */
    static class ConfigHandler extends Handler {
        public ConfigHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            if (msg.obj == null) {
                return;
            }

            // Only messages built by the three-argument sendMessage carry a ResultMessage2, and
            // anything else posted here is ignored; of those, only what code 1 is acted on.
            if (!(msg.obj instanceof ResultMessage2)) {
                return;
            }

            ResultMessage2 msgObj = (ResultMessage2) msg.obj;

            switch (msg.what) {
                case 1:
                    // notify
                    if (msgObj.value instanceof IAConfigCenterListener) {
                        IAConfigCenterListener listener = (IAConfigCenterListener) msgObj.value;
                        listener.onResult(msgObj.success);
                    }
                    break;
            }
        }

        /**
         * Wraps the listener and flag in a ResultMessage2 and queues it 10 ms later, so the
         * callback never runs inside the caller's own stack, even when the caller is on the main
         * thread.
         */
        public void sendMessage(int what, Object obj, boolean success) {
            Message msg = obtainMessage();
            msg.what = what;
            msg.obj = new ResultMessage2(obj, success);
            sendMessageDelayed(msg, 10);
        }

        public static class ResultMessage2 {
            public Object value;
            public boolean success;

            public ResultMessage2(Object obj, boolean bSuccess) {
                this.value = obj;
                this.success = bSuccess;
            }
        }
    }


    /**
     * The null check is repeated inside the lock, and the instance is published only after init.
     */
    public static AConfigCenter getInstance() {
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

    /**
     * Fills this object's fields; getInstance publishes the instance only after this returns.
     */
    private void init() {
        ALog.d("AConfigCenter", "init()");
        this.configJson = null;
        this.executor = new ScheduledThreadPoolExecutor(2);
        this.handler = new ConfigHandler();
        requester = new HttpRequestClient(AlinkApplication.getInstance());
    }

    /**
     * With JSON already held, success is reported without a request; otherwise the caller's
     * listener goes to ConfigCenterConnectListener, and nothing is reported from this method.
     */
    public void loadConfig(final IAConfigCenterListener listener, final boolean bCallbackByHandler) {
        if (!TextUtils.isEmpty(configJson)) {
            notifyResult(listener, bCallbackByHandler, true);
            return;
        }

        final ARequest request = new ARequest();
        request.data = buildConfigUrl();
        requester.setListener(new ConfigCenterConnectListener(this, listener, bCallbackByHandler));
        requester.request(request);
    }

    /**
     * Parses configJson on every call and walks root[configId].value[key][0]; for example, with
     * configId 225200 and {"225200":{"value":{"k":[{"a":1}]}}}, key "k" returns {"a":1}. It
     * returns null when nothing is loaded, when the key is empty, or when any step is missing or
     * the array is empty, because the resulting exception is caught and logged.
     */
    public JSONObject getConfigDataObject(String key) {
        JSONObject dataObj = null;
        if (TextUtils.isEmpty(configJson)) {
            return dataObj;
        }

        if (TextUtils.isEmpty(key)) {
            return dataObj;
        }

        try {
            JSONObject obj = JSON.parseObject(configJson);
            dataObj = obj.getJSONObject(configId).getJSONObject("value").getJSONArray(key).getJSONObject(0);
        } catch (Exception e) {
            ALog.d("AConfigCenter", "getConfigDataObject()," + "parse error," + e);
        }
        return dataObj;
    }

    /**
     * A null listener is ignored; otherwise the flag chooses between a direct call on the current
     * thread and a delayed post to the main thread.
     */
    private void notifyResult(final IAConfigCenterListener listener, final boolean bCallbackByHandler, boolean success) {
        if (listener == null) {
            return;
        }

        if (bCallbackByHandler) {
            handler.sendMessage(1, listener, success);
        } else {
            listener.onResult(success);
        }
    }

    /**
     * Records the chosen id in configId as a side effect. It starts from the default id and
     * overrides it for the test or alpha environment: env alpha gives ids=230528, while release or
     * null keeps 225200.
     */
    private String buildConfigUrl() {
        String currHomeConfigEnv = AConfigure.getH5Env();
        configId = "225200";
        if ("test".equals(currHomeConfigEnv)) {
            configId = "230522";
        }
        if ("alpha".equals(currHomeConfigEnv)) {
            configId = "230528";
        }

        return "https://config.homeapp.example/api/data.htm?"
                + "ids="
                + configId;
    }
}
