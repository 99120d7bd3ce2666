/*
 * Bridges JavaScript calls from web pages to native actions, with one executeXxx handler per call
 * that receives the raw JSON parameter string and the page's callback context. Most handlers parse
 * the parameters and post a WVCommandEvent on the channel given at construction, so listeners on
 * that channel do the actual work. Others answer through the callback directly (network state,
 * environment status), write environment settings to local storage, or hand work to the UI thread.
 * Remote content is fetched by RemoteContentTask in the background and sent back when it
 * completes. QrCodeResultListener passes a scanned result from an activity result to the waiting
 * callback.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.web.internal.events.WVCommandEvent;
import com.aliyun.alink.utils.ALog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityResultHost;
import unnamed.ActivityResultListener;
import unnamed.LocalStorage;
import unnamed.NativePageRouter;
import unnamed.NetworkStatus;
import unnamed.PluginRegistry;
import unnamed.ScanUrlRunnable;
import unnamed.UiThreadHelper;
import unnamed.WVPlugin;

public class HybridPlugin extends WVPlugin {
    /**
     * Two older object names are kept so pages that call them still reach this plugin; each gets
     * an explicit method list in register.
     */
    public static final String OBJECT_NAME_OLD = "AlinkHybrid";
    public static final String OBJECT_NAME_OLD_2 = "AlinkRequest";
    public static final String OBJECT_NAME = "AlinkSdkHybrid";
    private static final String TAG = "HybridPlugin";
    /**
     * Channel that receives every WVCommandEvent this instance posts.
     */
    private int channelID;

    public HybridPlugin(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public void register(PluginRegistry pluginRegistry) {
        // The current object name is registered without a method list, unlike the two older names
        // below.
        pluginRegistry.registerPlugin(OBJECT_NAME, this);

        // The first older name gets these twelve methods plus three more further down. The second
        // gets the same twelve but not pageReady, setMaxPageNumber or registerBackButtonEvent.
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "pushWebView", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "popWebView", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "toLogin", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "logout", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "homeButton", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "openBrowser", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "hasNetWork", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "envSwitch", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "getEnvStatus", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "scanURL", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "toggleSwipeBack", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "doGetRemoteContent", this);

        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "pushWebView", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "popWebView", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "toLogin", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "logout", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "homeButton", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "openBrowser", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "hasNetWork", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "envSwitch", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "getEnvStatus", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "scanURL", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "toggleSwipeBack", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD_2, "doGetRemoteContent", this);

        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "pageReady", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "setMaxPageNumber", this);
        pluginRegistry.registerPlugin(OBJECT_NAME_OLD, "registerBackButtonEvent", this);
    }

    public boolean executePageReady(String paramsStr, WVCallBackContext callbackContext) {
        // Parameters are ignored and null is sent, so listeners get only the command name and the
        // callback.
        AlinkApplication.postEvent(channelID, new WVCommandEvent("pageReady", null, callbackContext));
        return true;
    }

    public boolean executeSetMaxPageNumber(String paramsStr, WVCallBackContext callbackContext) {
        JSONObject params = JSON.parseObject(paramsStr);
        AlinkApplication.postEvent(channelID, new WVCommandEvent("setMaxPageNumber", params, callbackContext));
        return true;
    }

    /**
     * Opens a URL either as a native page or as a new web view. Native-page URLs go straight to
     * the router, and others are normalized and posted as a pushWebView event. Returns false only
     * when no Uri can be built, including when the parameters or the url field are missing.
     */
    public boolean executePushWebView(String paramsStr, WVCallBackContext callbackContext) {
        JSONObject params = null;
        String url = null;


        // A parse failure leaves url null, and null is then passed to isNativePageUrl.
        try {
            params = JSON.parseObject(paramsStr);
            if (params != null && params.containsKey("url")) {
                url = params.getString("url");
            }
        } catch (Exception e) {
            url = null;
            ALog.e(TAG, "executePushWebView()", e);
        }


        if (NativePageRouter.isNativePageUrl(url)) {
            // Navigation prefers the web view's own context and falls back to the application
            // instance when there is no callback, web view or context.
            IWVWebView webView = callbackContext != null ? callbackContext.getWebview() : null;
            Context context = webView != null ? webView.getContext() : null;
            if (null!=context) {
                NativePageRouter.navigate(context, url);
            } else {
                NativePageRouter.navigate(AlinkApplication.getInstance(), url);
            }

        } else {
            Uri uri = null;
            params = null;

            // The string is parsed again here. Any exception in this block leaves uri null, which
            // makes the call return false.
            try {
                params = JSON.parseObject(paramsStr);
                String fullUrl = params.getString("url");

                //判断是不是url http(s)
                if (!fullUrl.startsWith("http") && !fullUrl.startsWith("alink")) {
                    if (!fullUrl.startsWith("//")) {
                        fullUrl = "http://" + fullUrl;
                    } else {
                        fullUrl = "http:" + fullUrl;
                    }
                    // The normalized URL is written back so that the posted event carries it.
                    params.put("url", fullUrl);
                }
                uri = Uri.parse(fullUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (uri == null) {
                return false;
            }

            // 将isUseToolBar参数追加到url中
            int isUseToolBar = params.getIntValue("isUseToolBar");
            if (1 == isUseToolBar && uri.getQueryParameter("isUseToolBar") == null) {
                if (params.getString("url").contains("?")) {
                    params.put("url", params.getString("url") + "&isUseToolBar=1");
                } else {
                    params.put("url", params.getString("url") + "?isUseToolBar=1");
                }
            }


            // The event carries the possibly rewritten params, not the original string.
            AlinkApplication.postEvent(channelID, new WVCommandEvent("pushWebView", params, callbackContext));
        }


        return true;
    }

    public boolean executePopWebView(String paramsStr, WVCallBackContext callbackContext) {
        JSONObject params = JSON.parseObject(paramsStr);

        // Whatever the page sent is forwarded as is, for the channel's listener to interpret.
        AlinkApplication.postEvent(channelID, new WVCommandEvent("popWebView", params, callbackContext));

        return true;
    }

    public boolean executeToLogin(String paramsStr, WVCallBackContext callbackContext) {

        JSONObject params = JSON.parseObject(paramsStr);

        // The parsed parameters and callback are passed along, but doShowLogin only logs and calls
        // LoginBusiness.showLogin.
        doShowLogin(params, callbackContext);

        return true;
    }

    private void doShowLogin(JSONObject params, WVCallBackContext callbackContext) {
        ALog.d(TAG, "doShowLogin()");
        LoginBusiness.showLogin();
    }

    public boolean executeLogout(String paramsStr, WVCallBackContext callbackContext) {
        JSONObject params = JSON.parseObject(paramsStr);

        // Same pattern as login: doDeleteAccount logs and calls LoginBusiness.logout.
        doDeleteAccount(params, callbackContext);

        return true;
    }

    private void doDeleteAccount(JSONObject params, WVCallBackContext callbackContext) {
        ALog.d(TAG, "doDeleteAccount()");
        LoginBusiness.logout();
    }

    public boolean executeHomeButton(String paramStr, WVCallBackContext callBackContext) {
        AlinkApplication.postEvent(channelID, new WVCommandEvent("homeButton", null, callBackContext));
        return true;
    }
    public boolean executeOpenBrowser(String paramStr, WVCallBackContext callbackContext) {
        // Parameters are parsed inline and forwarded without any checks.
        AlinkApplication.postEvent(channelID, new WVCommandEvent("openBrowser", JSON.parseObject(paramStr), callbackContext));
        return true;
    }

    /**
     * Answers at once with {"hasNetWork":"1"} or {"hasNetWork":"0"}, taken from the shared network
     * status flag. callBackContext must be non-null.
     */
    public boolean executeHasNetWork(String paramStr, WVCallBackContext callBackContext) {
        Map<String, String> map = new HashMap<>();

        if(NetworkStatus.instance().networkAvailable){
            map.put("hasNetWork", "1");
        }else {
            map.put("hasNetWork", "0");
        }

        callBackContext.success(JSON.toJSONString(map));

        return true;
    }

    /**
     * Applies optional environment switches, where a missing or empty field is skipped. Fields are
     * handled in a fixed order: loginEnv, h5URL, h5env, tcpAddr, webCore. The first invalid value
     * or failed storage write sends an error and stops, so fields handled before it stay written.
     * success is sent only after every supplied field was stored.
     */
    private void doEnvSwitch(JSONObject params, WVCallBackContext callbackContext) {
        if (!AConfigure.envSwitchable()) {
            callbackContext.error("{\"msg\": \"环境切换开关未打卡.\",\"code\": \"ENV_INVAILD\"}");
            return;
        }

        String env = params.getString("loginEnv");
        String h5Url = params.getString("h5URL");
        String tcpAddr = params.getString("tcpAddr");
        String h5Env = params.getString("h5env");
        String webCore = params.getString("webCore");

        // loginEnv must be exactly daily, sandbox or online, since matches tests the whole string.
        // Storing it also logs the user out.
        if(env != null && !env.equals("")){
            if(!env.matches("daily|sandbox|online")) {
                callbackContext.error("{\"msg\": \"loginEnv参数错误\",\"code\": \"ENV_ERROR\"}");
                return;
            }

            if(!LocalStorage.instance().setStorage("envSwitchable_loginEnv", env)) {
                callbackContext.error("{\"msg\": \"设置loginEnv失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }

            LoginBusiness.logout();
        }

        if(h5Url != null && !h5Url.equals("")){
            // Any value beginning with http passes, https included.
            if(!h5Url.startsWith("http")) {
                callbackContext.error("{\"msg\": \"h5URL参数错误\",\"code\": \"ENV_ERROR\"}");
                return;
            }

            if(!LocalStorage.instance().setStorage("envSwitchable_H5URL", h5Url)) {
                callbackContext.error("{\"msg\": \"设置loginEnv失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }
        }

        // Unlike the other fields, h5env is trimmed, so input made only of whitespace is skipped
        // and stored values have no surrounding spaces.
        if (h5Env != null && h5Env.trim().length() > 0) {
            if(!LocalStorage.instance().setStorage("envSwitchable_H5ENV", h5Env.trim())) {
                callbackContext.error("{\"msg\": \"设置h5Env失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }
        }

        if(tcpAddr != null && !tcpAddr.equals("")){
            if(!LocalStorage.instance().setStorage("envSwitchable_TCPAddr", tcpAddr)) {
                callbackContext.error("{\"msg\": \"设置loginEnv失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }
        }

        // Only system, uc and uc_debug are accepted. Each is both persisted and applied at once
        // through AConfigure, and an empty or missing value leaves the core unchanged.
        if ("system".equals(webCore)) {
            if(!LocalStorage.instance().setStorage("webview_webCore", "system")) {
                callbackContext.error("{\"msg\": \"设置webCore失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }

            AConfigure.setWebCore(webCore);
        } else if ("uc".equals(webCore)) {
            if(!LocalStorage.instance().setStorage("webview_webCore", "uc")) {
                callbackContext.error("{\"msg\": \"设置webCore失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }

            AConfigure.setWebCore(webCore);
        }  else if ("uc_debug".equals(webCore)) {
            if(!LocalStorage.instance().setStorage("webview_webCore", "uc_debug")) {
                callbackContext.error("{\"msg\": \"设置webCore失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }

            AConfigure.setWebCore(webCore);
        }else if(!TextUtils.isEmpty(webCore)) {
            callbackContext.error("{\"msg\": \"设置webCore失败,无效的内核类型\",\"code\": \"ENV_FAIL\"}");
            return;
        }

        callbackContext.success();
    }
    public boolean executeEnvSwitch(String paramStr, WVCallBackContext callBackContext) {
        // A null parse result is replaced by an empty object. Every field then reads as null, and
        // doEnvSwitch reaches success without changing anything, provided switching is enabled.
        JSONObject params = JSON.parseObject(paramStr);
        if (params == null) {
            params = new JSONObject();
        }
        doEnvSwitch(params, callBackContext);

        return true;
    }

    /**
     * Reports the current settings as a JSON map, or an error when switching is disabled. Sandbox
     * takes precedence over the MTOP environment when loginEnv is named. PreRelease keeps its
     * capital letters, unlike daily and online. A MTOP value matching none of the three cases
     * leaves loginEnv out of the map.
     */
    private void doGetEnvStatus(JSONObject params, WVCallBackContext callbackContext) {
        if (!AConfigure.envSwitchable()) {
            callbackContext.error("{\"msg\": \"环境切换开关未打卡.\",\"code\": \"ENV_INVAILD\"}");
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("h5URL", AConfigure.getH5Url());
        map.put("tcpAddr", AConfigure.getAlinkTcpAddress());
        map.put("h5env", AConfigure.getH5Env());
        map.put("webCore", AConfigure.getWebCore());
        if (AConfigure.isSandbox()) {
            map.put("loginEnv", "sandbox");
        } else {
            switch (AConfigure.getMTopEnv()) {
                case PreRelease: {
                    map.put("loginEnv", "PreRelease");
                    break;
                }
                case Daily: {
                    map.put("loginEnv", "daily");
                    break;
                }
                case Online: {
                    map.put("loginEnv", "online");
                    break;
                }
            }
        }
        callbackContext.success(JSON.toJSONString(map));
    }
    public boolean executeGetEnvStatus(String paramStr, WVCallBackContext callBackContext) {
        JSONObject params = JSON.parseObject(paramStr);
        doGetEnvStatus(params, callBackContext);

        return true;
    }

    /**
     * Returns true only when a web view with a context exists. The scan itself is started on the
     * UI thread by ScanUrlRunnable, which receives this plugin and the callback.
     */
    public boolean executeScanURL(String paramStr, final WVCallBackContext callBackContext) {
        boolean handled = false;
        if (callBackContext != null  && callBackContext.getWebview() != null && callBackContext.getWebview().getContext() != null) {
            UiThreadHelper.runOnUiThread(new ScanUrlRunnable(this, callBackContext));
            handled = true;
        }
        return handled;

    }


    /**
     * Always returns false, reporting the call as not handled.
     */
    public boolean executeToggleSwipeBack(String paramStr, final WVCallBackContext callBackContext) {
        boolean handled = false;
        return handled;

    }


    /**
     * Works only when AConfigure.debugble() is true. The URL scheme must exactly equal http,
     * https, ftp, file or content. Rejections send an error but still return true. An accepted
     * fetch replies later from RemoteContentTask, so true is returned before any content arrives.
     */
    public boolean executeDoGetRemoteContent(String paramStr, WVCallBackContext callBackContext) {
        if (!AConfigure.debugble()) {
            callBackContext.error("{\"msg\": \"非debug环境下不可调用\",\"code\": \"INVAILD_METHOD\"}");
            return true;
        }

        JSONObject params = JSON.parseObject(paramStr);

        String url = params.getString("url");
        // Uri.getScheme is compared with case-sensitive TextUtils.equals, so an upper-case scheme
        // is rejected.
        Uri uri = Uri.parse(url);

        //验证协议
        if (TextUtils.equals("http", uri.getScheme()) ||
                TextUtils.equals("https", uri.getScheme()) ||
                TextUtils.equals("ftp", uri.getScheme()) ||
                TextUtils.equals("file", uri.getScheme()) ||
                TextUtils.equals("content", uri.getScheme())) {
            // Each call creates its own task, because an AsyncTask instance can be executed only
            // once.
            RemoteContentTask task = new RemoteContentTask(callBackContext);
            task.execute(url);
        } else {
            callBackContext.error("{\"msg\": \"无效的url\",\"code\": \"INVAILD_METHOD\"}");
        }


        return true;
    }


    /**
     * Downloads a URL on a background thread. onPostExecute then runs on the UI thread and replies
     * through the stored callback.
     */
    static class RemoteContentTask extends AsyncTask<String, Integer, String> {
        private WVCallBackContext callbackContext;

        public RemoteContentTask(WVCallBackContext callbackContext) {
            this.callbackContext = callbackContext;
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchRemoteContent(params);
        }

        @Override
        protected void onPostExecute(String s) {
            deliverContent(s);
        }

        /**
         * Returns null when there is no argument, the URL is empty, the response code is not 200,
         * or any exception occurs. Otherwise it returns the whole body decoded with the platform
         * default charset.
         */
        protected String fetchRemoteContent(String... params) {
            String content = null;
            if (params.length == 0 || TextUtils.isEmpty(params[0])) {
                return content;
            }

            String remoteUrl = params[0];
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                URL url = new URL(remoteUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Only status 200 counts as success, so redirects and other 2xx codes give null.
                int responseCode = conn.getResponseCode();

                if (responseCode == 200) {
                    is = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Reads one byte at a time until read returns -1 at the end of the stream.
                    int c = is.read();
                    while (c != -1) {
                        out.write(c);
                        c = is.read();
                    }
                    content = out.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream and the connection are released whether or not the read succeeded.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return content;
        }

        /**
         * Null or empty content becomes a bare error, so an empty 200 response is reported the
         * same way as a failure.
         */
        protected void deliverContent(String content) {
            if (!TextUtils.isEmpty(content)) {
                Map<String, String> map = new HashMap<>();
                map.put("content", content);
                // The body is wrapped as {"content": ...} so the page receives a JSON object.
                callbackContext.success(JSON.toJSONString(map));
            } else {
                callbackContext.error();
            }
        }

    }

    public boolean executeRegisterBackButtonEvent(String paramsStr, WVCallBackContext callbackContext) {
        JSONObject params = JSON.parseObject(paramsStr);

        // Forwarded to the channel, whose listener decides how the back button is handled.
        AlinkApplication.postEvent(channelID, new WVCommandEvent("registerBackButtonEvent", params, callbackContext));

        return true;
    }

    /**
     * Waits for the scanner activity's result and hands its qrcode extra to the page callback it
     * was built with.
     */
    public static class QrCodeResultListener implements ActivityResultListener {
        private WVCallBackContext callbackContext;

        public QrCodeResultListener(WVCallBackContext callbackContext) {
            this.callbackContext = callbackContext;
        }

        @Override
        public boolean onActivityResult(ActivityResultHost host, int requestCode, int resultCode, Intent data) {
            // Only a result with this plugin's request code and RESULT_OK reaches the callback. A
            // null Intent or any other outcome sends no reply at all.
            if (requestCode == HybridPlugin.requestCode && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("qrcode");
                    callbackContext.success(result);
                }
            }
            return false;
        }

        /**
         * Throws RuntimeException when the web view's context cannot host activity-result
         * listeners. Otherwise it registers a new listener bound to this callback, so each call
         * adds another listener.
         */
        public static void setupOnActivityResultListener(WVCallBackContext callbackContext) {
            if (! (callbackContext.getWebview().getContext() instanceof ActivityResultHost)) {
                throw new RuntimeException("cannot listen onActivityResult");
            }
            ActivityResultHost host = (ActivityResultHost) callbackContext.getWebview().getContext();
            host.registerOnActivityResultListener(new QrCodeResultListener(callbackContext));
        }
    }

    /**
     * Compared against the request code of every incoming activity result.
     */
    private static final int requestCode = 0x1234;
}
