/*
 * Passes a web page's Bluetooth LE request to BluetoothLePlugin and sends the plugin's replies
 * back to the page's callback. process reads "method", wraps "params" in a one-element array, puts
 * the logged-in user id in place of any "userId" it carries, and calls the plugin with an adapter
 * and the webview's activity. Replies become success, error or a "bleNotify" event. When Bluetooth
 * is off, it asks the system to enable it and registers the plugin for the activity result.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.bluetooth.BluetoothLePlugin;
import com.aliyun.alink.bluetooth.IOnActivityResultProvider;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.utils.ALog;

public class BluetoothLeProcessor {

    private static BluetoothLeProcessor sInstance;

    /**
     * Creates one shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static BluetoothLeProcessor instance() {
        if (sInstance == null) {
            synchronized (BluetoothLeProcessor.class) {
                if (sInstance == null) {
                    sInstance = new BluetoothLeProcessor();
                }
            }
        }
        return sInstance;
    }


    public void process(JSONObject req, final WVCallBackContext callback) {
        ALog.e("BluetoothLeProcessor", "process(), h5 req = " + req.toString());

        final String method = req.getString("method");

        // args always holds exactly one element, the params object, which is null when the request
        // has no "params"; the loop skips a null entry.
        JSONArray args = new JSONArray();
        args.add(req.getJSONObject("params"));

        // Only params that already have a "userId" key are changed: {"userId":"x"} gets the
        // logged-in id, while params without the key stay as they are.
        if (null != args && LoginBusiness.isLogin()) {
            //如果已经登录，将userId替换成登录成功的userId
            String userId = LoginBusiness.getUserId();
            for (int i = 0; i < args.size(); i++) {
                JSONObject param = (JSONObject) args.get(i);
                if (null != param && param.containsKey("userId")) {
                    if (LoginBusiness.isLogin()) {
                        param.put("userId", userId);
                    }else {
                        param.put("userId", "taobao123");
                    }
                }
                
            }
        }

        // The webview's context is cast to Activity here, so a context that is not an Activity
        // throws ClassCastException before the plugin runs.
        BluetoothLePlugin.instance().execute(method, args, new BluetoothLePlugin.CallbackContext() {

            @Override
            public void success(JSONObject message) {
                ALog.e("BluetoothLeProcessor", "CallbackContext.success,message=" + message);
                callback.success(message.toJSONString());
            }

            @Override
            public void error(JSONObject message) {
                ALog.e("BluetoothLeProcessor", "CallbackContext.error,message=" + message);
                callback.error(message.toJSONString());
            }

            @Override
            public void notify(JSONObject message) {
                ALog.e("BluetoothLeProcessor", "CallbackContext.notify,message=" + message);
                // Notifications reach the page as "bleNotify" events rather than completing the
                // call, so one request can report many times.
                callback.fireEvent("bleNotify", message.toJSONString());
            }

            @Override
            public void onBlueToothDisable() {
                // The result of this enable prompt reaches the plugin only through the activity's
                // IOnActivityResultProvider, which the code below registers it with.
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ((Activity) callback.getWebview().getContext())
                    .startActivityForResult(intent, 59627);
                if (callback.getWebview().getContext() instanceof IOnActivityResultProvider) {
                    ((IOnActivityResultProvider) callback.getWebview().getContext())
                        .registerOnActivityResultListener(BluetoothLePlugin.instance());
                } else {
                    ALog.e("BluetoothLeProcessor",
                           "Activity must implement IOnActivityResultProvider to use BluetoothLePlugin");
                    // Without a provider the problem is only logged, unless AConfigure.debugble()
                    // is true, in which case it throws.
                    if (AConfigure.debugble()) {
                        throw new RuntimeException(
                            "Activity must implement IOnActivityResultProvider to use BluetoothLePlugin");
                    }
                }
            }
        }, (Activity) callback.getWebview().getContext());
    }

}
