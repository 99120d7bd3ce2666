/*
 * Hooks a WindVane web view. Requests to the gaic.alicdn.com CDN are served from a local bundle
 * cache when a copy is present, URL-loading overrides are declined, and load errors are sent as an
 * "h5_onReceivedError" statistics event. When the failure looks like the main page, it finds an
 * ALinkH5Container two view levels up and shows its error screen, whose retry hides the screen and
 * refreshes the page. errorCodeName turns WebViewClient error codes into the names sent in that
 * event.
 */
package unnamed;

import android.taobao.windvane.service.WVWebViewClientFilter;
import android.taobao.windvane.util.WVUrlUtil;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWrapWebResourceResponse;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebViewClient;

import com.aliyun.alink.auikit.web.ALinkH5Container;
import com.aliyun.alink.business.acache.BundleManager;
import com.taobao.statistic.TBS;

import java.io.InputStream;
import java.util.Properties;

public class H5WebViewFilter extends WVWebViewClientFilter {
    @Override
    public WVWrapWebResourceResponse shouldInterceptRequest(IWVWebView webView, String url) {
        //拦截aos的bundle
        if (url != null && (url.startsWith("http://gaic.alicdn.com/") ||
                url.startsWith("https://gaic.alicdn.com/"))) {
            // Both http and https prefixes match. A null stream from BundleManager means no cached
            // copy, so the request falls through to the default handling; the MIME type is guessed
            // from the URL and the encoding is fixed at utf-8.
            InputStream respInputStream =
                    BundleManager.instance(webView.getContext()).get(url);
            if (respInputStream != null) {
                return new WVWrapWebResourceResponse(
                        WVUrlUtil.getMimeType(url), "utf-8", respInputStream, null);
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(IWVWebView webView, String url) {
        // Always returns false and does not call the superclass.
        return false;
    }

    @Override
    public void onPageFinished(IWVWebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(final IWVWebView view, int errorCode, String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Properties properties = new Properties();
        // Properties rejects null values, so the url key is left out when failingUrl is null.
        if (failingUrl != null) properties.setProperty("url", failingUrl);
        properties.setProperty("code", errorCodeName(errorCode));
        TBS.Ext.commitEvent("h5_onReceivedError", properties);

        /**
         * 只有加载主页面失败的时候才显示重试界面
         */
        boolean isMainPageUrl = view.getUrl() != null && !TextUtils.equals(view.getUrl(), failingUrl) && (failingUrl == null || !failingUrl.equals(".js")) ? false : true;
        // The flag is true when the web view has no URL, when the failing URL equals the current
        // one, or when failingUrl is exactly ".js". For example, a failing "a.css" on page
        // "b.html" leaves it false, and no retry screen appears.
        if (isMainPageUrl) {
            // Casts the IWVWebView to a View and expects the container as its grandparent; any
            // other layout gets no error screen.
            ViewParent viewParent0 = ((View) view).getParent();
            if (viewParent0 != null) {
                ViewParent viewParent1 = viewParent0.getParent();
                if (viewParent1 instanceof ALinkH5Container) {
                    final ALinkH5Container container = (ALinkH5Container) viewParent1;
                    container.showError(view.getContext(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            container.hide();
                            // Retry hides the error screen and reloads the current page without
                            // checking connectivity.
                            view.refresh();
                        }
                    });
                }
            }
        }
    }

    static String errorCodeName(int code) {
        switch (code) {
            case WebViewClient.ERROR_AUTHENTICATION:
                return "ERROR_AUTHENTICATION";
            case WebViewClient.ERROR_BAD_URL:
                return "ERROR_BAD_URL";
            case WebViewClient.ERROR_CONNECT:
                return "ERROR_CONNECT";
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                return "ERROR_FAILED_SSL_HANDSHAKE";
            case WebViewClient.ERROR_FILE:
                return "ERROR_FILE";
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                return "ERROR_FILE_NOT_FOUND";
            case WebViewClient.ERROR_HOST_LOOKUP:
                return "ERROR_HOST_LOOKUP";
            case WebViewClient.ERROR_IO:
                return "ERROR_IO";
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                return "ERROR_PROXY_AUTHENTICATION";
            case WebViewClient.ERROR_REDIRECT_LOOP:
                return "ERROR_REDIRECT_LOOP";
            case WebViewClient.ERROR_TIMEOUT:
                return "ERROR_TIMEOUT";
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                return "ERROR_TOO_MANY_REQUESTS";
            case WebViewClient.ERROR_UNKNOWN:
                return "ERROR_UNKNOWN";
            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                return "ERROR_UNSUPPORTED_AUTH_SCHEME";
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                return "ERROR_UNSUPPORTED_SCHEME";
            // Any code outside the listed constants also maps to "ERROR_UNKNOWN".
            default:
                return "ERROR_UNKNOWN";
        }
    }
}
