// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the registered filters and hands them the web view clients' events in order. */
public class WVEventService {
    private static final WVEventService INSTANCE = new WVEventService();
    private final List<WVWebViewClientFilter> listeners = new CopyOnWriteArrayList<>();

    public static WVEventService getInstance() {
        return INSTANCE;
    }

    public void addEventListener(WVWebViewClientFilter listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(WVWebViewClientFilter listener) {
        listeners.remove(listener);
    }

    /** Hands an event (id and its arguments) to every filter in order. */
    public void onEvent(int eventId, Object... args) {
        for (WVWebViewClientFilter f : listeners) {
            f.onEvent(eventId, args);
        }
    }

    public WVWrapWebResourceResponse shouldInterceptRequest(IWVWebView webView, String url) {
        for (WVWebViewClientFilter f : listeners) {
            WVWrapWebResourceResponse r = f.shouldInterceptRequest(webView, url);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    public boolean shouldOverrideUrlLoading(IWVWebView webView, String url) {
        for (WVWebViewClientFilter f : listeners) {
            if (f.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
        }
        return false;
    }

    public void onPageStarted(IWVWebView webView, String url) {
        for (WVWebViewClientFilter f : listeners) {
            f.onPageStarted(webView, url);
        }
    }

    public void onPageFinished(IWVWebView webView, String url) {
        for (WVWebViewClientFilter f : listeners) {
            f.onPageFinished(webView, url);
        }
    }

    public void onReceivedError(IWVWebView webView, int errorCode, String description, String failingUrl) {
        for (WVWebViewClientFilter f : listeners) {
            f.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }
}
