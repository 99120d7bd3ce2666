// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.service.WVEventService;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** System-core client of a {@link WVWebView}: passes loading events to the filters and sets up the bridge in each page. */
public class WVWebViewClient extends WebViewClient {
    protected final Context mContext;

    public WVWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return view instanceof IWVWebView && WVEventService.getInstance().shouldOverrideUrlLoading((IWVWebView) view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (view instanceof IWVWebView) {
            WVWrapWebResourceResponse r = WVEventService.getInstance().shouldInterceptRequest((IWVWebView) view, url);
            if (r != null) {
                return r.toWebResourceResponse();
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view instanceof IWVWebView) {
            WVEventService.getInstance().onPageStarted((IWVWebView) view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(WVJsBridge.SHIM, null);
        if (view instanceof IWVWebView) {
            WVEventService.getInstance().onPageFinished((IWVWebView) view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (view instanceof IWVWebView) {
            WVEventService.getInstance().onReceivedError((IWVWebView) view, errorCode, description, failingUrl);
        }
    }
}
