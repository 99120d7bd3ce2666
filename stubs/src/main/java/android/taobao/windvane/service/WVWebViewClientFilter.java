// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;

/** Hooks into every container web view's loading; register with {@link WVEventService}. */
public class WVWebViewClientFilter {
    /** @return a response to serve instead of the network, or null to load normally */
    public WVWrapWebResourceResponse shouldInterceptRequest(IWVWebView webView, String url) {
        return null;
    }

    /** @return true when the filter took the url over */
    public boolean shouldOverrideUrlLoading(IWVWebView webView, String url) {
        return false;
    }

    public void onPageStarted(IWVWebView webView, String url) {
    }

    public void onPageFinished(IWVWebView webView, String url) {
    }

    public void onReceivedError(IWVWebView webView, int errorCode, String description, String failingUrl) {
    }

    public void onEvent(int eventId, Object... args) {
    }
}
