// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;
import android.webkit.WebResourceResponse;

import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

/** Add-on-core client of a {@link WVUCWebView}: passes loading events to the filters and sets up the bridge in each page. */
public class WVUCWebViewClient extends WebViewClient {
    protected final Context mContext;

    public WVUCWebViewClient(Context context) {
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
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view instanceof IWVWebView) {
            WVEventService.getInstance().onPageStarted((IWVWebView) view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.evaluateJavascript(WVJsBridge.SHIM, null);
        if (view instanceof IWVWebView) {
            WVEventService.getInstance().onPageFinished((IWVWebView) view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view instanceof IWVWebView) {
            WVEventService.getInstance().onReceivedError((IWVWebView) view, errorCode, description, failingUrl);
        }
    }
}
