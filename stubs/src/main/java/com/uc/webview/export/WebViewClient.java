// Stand-in for the add-on web view core SDK: only the members this project calls; it draws with the system WebView.
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

/** Loading callbacks of a {@link WebView}; the defaults load everything normally. */
public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** A page's certificate failed: by default the page is not loaded. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
        handler.cancel();
    }
}
