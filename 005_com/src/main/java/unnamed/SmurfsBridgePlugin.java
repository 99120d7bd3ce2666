/*
 * Bridges web page calls to BLE device scenes, with execute dispatching each action name to the
 * method of the same name by reflection. createOperateSence gets the device script from one of
 * three sources: a URL, the "ble-config.js" file in the model's offline bundle, or a built-in
 * default that only connects. It then builds a BleDevice through BLEOperateSceneManager and binds
 * it to the calling webview. request and isReady build the scene from a CommandModel. broadcast
 * configures the shared CentralManager singleton.
 */
package unnamed;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.business.acache.IBundleStreamListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class SmurfsBridgePlugin extends WVApiPlugin {

    public static String NAME = "SmurfsBridge";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        Log.d("ssBridge", "execute(): action: " + action);
        Log.d("ssBridge", "execute(): params: " + params);

        boolean ret = false;
        try {
            // Only methods declared here with the parameters (String, WVCallBackContext) match.
            // Any failure, including an unknown action or an invoked method that throws, is logged
            // and returns false without a callback.
            Method method = this.getClass().getDeclaredMethod(action, String.class, WVCallBackContext.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            ret = (Boolean) method.invoke(this, params, callbackContext);
        } catch (Exception e) {
            Log.e("ssBridge", "method"+action);
            Log.e("ssBridge", "execute()", e);
        }
        return ret;
    }

    /**
     * Expects JSON with string fields "model", "mac" and "scriptUrl". A missing or non-string
     * field throws, is caught at the end, and returns false with no callback. An empty scriptUrl
     * starts the bundle lookup, which replies asynchronously. A non-empty one must start with
     * "http" after trimming, or the page gets HY_FAILED.
     */
    public boolean createOperateSence(final String params, final WVCallBackContext callbackContext) {
        try {
            JSONObject jsonParams = new JSONObject(params);
            String model = (String) jsonParams.get("model");
            final String mac = (String) jsonParams.get("mac");
            String scriptUrl = (String) jsonParams.get("scriptUrl");
            if (scriptUrl.equals("")) {
                // Adds the "ALINK::" prefix unless model is empty or already has it: "abc" becomes
                // "ALINK::abc", and "ALINK::abc" is unchanged.
                String bundleModel = !TextUtils.isEmpty(model) && !model.startsWith("ALINK::") ? "ALINK::" + model : model;
                // Gets the Application by reflection on ActivityThread.currentApplication, since
                // BundleManager.instance takes an Application.
                Method currentApplication = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication");
                Application application = (Application) currentApplication.invoke(null, (Object[]) null);
                // Asynchronous: true is returned before either listener method runs, and the
                // listener sends the reply later.
                BundleManager.instance(application).getStreamAsync(bundleModel, "ble-config.js", new IBundleStreamListener() {
                    @Override
                    public void onFailed() {
                        Log.d("SmurfsTAG", "获取离线包失败，尝试使用默认脚本加载");
                        try {
                            JSONObject jsonParams = new JSONObject();
                            jsonParams.put("msg", ">>>  获取离线包失败");
                            // Parses params again inside the callback to get model and mac.
                            jsonParams = new JSONObject(params);
                            String model = (String) jsonParams.get("model");
                            String mac = (String) jsonParams.get("mac");
                            // The default script's init only calls ble.connect().
                            String scriptUrl = "(function(ble,delegate){\n" +
                                    "    delegate.init = function(){\n" +
                                    "        ble.connect();\n" +
                                    "    };\n" +
                                    "});\n\n";
                            BleDevice BLEOperateScene = BLEOperateSceneManager.createBLEOperateScene(model, mac, scriptUrl);
                            BLEOperateScene.injectWebView(callbackContext.getWebview());
                            callbackContext.success(new WVResult("HY_SUCCESS"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callbackContext.error(new WVResult("HY_FAILED"));
                        }
                    }

                    @Override
                    public void onSuccess(InputStream in) {
                        try {
                            //加载离线包里面js
                            JSONObject jsonParams = new JSONObject(params);
                            String model = (String) jsonParams.get("model");
                            String mac = (String) jsonParams.get("mac");
                            // readStreamToString reads the bundle stream fully and closes it.
                            // Blank content, including whitespace only, falls back to the same
                            // default script that onFailed uses.
                            String scriptUrl = readStreamToString(in);
                            if(scriptUrl.trim().isEmpty()){
                                //离线包为空使用默认脚本
                                Log.d("SmurfsTAG", "获取离线包为空，尝试使用默认脚本加载");
                               scriptUrl = "(function(ble,delegate){\n" +
                                        "    delegate.init = function(){\n" +
                                        "        ble.connect();\n" +
                                        "    };\n" +
                                        "});\n\n";}
                            BleDevice BLEOperateScene = BLEOperateSceneManager.createBLEOperateScene(model, mac, scriptUrl);
                            BLEOperateScene.injectWebView(callbackContext.getWebview());
                            callbackContext.success(new WVResult("HY_SUCCESS"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callbackContext.error(new WVResult("HY_FAILED"));
                        }
                    }
                });
            } else {
                // A URL script is passed to the scene as is; the "http" prefix also matches
                // "https".
                if (scriptUrl.trim().startsWith("http")) {
                    BleDevice BLEOperateScene = BLEOperateSceneManager.createBLEOperateScene(model, mac, scriptUrl);
                    BLEOperateScene.injectWebView(callbackContext.getWebview());
                    callbackContext.success(new WVResult("HY_SUCCESS"));
                } else {
                    callbackContext.error(new WVResult("HY_FAILED"));
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("ssBridge", "createOperateSence()", e);
            return false;
        }
    }


    public boolean request(String params, final WVCallBackContext callbackContext) {

        // CommandModel.makeFromJson supplies the model, mac and script URL for the scene, and the
        // command itself then goes to cmdProcess. This method sends no callback itself and always
        // returns true.
        final CommandModel cmdModel = CommandModel.makeFromJson(params);
        BleDevice BLEOperateScene = BLEOperateSceneManager.createBLEOperateScene(cmdModel.getModel(), cmdModel.getMac(), cmdModel.getScriptUrl());

        BLEOperateScene.injectWebView(callbackContext.getWebview());

        BLEOperateScene.cmdProcess(cmdModel);

        return true;
    }
    /**
     * Writes to the process-wide CentralManager singleton, so the latest caller's status and
     * webview replace earlier ones. Params need a boolean "status"; a JSON error is only printed,
     * and true is still returned.
     */
    public boolean broadcast(String params, final WVCallBackContext callbackContext){
        //保存到这里
        try {
            JSONObject jsonObject = new JSONObject(params);
            boolean status = jsonObject.getBoolean("status");
            CentralManager instance = CentralManager.getInstance();
            instance.logEnabled = status;
            instance.webView = callbackContext.getWebview();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Replies HY_SUCCESS with data {"isReady":"1"} when the scene's connected flag is set, and "0"
     * otherwise. A JSON error is printed, and then no callback is sent.
     */
    public boolean isReady(String params, final WVCallBackContext callbackContext){
        //测试response
        try {
            CommandModel cmdModel = CommandModel.makeFromJson(params);
            BleDevice bleDevice = BLEOperateSceneManager.createBLEOperateScene(cmdModel.getModel(), cmdModel.getMac(), cmdModel.getScriptUrl());
            bleDevice.injectWebView(callbackContext.getWebview());
            WVResult wvr = new WVResult("HY_SUCCESS");
            JSONObject msg = new JSONObject();
            msg.put("isReady",bleDevice.connected?"1":"0");
            wvr.setData(msg);
            callbackContext.success(wvr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes the input, and decodes
     * the bytes with the platform default charset.
     */
    private String readStreamToString(InputStream input) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = input.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        input.close();
        String result = byteArrayOutputStream.toString();
        byteArrayOutputStream.close();
        return result;
    }
}
