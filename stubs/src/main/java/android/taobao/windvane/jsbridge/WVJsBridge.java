// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.jsbridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.webview.IWVWebView;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The bridge between pages and JS API plugins. A page calls
 * the bridge object's call(object, method, params, onSuccess, onFailure); the call reaches the plugin
 * the web view holds under that object name (addJsObject) or a new instance of the class
 * registered with {@link WVPluginManager}, on the main thread.
 */
public class WVJsBridge {
    private static final WVJsBridge INSTANCE = new WVJsBridge();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<IWVWebView, State> STATES = new WeakHashMap<>();

    /** Defines the page-side bridge object; injected when a page finishes loading. */
    public static final String SHIM = "(function(){if(window.WindVane)return;var cbs={},n=0;"
            + "function p(d){try{return JSON.parse(d)}catch(e){return d}}"
            + "window.WindVane={call:function(o,m,a,s,f){var id=String(++n);cbs[id]=[s,f];"
            + "__windvane__.call(o,m,typeof a==='string'?a:JSON.stringify(a||{}),id);},"
            + "onSuccess:function(id,d){var c=cbs[id];delete cbs[id];if(c&&c[0])c[0](p(d));},"
            + "onFailure:function(id,d){var c=cbs[id];delete cbs[id];if(c&&c[1])c[1](p(d));}};})();";

    private volatile boolean enabled = true;

    private static final class State {
        final Map<String, Object> jsObjects = new HashMap<>();
        final Map<String, WVApiPlugin> created = new HashMap<>();
    }

    public static WVJsBridge getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private static synchronized State state(IWVWebView webView) {
        State s = STATES.get(webView);
        if (s == null) {
            s = new State();
            STATES.put(webView, s);
        }
        return s;
    }

    /** Lets the page of view reach the bridge; view is the web view itself. */
    public static void attach(WebView view, final IWVWebView webView) {
        view.getSettings().setJavaScriptEnabled(true);
        view.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(final String object, final String method, final String params, final String token) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().callMethod(webView, object, method, params, token);
                    }
                });
            }
        }, "__windvane__");
    }

    public void callMethod(IWVWebView webView, String object, String method, String params, String token) {
        WVCallBackContext ctx = new WVCallBackContext(webView, token);
        if (!enabled) {
            ctx.error(new WVResult("HY_NO_PERMISSION"));
            return;
        }
        String target = WVPluginManager.resolve(object, method);
        int dot = target.indexOf('.');
        String obj = target.substring(0, dot);
        String api = target.substring(dot + 1);
        WVApiPlugin plugin = null;
        State s = state(webView);
        Object o = s.jsObjects.get(obj);
        if (o instanceof WVApiPlugin) {
            plugin = (WVApiPlugin) o;
        } else {
            plugin = s.created.get(obj);
            if (plugin == null) {
                plugin = WVPluginManager.createPlugin(obj, webView.getContext(), webView);
                if (plugin != null) {
                    s.created.put(obj, plugin);
                }
            }
        }
        boolean handled = plugin != null && plugin.executeSafe(api, params, ctx);
        if (!handled) {
            ctx.error(new WVResult("HY_NO_HANDLER"));
        }
    }

    public static Object getJsObject(IWVWebView webView, String name) {
        return state(webView).jsObjects.get(name);
    }

    public static void addJsObject(IWVWebView webView, String name, Object object) {
        state(webView).jsObjects.put(name, object);
    }

    /** Forwards an activity result to the plugins the bridge created for the web view. */
    public static void onActivityResult(IWVWebView webView, int requestCode, int resultCode, Intent data) {
        for (WVApiPlugin p : state(webView).created.values()) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onDestroy(IWVWebView webView) {
        State s;
        synchronized (WVJsBridge.class) {
            s = STATES.remove(webView);
        }
        if (s != null) {
            for (WVApiPlugin p : s.created.values()) {
                p.onDestroy();
            }
        }
    }

    /** Dispatches a DOM event on the page's document; data is handed over parsed when it is JSON. */
    public static void fireEvent(IWVWebView webView, String name, String data) {
        evaluate(webView, "(function(){var d=" + quote(data == null ? "{}" : data)
                + ";try{d=JSON.parse(d)}catch(e){}document.dispatchEvent(new CustomEvent("
                + quote(name) + ",{detail:d}));})();");
    }

    public static void evaluate(final IWVWebView webView, final String js) {
        if (!(webView instanceof WebView)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                ((WebView) webView).evaluateJavascript(js, null);
            }
        });
    }

    public static String quote(String s) {
        return JSONObject.quote(s);
    }
}
