/*
 * Connects JavaScript bridge calls from a hybrid web page to native Android actions. register
 * binds this one object to many action names under several namespaces. Many handlers do no work
 * themselves: they wrap the call in a WVCommandEvent and post it on the application bus under
 * busId, and the listener on that id carries it out. Other handlers start activities, read and
 * write files under the web cache directory, or store environment settings. Two request codes link
 * started activities back to onActivityResult: 4661 returns sub-page results to the web view, and
 * 4660 delivers scan results through the saved scanCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.cache.WVCacheManager;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.jsbridge.utils.WVUtils;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.business.alink.ALinkEnv;
import com.aliyun.alink.business.configmanager.SimpleConfigManager;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.container.web.utils.ota.OTAHelper;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.web.internal.events.WVCommandEvent;
import com.aliyun.alink.utils.ALog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AlinkHybridPlugin extends PluginBase {
    /**
     * Bus channel that receives every WVCommandEvent this plugin posts; set once by the
     * constructor.
     */
    private int busId;

    public AlinkHybridPlugin(int busId) {
        this.busId = busId;
    }

    @Override
    public void register(PluginManager pm) {
        // The AlinkSdkHybrid namespace is registered with no action list, unlike the per-action
        // registrations below. AlinkRequest repeats only part of the AlinkHybrid list, so
        // writeFile, readFile, pageReady and the other later actions are reachable only under
        // AlinkHybrid.
        pm.registerPlugin("AlinkSdkHybrid", this);

        pm.registerPlugin("AlinkHybrid", "pushWebView", this);
        pm.registerPlugin("AlinkHybrid", "popWebView", this);
        pm.registerPlugin("AlinkHybrid", "toLogin", this);
        pm.registerPlugin("AlinkHybrid", "logout", this);
        pm.registerPlugin("AlinkHybrid", "homeButton", this);

        pm.registerPlugin("AlinkHybrid", "openBrowser", this);
        pm.registerPlugin("AlinkHybrid", "hasNetWork", this);
        pm.registerPlugin("AlinkHybrid", "scanURL", this);
        pm.registerPlugin("AlinkHybrid", "toggleSwipeBack", this);
        pm.registerPlugin("AlinkHybrid", "writeFile",this);
        pm.registerPlugin("AlinkHybrid", "readFile",this);
        pm.registerPlugin("AlinkHybrid", "checkDeviceFirmware", this);


        pm.registerPlugin("AlinkRequest", "pushWebView", this);
        pm.registerPlugin("AlinkRequest", "popWebView", this);
        pm.registerPlugin("AlinkRequest", "toLogin", this);
        pm.registerPlugin("AlinkRequest", "logout", this);
        pm.registerPlugin("AlinkRequest", "homeButton", this);
        pm.registerPlugin("AlinkRequest", "openBrowser", this);
        pm.registerPlugin("AlinkRequest", "hasNetWork", this);
        pm.registerPlugin("AlinkRequest", "scanURL", this);
        pm.registerPlugin("AlinkRequest", "toggleSwipeBack", this);
        pm.registerPlugin("AlinkRequest", "checkDeviceFirmware", this);



        pm.registerPlugin("AlinkHybrid", "pageReady", this);
        pm.registerPlugin("AlinkHybrid", "setMaxPageNumber", this);
        pm.registerPlugin("AlinkHybrid", "registerBackButtonEvent", this);
        pm.registerPlugin("AlinkHybrid", "exitWithResult", this);

        // Aliases nativeBack to the executePopWebView handler name, so WVNative.nativeBack is
        // bound to the same handler as popWebView.
        registerAlias("nativeBack", "executePopWebView");
        pm.registerPlugin("WVNative", "nativeBack", this);


        pm.registerPlugin("AlinkHybrid", "envSwitch", this);
        pm.registerPlugin("AlinkHybrid", "getEnvStatus", this);

        pm.registerPlugin("AlinkRequest", "envSwitch", this);
        pm.registerPlugin("AlinkRequest", "getEnvStatus", this);
    }

    public boolean executePageReady(String arg, WVCallBackContext callback) {
        // pageReady carries no payload; arg is ignored and the event holds only the callback.
        WVCommandEvent cmd = new WVCommandEvent("pageReady", null, callback);
        AApplication.getInstance().getBus().postEvent(busId, cmd);
        return true;
    }

    public boolean executeSetMaxPageNumber(String arg, WVCallBackContext callback) {
        JSONObject obj = JSON.parseObject(arg);
        // The parsed arguments are forwarded unchanged; the bus listener decides how to apply
        // them.
        WVCommandEvent cmd = new WVCommandEvent("setMaxPageNumber", obj, callback);
        AApplication.getInstance().getBus().postEvent(busId, cmd);
        return true;
    }

    /**
     * Chooses one of three routes for the url. Native page urls go to the router, urls starting
     * with "react" start a navigation intent, and all other urls are normalised to http and posted
     * as a pushWebView event. Returns false only when the url cannot be parsed into a Uri.
     */
    public boolean executePushWebView(String arg, WVCallBackContext callback) {
        boolean ret = false;
        Uri uri = null;
        String url = null;

        boolean expectReceiveResult = false;
        try {
            JSONObject obj = JSON.parseObject(arg);
            if (obj != null && obj.containsKey("url")) {
                url = obj.getString("url");
            }
            if (obj != null && obj.containsKey("expectReceiveResult")) {
                expectReceiveResult = obj.getBoolean("expectReceiveResult");
            }
        } catch (Exception e) {
            ALog.e("HybridPlugin", "executePushWebView()", e);
        }
        // When url is absent or empty, the method returns true without answering the callback.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // 打开native页面APP内
        if (ARouterUtil.isNativePageUrl(url) || url.startsWith("alink://p.aliplus.com/")) {
            Context context = mContext;
            if (null == context) {
                context = AApplication.getInstance();
            }
            if (!expectReceiveResult) {
                ARouter.navigate(context, url);
            } else {
                // The request code 4661 routes the result to the 4661 branch of onActivityResult,
                // which fires it to the web view.
                ARouter.navigateForResult(context, url, 4661);
            }
            ret = true;
            return ret;
        }
        // branch react page
        if (url.startsWith("react")) {
            Intent intent = new Intent("com.aliyun.alink.action.navigation", Uri.parse(url));
            Context context = mContext;
            if (null == context) {
                context = AApplication.getInstance();
            }
            // startActivityForResult needs an Activity. Starting from the application context also
            // needs FLAG_ACTIVITY_NEW_TASK. So when a result is expected but the context is not an
            // Activity, the page still opens but no result comes back.
            if (!expectReceiveResult || !(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Activity act = (Activity) context;
                act.startActivityForResult(intent, 4661);
            }
            ret = true;
            return ret;
        }

        // prepend an http scheme when the url has neither http nor alink
        JSONObject obj = null;
        try {
            // The JSON is parsed a second time because the first object lived only inside the
            // earlier try block. This copy gets the rewritten url and is the payload of the posted
            // event.
            obj = JSON.parseObject(arg);
            if (!url.startsWith("http")
                    && !url.startsWith("alink")
                    ) {
                if (!url.startsWith("//")) {
                    url = "http://" + url;
                } else {
                    url = "http:" + url;
                }
                obj.put("url", url);
            }
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == uri) {
            return ret;
        }

        // hack the uri,add param "isUseToolBar=1"
        int intValue = obj.getIntValue("isUseToolBar");
        if (1 == intValue && null == uri.getQueryParameter("isUseToolBar")) {
            String uriStr = url;
            if (uriStr.contains("?")) {
                uriStr += "&isUseToolBar=1";
            } else {
                uriStr += "?isUseToolBar=1";
            }
            obj.put("url", uriStr);
        }

        // h5 url
        WVCommandEvent cmd = new WVCommandEvent("pushWebView", obj, callback);
        AApplication.getInstance().getBus().postEvent(busId, cmd);
        ret = true;


        return ret;
    }

    public boolean executePopWebView(String arg, WVCallBackContext callback) {
        // Forwards the parsed arguments with the popWebView command. The nativeBack alias
        // registered above names this same handler.
        WVCommandEvent cmd = new WVCommandEvent("popWebView", JSON.parseObject(arg), callback);
        AApplication.getInstance().getBus().postEvent(busId, cmd);
        return true;
    }

    public boolean executeHomeButton(String arg, WVCallBackContext callback) {
        WVCommandEvent cmd = new WVCommandEvent("homeButton", null, callback);
        AApplication.getInstance().getBus().postEvent(busId, cmd);
        return true;
    }

    public boolean executeToggleSwipeBack(String arg, WVCallBackContext callback) {
        // Returns false without answering the callback. It is the only handler in this class that
        // returns false unconditionally.
        return false;
    }

    public boolean executeRegisterBackButtonEvent(String arg, WVCallBackContext callback) {
        WVCommandEvent cmd = new WVCommandEvent("registerBackButtonEvent", JSON.parseObject(arg), callback);
        AApplication.getInstance().getBus().postEvent(busId, cmd);
        return true;
    }


    /**
     * Opens the url with ACTION_VIEW so the system picks an app to show it. It replies with error
     * when there is no context or no usable url, and success once the activity has been started.
     */
    public boolean executeOpenBrowser(String arg, WVCallBackContext callback) {
        if (null == mContext) {
            callback.error();
        } else {
            String url = "";
            try {
                JSONObject obj = JSON.parseObject(arg);
                // Non-JSON input, a missing key or a non-string value raises an exception or
                // yields null. Either way the empty check below replies with error.
                url = (String) obj.get("url");
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(url)) {
                callback.error();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
                callback.success();
            }
        }
        return true;
    }

    public boolean executeHasNetWork(String arg, WVCallBackContext callback) {
        if (null == mContext) {
            callback.error();
        } else {
            Map<String, String> data = new HashMap<>();
            // Replies with the value as a string, for example {"hasNetWork":"1"} when a network is
            // available and {"hasNetWork":"0"} when not.
            boolean hasNew = new NetworkUtils().isNetworkAvailable(mContext);
            if (hasNew) {
                data.put("hasNetWork", "1");
            } else {
                data.put("hasNetWork", "0");
            }
            callback.success(JSON.toJSONString(data));
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The 4661 branch handles results of pages started by executePushWebView. For example,
        // RESULT_OK with extras {name:"x"} fires {"code":"success","data":{"name":"x"}}. With no
        // extras, data stays null and JSON.toJSONString drops null values by default, giving
        // {"code":"success"}. Any result code other than OK or CANCELED fires "{}".
        if (requestCode == 4661) {
            // receive result from h5 sub-page
            if (null != mWebView) {
                Map<String, Object> rst = new HashMap<>(2);
                if (Activity.RESULT_OK == resultCode) {
                    rst.put("code", "success");
                    rst.put("data", null);
                    Bundle bundle = null != data ? data.getExtras() : null;
                    if (null != bundle) {
                        Map<String, Object> bundleProperties = new HashMap<>();
                        Set<String> keys = bundle.keySet();
                        for (String key : keys) {
                            bundleProperties.put(key, bundle.get(key));
                        }
                        rst.put("data", bundleProperties);
                    }
                } else if (Activity.RESULT_CANCELED == resultCode) {
                    rst.put("code", "cancel");
                }
                mWebView.fireEvent("onReceivedResult", JSON.toJSONString(rst));
            }
        } else if (null != scanCallback) {
            if (requestCode == 4660 && resultCode == Activity.RESULT_OK && null != data) {
                // The scanned text is read from the "qrcode" extra and sent back unchanged as the
                // success value.
                String url = data.getStringExtra("qrcode");
                scanCallback.success(url);
            } else {
                scanCallback.error();
            }
            scanCallback = null;
        }
    }

    /**
     * Holds the callback of the scan in progress. executeScanURL sets it on the UI thread and
     * onActivityResult consumes it. A second scan before the first returns replaces it, so only
     * the latest caller gets an answer.
     */
    WVCallBackContext scanCallback;

    public boolean executeScanURL(String arg, final WVCallBackContext callback) {
        // The scan page is started for a result, which needs an Activity context. Any other
        // context gets an immediate error.
        if (!(mContext instanceof Activity)) {
            callback.error();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The callback is stored before the activity starts, so it is already in
                        // place when onActivityResult runs. If starting throws, the exception is
                        // swallowed and the stored callback stays pending.
                        scanCallback = callback;
                        Intent intent = ARouterUtil.generateIntent(mContext, "alink://local/scan.html");
                        Activity act = (Activity) mContext;
                        act.startActivityForResult(intent, 4660);
                    } catch (Exception e) {
                    }
                }
            });
        }
        return true;
    }


    /**
     * Plays a video through an ACTION_VIEW intent. The MIME type comes from the url's extension,
     * compared case-insensitively, so "clip.MOV" gets video/mov. An unlisted extension throws, and
     * the catch below returns the message under the "exeception" key.
     */
    public boolean executePresentVideoPlayer(String arg, WVCallBackContext callback) {
        try {
            JSONObject obj = JSON.parseObject(arg);
            String url = obj.getString("url");

            Intent intent = new Intent(Intent.ACTION_VIEW);

            String type = "video/mp4";
            if (url.toLowerCase().endsWith(".mp4")) {
                type = "video/mp4";
            } else if (url.toLowerCase().endsWith(".3gp")) {
                type = "video/3gp";
            } else if (url.toLowerCase().endsWith(".mov")) {
                type = "video/mov";
            } else if (url.toLowerCase().endsWith(".wmv")) {
                type = "video/wmv";
            } else {
                throw new RuntimeException("invalid format for " + url);
            }

            intent.setDataAndType(Uri.parse(url), type);
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
            // object, not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // After starting the player, the web view's context is cast to Activity to set the
            // transition animation. A failed cast or a missing web view lands in the catch and
            // replies with error.
            AApplication.getInstance().startActivity(intent);
            ((Activity) callback.getWebview().getContext()).overridePendingTransition(ResourceIds.anim.slide_up_in, ResourceIds.anim.container_hold);

            callback.success();

        } catch (Exception e) {
            ALog.e("HybridPlugin", "failed to play VideoPlayer");
            e.printStackTrace();

            WVResult result = new WVResult();
            result.addData("exeception", e.getMessage());
            callback.error(result);
        }
        return true;
    }

    /**
     * 登录
     */
    public boolean executeToLogin(String arg, WVCallBackContext callbackContext) {
        // showLogin uses neither the parsed params nor the callback, so no reply is sent from this
        // handler.
        JSONObject params = JSON.parseObject(arg);
        showLogin(params, callbackContext);
        return true;
    }

    private void showLogin(JSONObject params, final WVCallBackContext callbackContext) {
        ALog.d("HybridPlugin", "doShowLogin()");
        LoginBusiness.showLogin();
    }

    /**
     * 登出
     */

    public boolean executeLogout(String arg, WVCallBackContext callback) {
        JSONObject params = JSON.parseObject(arg);
        // As with login, the params and callback are passed on but not used, so the call only logs
        // out and never answers the callback.
        logout(params, callback);
        return true;
    }

    private void logout(JSONObject params, final WVCallBackContext callbackContext) {
        ALog.d("HybridPlugin", "doDeleteAccount()");
        LoginBusiness.logout();
    }

    /**
     * Uses org.json, whose get throws on a missing key. So absent uuid, malformed input or a
     * non-string uuid replies with the "error" message, and only an empty string reaches the "need
     * uuid" branch. The callback answers success once the version check reports back, whether or
     * not a newer version exists.
     */
    public boolean executeCheckDeviceFirmware(String arg, final WVCallBackContext callback) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(arg);
            final String uuid = (String) json.get("uuid");

            if (!TextUtils.isEmpty(uuid)) {
                new OTAHelper().checkOTA(uuid, new OTAHelper.OTAListener() {
                    @Override
                    public void onOTAVersion(RomDetail romDetail) {
                        if (romDetail.hasNewVersion()) {
                            // The update dialog is shown only for a newer version. It casts
                            // mContext to Activity, so this needs an Activity context.
                            new OTAHelper().showDialog((Activity) mContext, romDetail, uuid);
                        }

                        callback.success();
                    }
                });
            } else {
                callback.error("\"msg\":\"need uuid\"");
            }
        } catch (Exception e) {
            ALog.e("HybridPlugin", "executeCheckDeviceFirmware()", e);
            callback.error("\"msg\":\"error\"");
        }
        return true;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * keeps a sibling such as "/cache/abc" from matching base "/cache/ab". For example, base "/c"
     * and file "/c/h/../../etc" resolve to "/etc", which is rejected. If a canonical path cannot
     * be computed, the answer is false.
     */
    private static boolean isInsideDir(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The limit is 5 × 1024 × 1024 = 5,242,880 bytes. When appending, the existing length counts
     * too: 4 MB on disk plus 2 MB of new data gives 6 MB and is rejected. Overwriting checks only
     * the new data.
     */
    private boolean isWithinSizeLimit(long oldSize, long newSize, boolean append) {
        long size = 0l;
        if (append) {
            size = newSize + oldSize;
        } else {
            size = newSize;
        }
        if (size > 1024 * 1024 * 5) {
            return false;
        }
        return true;
    }

    /**
     * Writes caller data into a per-host or shared folder under the web cache directory. Mode
     * "write" fails if the file exists, "append" adds to the end, and any other mode truncates and
     * rewrites. Every failure answers error with a code and stops, so at most one reply is sent.
     */
    void writeFileContent(String paramsStr, WVCallBackContext callbackContext) {

        String mode = "";
        String dataStr = "";
        String fileName = "";
        String share = "";
        String type = "text";
        if (!TextUtils.isEmpty(paramsStr)) {
            try {
                org.json.JSONObject params = new org.json.JSONObject(paramsStr);
                // Defaults: mode "write", share "false", type "text". An absent data or fileName
                // gives "". If paramsStr is empty, parsing is skipped and these defaults stay in
                // place.
                mode = params.optString("mode", "write");
                dataStr = params.optString("data");
                fileName = params.optString("fileName");
                share = params.optString("share", "false");
                type = params.optString("type", "text");

                // A name containing the separator is rejected, so it must be one path component.
                // Names such as ".." pass this check and are caught by isInsideDir below.
                if (mode == null || fileName == null || fileName.contains(File.separator)) {
                    throw new Exception();
                }
            } catch (Exception e) {
                WVResult r = new WVResult();
                r.addData("error", "PARAMS_ERROR");
                callbackContext.error(r);
                return;
            }
        }

        byte[] data = null;
        try {
            // Base64 input must decode with NO_WRAP. Malformed input throws, leaving data null.
            // Any other type is stored as UTF-8 bytes, so "hi" is written as two bytes.
            if ("base64".equalsIgnoreCase(type)) {
                data = Base64.decode(dataStr, Base64.NO_WRAP);
            } else {
                data = dataStr.getBytes("UTF-8");
            }
        } catch (Exception e) {

        }

        if (data == null) {
            //base64解码失败，直接返回失败,不支持的格式
            WVResult r = new WVResult();
            r.addData("error", "data is invalid");
            callbackContext.error(r);
            return;
        }

        String cacheDir = WVCacheManager.getInstance().getCacheDir(false);

        if (cacheDir == null) {
            WVResult r = new WVResult();
            r.addData("error", "GET_DIR_FAILED");
            callbackContext.error(r);
            return;
        }
        String noSharePathName = "";
        //非共享
        if (!"true".equalsIgnoreCase(share)) {
            String host = WVUtils.getHost(mWebView.getUrl());
            noSharePathName = cacheDir + File.separator + host;
        } else {//共享
            noSharePathName = cacheDir + File.separator + "wvShareFiles";
        }

        File directory = new File(noSharePathName);

        // The check runs before mkdirs, so a rejected name creates nothing. For example, fileName
        // ".." resolves to the cache directory itself. It fails the check because the base path is
        // compared with a trailing separator.
        if (!isInsideDir(new File(cacheDir), new File(directory, fileName))) {
            WVResult r = new WVResult();
            r.addData("error", "PARAMS_ERROR");
            callbackContext.error(r);
            return;
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        noSharePathName += File.separator + fileName;

        File file = new File(noSharePathName);


        if (file.exists()) {
            if ("write".equalsIgnoreCase(mode)) {//写入，但是文件已经存在的时候，提示异常
                WVResult r = new WVResult();
                r.addData("error", "FILE_EXIST");
                callbackContext.error(r);
                return;
            }
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                WVResult r = new WVResult();
                r.addData("error", "MAKE_FILE_FAILED");
                callbackContext.error(r);
                return;
            }
        }

        WVResult r;
        try {
            boolean append = "append".equalsIgnoreCase(mode);
            // For a file that did not exist, length is 0 because it was created empty just above.
            // So only the new data is counted.
            if (!isWithinSizeLimit(file.length(), data.length, append)) {
                r = new WVResult();
                r.addData("error", "FILE_TOO_LARGE");
                callbackContext.error(r);
                return;
            }
            // The append flag both extends an existing file in "append" mode and truncates it in
            // every other mode. The finally block closes the stream even when write throws.
            FileOutputStream fos = new FileOutputStream(file, append);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }

            // The success payload includes the absolute path of the file as fileurl. success is
            // called after the try, so a failed write sends only the error.
            r = new WVResult();
            r.addData("msg", "写入成功");
            r.addData("fileurl", noSharePathName);

        } catch (Exception e) {
            r = new WVResult();
            r.addData("error", "WRITE_FILE_FAILED");
            callbackContext.error(r);

            e.printStackTrace();
            return;
        }
        callbackContext.success(r);
    }

    public boolean executeWriteFile(String paramsStr, WVCallBackContext callbackContext) {
        writeFileContent(paramsStr, callbackContext);

        return true;
    }

    /**
     * Reads a file from the same per-host or shared folder that writeFileContent uses and returns
     * its bytes base64-encoded. Parameter errors use the HY_PARAM_ERR result, unlike the error
     * codes used for writing.
     */
    void readFileContent(String paramsStr, WVCallBackContext callbackContext) {
        String fileName = "";
        String share = "";

        if (!TextUtils.isEmpty(paramsStr)) {
            try {
                org.json.JSONObject params = new org.json.JSONObject(paramsStr);
                fileName = params.optString("fileName");
                share = params.optString("share", "false");

                if (fileName == null || fileName.contains(File.separator)) {
                    throw new Exception();
                }
            } catch (Exception e) {
                callbackContext.error(new WVResult("HY_PARAM_ERR"));
                return;
            }
        }

        String cacheDir = WVCacheManager.getInstance().getCacheDir(false);

        if (cacheDir == null) {
            WVResult r = new WVResult();
            r.addData("error", "GET_DIR_FAILED");
            callbackContext.error(r);
            return;
        }
        String noSharePathName = "";
        //非共享
        if (!"true".equalsIgnoreCase(share)) {
            String host = WVUtils.getHost(mWebView.getUrl());
            noSharePathName = cacheDir + File.separator + host;
        } else {//共享
            noSharePathName = cacheDir + File.separator + "wvShareFiles";
        }

        noSharePathName += File.separator + fileName;
        // The containment check is applied to the full joined path. For example, fileName ".."
        // with share "true" resolves to the cache directory and is rejected.
        if (!isInsideDir(new File(cacheDir), new File(noSharePathName))) {
            callbackContext.error(new WVResult("HY_PARAM_ERR"));
            return;
        }
        FileInputStream inputStream = null;

        String dataStr = "";
        try {
            File file = new File(noSharePathName);
            inputStream = new FileInputStream(file);

            // available() is taken as the file size, so the buffer is sized to the whole file. An
            // empty file gives a zero-length buffer and returns "" as data.
            int available = inputStream.available();
            byte[] buf = new byte[available];
            for (int sum = 0; sum < available; sum += inputStream.read(buf)) {
            }

            // Data always comes back base64-encoded with NO_WRAP, whatever type it was written
            // with. Text "hi" is returned as "aGk=".
            dataStr = Base64.encodeToString(buf, Base64.NO_WRAP);
            inputStream.close();
        } catch (FileNotFoundException e) {
            WVResult r = new WVResult();
            r.addData("error", "FILE_NOT_FOUND");
            callbackContext.error(r);
            return;
        } catch (Exception e) {
            WVResult r = new WVResult();
            r.addData("error", "READ_FILE_FAILED");
            callbackContext.error(r);

            e.printStackTrace();
            return;
        } finally {
            // This second close also runs after the normal close above. Closing a FileInputStream
            // again has no effect.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        WVResult result = new WVResult();
        result.addData("data", dataStr);
        callbackContext.success(result);
    }

    public boolean executeReadFile(String paramsStr, WVCallBackContext callbackContext) {
        readFileContent(paramsStr, callbackContext);
        return true;
    }



    /**
     * Fields are handled in a fixed order: loginEnv, h5URL, h5env, tcpAddr, webCore. Each is
     * optional, and the first failure replies with error and returns, keeping any settings already
     * stored. Only when all succeed are homeConfig, the offline flag and the cache clearing
     * applied.
     */
    private void applyEnvSwitch(JSONObject params, WVCallBackContext cb) {
        if (!AConfigure.envSwitchable()) {
            cb.error("{\"msg\": \"环境切换开关未打卡.\",\"code\": \"ENV_INVAILD\"}");
            return;
        }

        String loginEnv = params.getString("loginEnv");
        String h5URL = params.getString("h5URL");
        String tcpAddr = params.getString("tcpAddr");
        String h5Env = params.getString("h5env");
        String webCore = params.getString("webCore");

        if (null != loginEnv && !loginEnv.equals("")) {
            // String.matches needs the whole value to match, so loginEnv must be exactly daily,
            // sandbox or online; "dailyX" is rejected. After the new value is stored, the current
            // session is logged out.
            if (loginEnv.matches("daily|sandbox|online")) {
                boolean bLoginEnv = H5LocalStorage.instance().setStorage("envSwitchable_loginEnv", loginEnv);
                if (bLoginEnv) {
                    // 切换login 环境需要先登出
                    LoginBusiness.logout();
                } else {
                    cb.error("{\"msg\": \"设置loginEnv失败\",\"code\": \"ENV_FAIL\"}");
                    return;
                }
            } else {
                cb.error("{\"msg\": \"loginEnv参数错误\",\"code\": \"ENV_ERROR\"}");
                return;
            }
        }

        if (null != h5URL && !h5URL.equals("")) {
            // sample check for h5 url env, restrict to start with http
            if (h5URL.startsWith("http")) {
                boolean bH5URLSet = H5LocalStorage.instance().setStorage("envSwitchable_H5URL", h5URL);
                if (!bH5URLSet) {
                    cb.error("{\"msg\": \"设置loginEnv失败\",\"code\": \"ENV_FAIL\"}");
                    return;
                }
            } else {
                cb.error("{\"msg\": \"h5URL参数错误\",\"code\": \"ENV_ERROR\"}");
                return;
            }
        }

        // h5env is trimmed before it is stored, and a value of only whitespace is skipped.
        if (h5Env != null && h5Env.trim().length() > 0) {
            boolean bH5ENVSet = H5LocalStorage.instance().setStorage("envSwitchable_H5ENV", h5Env.trim());
            if (!bH5ENVSet) {
                cb.error("{\"msg\": \"设置h5Env失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }
        }

        if (null != tcpAddr && !tcpAddr.equals("")) {
            boolean bTcpAddr = H5LocalStorage.instance().setStorage("envSwitchable_TCPAddr", tcpAddr);
            if (!bTcpAddr) {
                cb.error("{\"msg\": \"设置loginEnv失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }
        }


        // Only system, uc and uc_debug are accepted. Each is stored and then applied through
        // setWebCore. An absent or empty webCore leaves the web core unchanged, and any other
        // value replies with error.
        if ("system".equals(webCore)) {
            boolean bLoginEnv = H5LocalStorage.instance().setStorage("envSwitchable_webCore", "system");
            if (bLoginEnv) {
                AConfigure.setWebCore(webCore);
            } else {
                cb.error("{\"msg\": \"设置webCore失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }


        } else if ("uc".equals(webCore)) {
            boolean bLoginEnv = H5LocalStorage.instance().setStorage("envSwitchable_webCore", "uc");
            if (bLoginEnv) {
                AConfigure.setWebCore(webCore);
            } else {
                cb.error("{\"msg\": \"设置webCore失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }

        }else if ("uc_debug".equals(webCore)) {
            boolean bLoginEnv = H5LocalStorage.instance().setStorage("envSwitchable_webCore", "uc_debug");
            if (bLoginEnv) {
                AConfigure.setWebCore(webCore);
            } else {
                cb.error("{\"msg\": \"设置webCore失败\",\"code\": \"ENV_FAIL\"}");
                return;
            }

        } else {
            if (!TextUtils.isEmpty(webCore)) {
                cb.error("{\"msg\": \"设置webCore失败,无效的内核类型\",\"code\": \"ENV_FAIL\"}");
                return;
            }
        }


        // homeConfig is applied on every successful switch, so omitting it passes null to
        // setHomeJSEvn.
        String homeConfig = params.getString("homeConfig");
        AConfigure.setHomeJSEvn(homeConfig);

        // The offline package setting changes only when the key is present; otherwise it stays as
        // it was.
        if(params.containsKey("offlinePackageEnabled")){
            Boolean  offlinePackage = params.getBoolean("offlinePackageEnabled");
            AConfigure.setOfflinePackageEnable(offlinePackage);
        }

        //清理bundle缓存
        new BundleManager().destroy();

        // Both caches are cleared only after every earlier step has succeeded, because each
        // failure returns before this point.
        SimpleConfigManager.getInstance(null).clearCache();

        cb.success();
    }

    public boolean executeEnvSwitch(String arg, WVCallBackContext callback) {
        JSONObject params = JSON.parseObject(arg);
        // A null parse result is replaced by an empty object so that getString calls do not fail.
        // With no fields, a switch that is enabled still applies a null homeConfig, clears the
        // caches and replies success.
        if (params == null) {
            params = new JSONObject();
        }
        applyEnvSwitch(params, callback);
        return true;
    }

    private void reportEnvStatus(JSONObject params, WVCallBackContext cb) {
        // Builds one JSON snapshot of the current settings; params is not used. JSON.toJSONString
        // drops null values by default, so an unset h5URL, for example, is missing from the reply.
        Map<String, Object> envInfo = new HashMap();
        String h5URL = AConfigure.getH5Url();
        String tcpAddr = AConfigure.getAlinkTcpAddress();
        // nativeEnv is "test" for debuggable builds and "release" otherwise.
        String nativeEnv = AConfigure.debugble() ? "test" : "release";

        envInfo.put("h5URL", h5URL);
        envInfo.put("tcpAddr", tcpAddr);
        envInfo.put("h5env", AConfigure.getH5Env());
        envInfo.put("webCore", AConfigure.getWebCore());
        envInfo.put("homeConfig", AConfigure.getHomeJSEnv());
        envInfo.put("offlinePackageEnabled", AConfigure.isOfflinePackageEnable());
        envInfo.put("nativeEnv", nativeEnv);

        // The sandbox environment takes priority over the request environment. Otherwise loginEnv
        // is mapped from the request environment. Note that PreRelease is reported with that exact
        // capitalisation, and any other value leaves loginEnv out.
        if (ALinkEnv.Sandbox == AConfigure.getALinkEnv()) {
            envInfo.put("loginEnv", "sandbox");
        } else {
            switch (AConfigure.getMTopEnv()) {
                case Daily:
                    envInfo.put("loginEnv", "daily");
                    break;
                case PreRelease:
                    envInfo.put("loginEnv", "PreRelease");
                    break;
                case Online:
                    envInfo.put("loginEnv", "online");
                    break;
                default:
                    break;
            }
        }

        cb.success(JSON.toJSONString(envInfo));
    }

    public boolean executeGetEnvStatus(String arg, WVCallBackContext callback) {
        // Parsing happens here, but reportEnvStatus ignores the parsed object.
        JSONObject params = JSON.parseObject(arg);
        reportEnvStatus(params, callback);
        return true;
    }

    /**
     * Passes the raw argument string back as the "result" extra with RESULT_OK and closes the
     * current Activity. A caller that started this Activity with request code 4661 and handles it
     * in onActivityResult above receives it as data.result. Without an Activity context, nothing
     * closes and the callback gets error.
     */
    public boolean executeExitWithResult(String param, WVCallBackContext callback) {
        Intent data = new Intent();
        data.putExtra("result", param);
        if (mContext instanceof Activity) {
            Activity act = (Activity) mContext;
            act.setResult(Activity.RESULT_OK, data);
            act.finish();
            callback.success();
        } else {
            callback.error();
        }
        return true;
    }


}
