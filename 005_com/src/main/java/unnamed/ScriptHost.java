/*
 * Runs a business script in the Rhino JavaScript engine and links it to a BleDevice and to a
 * WebView or RN bridge. setup enters a Rhino context and either runs the given source or downloads
 * it first. It then evaluates the source to a function that receives a BLEScriptable wired back to
 * this host, plus a BLEDelegateScriptable. execute waits for that to finish before calling the
 * delegate's init. Commands coming out of the script are forwarded to the BleDevice, and the
 * notifyJs methods push events back to whichever front end is attached.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.util.Log;

import com.aliyun.alink.business.bluetooth.listener.IRNBridgeHandler;
import com.aliyun.alink.business.bluetooth.service.ScriptLoader;
import com.aliyun.alink.business.bluetooth.service.scriptable.BLEDelegateScriptable;
import com.aliyun.alink.business.bluetooth.service.scriptable.BLEScriptable;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class ScriptHost {
    private Context jsContext;
    private Scriptable jsScope;
    /**
     * scriptReady and scriptFailed both start false; runScript or a failed download sets one of
     * them, and execute keeps retrying while both are false.
     */
    private boolean scriptReady;
    private boolean scriptFailed;
    private BleDevice commandHandler;
    private BLEScriptable bleScriptable;
    private BLEDelegateScriptable bleDelegateScriptable;
    private IWVWebView webView;
    private IRNBridgeHandler rnBridge;

    public IWVWebView getWebView() {
        return webView;
    }

    public void setWebView(IWVWebView webView) {
        this.webView = webView;
    }

    public void setRNBridge(IRNBridgeHandler rnBridge) {
        this.rnBridge = rnBridge;
    }
    /**
     * @param commandHandler which handle the commands from bizjs.
     * @param bizjs to init host context.
     */
    public ScriptHost(BleDevice commandHandler, String bizjs) {
        setup(bizjs);
        this.commandHandler = commandHandler;
    }


    /**
     * enters the script context and runs bizjs, loading it first when it is a URL.
     * @param bizjs script source or the URL to load it from
     */
    public void setup(String bizjs) {
        initContext();
        if (bizjs.trim().substring(0, 4).contains("http")) {
            // The download is asynchronous, so setup can return before the script has run; a
            // failure only sets scriptFailed.
            loadScript(bizjs, new ScriptLoader.ScriptLoadCallback() {
                @Override
                public void done(Exception e, String data) {
                    if (e == null) {
                        Log.d("smurfsLog", data);
                        runScript(data);
                    } else {
                        scriptFailed = true;
                    }
                }
            });
        } else {
            runScript(bizjs);
        }
    }


    /**
     * runs the delegate's init once the script is ready, otherwise retries after a second.
     */
    public void execute() {
        if(isScriptReady()){
            if(bleScriptable != null) {
                // A script-defined init takes priority over the delegate's built-in default.
                if(ScriptableObject.hasProperty(bleDelegateScriptable, "init")){
                        Object obj = ScriptableObject.callMethod(bleDelegateScriptable, "init", new Object[]{});
                        Log.d("test", obj.toString());
                }else {
                    bleDelegateScriptable.runDefaultDelegate("init");
                }
            }
        }else if(!scriptFailed){
            // Each retry uses a new Timer that cancels itself after its one run. Polling every
            // second therefore continues until the script is ready or has failed, and execute then
            // runs on the Timer's thread.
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

    /**
     * to process the cmd from bizjs
     * @param cmdModel the command model in bizjs's scope.
     */
    public void cmdProcess(CommandModel cmdModel) {
        commandHandler.cmdProcess(cmdModel);
    }

    private void runScript(String bizjs) {
        try {
            // The script must evaluate to a function, such as "(function(ble, delegate){...})",
            // which is then called with the two host objects as arguments. Anything else fails the
            // cast and marks the script failed.
            jsScope = jsContext.initStandardObjects();
            ScriptableObject.defineClass(jsScope, BLEScriptable.class);
            ScriptableObject.defineClass(jsScope, BLEDelegateScriptable.class);
            this.bleScriptable = (BLEScriptable) jsContext.newObject(jsScope,"BLEScriptable");
            this.bleDelegateScriptable = (BLEDelegateScriptable) jsContext.newObject(jsScope,"BLEDelegateScriptable");
            // Registered before the script runs, so commands the script issues through this object
            // reach cmdProcess.
            this.bleScriptable.setScriptHandler(this);
            Function func = (Function)jsContext.evaluateString(jsScope, bizjs, "bizjsConstructor", 1, null);
            func.call(jsContext, jsScope, jsScope, new Object[]{bleScriptable, bleDelegateScriptable});
            scriptReady = true;
            Log.d("smurfsLog", "done");
        } catch (Exception e) {
            scriptFailed = true;
            Log.d("smurfsLog", e.toString());
        } finally {
            // Context.exit pairs with Context.enter in initContext, whether or not the script ran.
            Context.exit();
        }
    }

    private void initContext() {
        jsContext = Context.enter();
        // Level -1 makes Rhino interpret scripts instead of compiling them to Java bytecode, which
        // Android cannot load.
        jsContext.setOptimizationLevel(-1);
        jsContext.setLanguageVersion(Context.VERSION_1_6);
    }

    private void loadScript(String url, ScriptLoader.ScriptLoadCallback callback) {
        new ScriptLoader().loadBizScript(url, callback);
    }
    private boolean isScriptReady(){
        return this.scriptReady;
    }

    public void notifyJsOnReady() {
        if(this.webView != null) {
            WVCallBackContext.fireEvent(webView, "onReady", null);
            notifyJsOnLog(">>> onReady");
        }
        if(this.rnBridge != null) {
            rnBridge.notifyJsOnReady();
        }
    }
    /**
     * Sends the UUID and data as JSON to the WebView and as arguments to the RN bridge. Either
     * target may be absent, and errors are swallowed.
     */
    public void notifyJsOnReceived(String UUID, String data) {
        try {
            if(this.webView != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uuid", UUID);
                jsonObject.put("data", data);
                WVCallBackContext.fireEvent(webView, "onReceived", jsonObject.toString());
            }
            if(this.rnBridge != null) {
                rnBridge.notifyJsOnReceived(UUID, data);
            }
        }catch (Exception e) {
        }
    }
    public void notifyJsOnMessage(String eventType, String desc, String time) {
        try {
            if(this.webView != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("event", eventType);
                jsonObject.put("data", desc);
                // The time argument travels under the "uuid" key of the payload.
                jsonObject.put("uuid", time);
                Log.d("SmurfsTAG", jsonObject.toString());
                WVCallBackContext.fireEvent(webView, "onMessage", jsonObject.toString());
            }
            if(this.rnBridge != null) {
                rnBridge.notifyJsOnMessage(eventType, desc, time);
            }
        }catch (Exception e) {
        }
    }

    public void notifyJsOnError(String error) {
            WVCallBackContext.fireEvent(webView, "onError", error);
    }

    public void notifyJsOnLog(String log) {
        try {
            // Wraps the text as {"msg": log} for the page's onLog event.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg", log);
            WVCallBackContext.fireEvent(webView, "onLog", jsonObject.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static form for callers that have a WebView but no ScriptHost.
     */
    public static void notifyJsOnLog(IWVWebView webView, String logMsg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg", logMsg);
            WVCallBackContext.fireEvent(webView, "onLog", jsonObject.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
