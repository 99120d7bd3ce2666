/*
 * Runs a device driver script in a Rhino JavaScript context and relays device events to a web view
 * and to a React Native handler, each optional. setup either evaluates the script text directly or
 * first downloads it, when the text starts with an http prefix. Evaluation defines BLEScriptable
 * and BLEDelegateScriptable in a fresh scope and calls the function the script returns with one
 * instance of each. execute then calls the delegate's init, retrying each second until loading
 * succeeds or fails. Script commands go through cmdProcess to the owning BleDevice, and the notify
 * methods carry events the other way.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.util.Log;

import com.aliyun.alink.business.bluetooth.listener.IRNBridgeHandler;
import com.aliyun.alink.business.bluetooth.service.ScriptLoader;
import com.aliyun.alink.business.bluetooth.service.scriptable.BLEDelegateScriptable;
import com.aliyun.alink.business.bluetooth.service.scriptable.BLEScriptable;
import com.pnf.dex2jar3;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JsBridge {

    private BLEDelegateScriptable delegateScriptable;
    private BLEScriptable bleScriptable;

    private Context jsContext;
    private Scriptable scope;

    private BleDevice owner;
    private IWVWebView webView;
    private IRNBridgeHandler rnBridge;

    /**
     * loaded is set only after evaluation succeeds. loadFailed is set on a download or evaluation
     * error and stops the execute retries.
     */
    private boolean loaded;
    private boolean loadFailed;

    public IWVWebView getWebView() {
        return webView;
    }

    public void setWebView(IWVWebView webView) {
        this.webView = webView;
    }

    public void setRNBridge(IRNBridgeHandler rnBridgeHandler){
        rnBridge = rnBridgeHandler;
    }

    /**
     * Script loading starts during construction, before execute is ever called.
     */
    public JsBridge(BleDevice owner, String script) {
        setup(script);
        this.owner = owner;
    }

    public void setup(String script) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        initContext();

        // Only the first four characters are checked, so text starting with "http" (including
        // "https") is treated as a URL and anything else as source.
        if (script.trim().substring(0, 4).contains("http")) {
            loadScript(script, new ScriptLoader.ScriptLoadCallback() {
                @Override
                public void done(Exception error, String script) {
                    if (error == null) {
                        Log.d("smurfsLog", script);
                        evaluateScript(script);
                    } else {
                        loadFailed = true;
                    }
                }
            });
        } else {
            evaluateScript(script);
        }
    }

    public void execute() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        if (isLoaded()) {
            if (bleScriptable != null) {
                // An init defined by the script's delegate takes priority; otherwise the
                // delegate's built-in default runs.
                if (ScriptableObject.hasProperty(delegateScriptable, "init"))
                    Log.d("test", ScriptableObject.callMethod(delegateScriptable, "init", new Object[]{}).toString());
                else
                    delegateScriptable.runDefaultDelegate("init");
            }
        } else if (!loadFailed) {
            // While loading is still pending, each call schedules one retry on its own one-shot
            // Timer, which cancels itself after running.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    execute();
                    timer.cancel();
                }
            }, 1000);
        }
    }

    public void cmdProcess(final CommandModel cmd) {
        owner.cmdProcess(cmd);
    }

    private void evaluateScript(String script) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        try {
            // Each evaluation gets a fresh standard scope, so nothing carries over from an earlier
            // script.
            scope = jsContext.initStandardObjects();

            ScriptableObject.defineClass(scope, BLEScriptable.class);
            ScriptableObject.defineClass(scope, BLEDelegateScriptable.class);

            bleScriptable = (BLEScriptable) jsContext.newObject(scope, "BLEScriptable");
            delegateScriptable = (BLEDelegateScriptable) jsContext.newObject(scope, "BLEDelegateScriptable");

            bleScriptable.setScriptHandler(this);

            // The script must evaluate to a function that takes the two scriptables. Any other
            // result throws, and the catch below marks the load as failed.
            Function f = (Function) jsContext.evaluateString(scope, script, "bizjsConstructor", 1, null);
            f.call(jsContext, scope, scope, new Object[]{bleScriptable, delegateScriptable});

            loaded = true;

            Log.d("smurfsLog", "done");
        } catch (Exception e) {
            loadFailed = true;
            Log.d("smurfsLog", e.toString());
        }
        finally {
            // Context.exit releases the context bound to this thread, whether or not evaluation
            // succeeded.
            Context.exit();
        }
    }

    private void initContext(){
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // Context.enter binds the context to the calling thread. Optimization level -1 makes Rhino
        // interpret the script instead of compiling it to JVM bytecode.
        jsContext = Context.enter();//初始化rhino－javascript context
        jsContext.setOptimizationLevel(-1);
        jsContext.setLanguageVersion(jsContext.VERSION_1_6);
    }

    private void loadScript(String url, ScriptLoader.ScriptLoadCallback callback) {
        new ScriptLoader().loadBizScript(url, callback);
    }


    private boolean isLoaded() {
        return loaded;
    }


    public void notifyJsOnReady() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // The web view and React Native receivers are notified independently; either may be
        // absent.
        if( webView != null) {
            WVCallBackContext.fireEvent(webView, "onReady", null);

            notifyJsOnLog(">>> onReady");
        }
        // 同时通知RN
        if( rnBridge != null){
            rnBridge.notifyJsOnReady();
        }
    }

    public void notifyJsOnReceived(String uuid, String data) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        try {
            if (webView != null) {
                // The payload is JSON with uuid and data. Any exception is swallowed, so the
                // caller never sees a failed delivery.
                JSONObject params = new JSONObject();
                params.put("uuid", uuid);
                params.put("data", data);
                WVCallBackContext.fireEvent(webView, "onReceived", params.toString());
            }
            // 同时通知RN
            if( rnBridge != null){
                rnBridge.notifyJsOnReceived(uuid,data);
            }
        } catch (Exception e) {

        }
    }

    public void notifyJsOnMessage(String event, String data, String uuid) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        try {
            if (webView != null) {
                JSONObject params = new JSONObject();
                params.put("event", event);
                params.put("data", data);
                params.put("uuid", uuid);
                Log.d("SmurfsTAG",params.toString());
                WVCallBackContext.fireEvent(webView, "onMessage", params.toString());
            }
            // 同时通知RN
            if( rnBridge != null){
                rnBridge.notifyJsOnMessage( event, data, uuid);
            }

         } catch (Exception e) {

        }
    }

    /**
     * Errors go only to the web view, not to React Native.
     */
    public void notifyJsOnError(String info) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        WVCallBackContext.fireEvent(webView, "onError", info);
    }

    /**
     * Log events go only to the web view, wrapped as {"msg": ...}.
     */
    public void notifyJsOnLog(String logContent) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        try {
            JSONObject params = new JSONObject();
            params.put("msg",logContent);
            WVCallBackContext.fireEvent(webView, "onLog", params.toString());
        } catch (JSONException je){
            je.printStackTrace();
        }

    }

    /**
     * Static form for callers that hold a web view but no bridge instance.
     */
    public static void notifyJsOnLog(IWVWebView webview,String logContent) {
        try {
            JSONObject params = new JSONObject();
            params.put("msg",logContent);
            WVCallBackContext.fireEvent(webview, "onLog", params.toString());
        } catch (JSONException je){
            je.printStackTrace();
        }

    }
}
