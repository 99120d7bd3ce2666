// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

/** Answers one JS call: success/error go to the page's callback, events go to the page's document. */
public class WVCallBackContext {
    private final IWVWebView webview;
    private final String token;

    public WVCallBackContext(IWVWebView webview, String token) {
        this.webview = webview;
        this.token = token;
    }

    /** A context answered in Java (success/error overridden), with no page callback token. */
    public WVCallBackContext(IWVWebView webview) {
        this(webview, null);
    }

    public IWVWebView getWebview() {
        return webview;
    }

    public void success() {
        success(new WVResult(WVResult.SUCCESS));
    }

    public void success(WVResult result) {
        success(result == null ? "{}" : result.toJsonString());
    }

    public void success(String json) {
        reply("onSuccess", json);
    }

    public void error() {
        error(new WVResult(WVResult.FAIL));
    }

    public void error(WVResult result) {
        error(result == null ? "{}" : result.toJsonString());
    }

    public void error(String json) {
        reply("onFailure", json);
    }

    public void fireEvent(String name, String data) {
        fireEvent(webview, name, data);
    }

    public static void fireEvent(IWVWebView webview, String name, String data) {
        if (webview != null) {
            webview.fireEvent(name, data);
        }
    }

    private void reply(String fn, String json) {
        if (webview == null || token == null) {
            return;
        }
        WVJsBridge.evaluate(webview, "window.WindVane&&WindVane." + fn + "(" + WVJsBridge.quote(token) + ","
                + WVJsBridge.quote(json == null || json.isEmpty() ? "{}" : json) + ");");
    }
}
