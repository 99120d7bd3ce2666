package com.aliyun.alink.sdk.rn.external.viewmanagers.webview;

import android.webkit.WebView;

/**
 * Lets callers adjust a WebView's settings through a single callback.
 */
public interface WebViewConfig {
    /**
     * 配置WebView的一些参数
     * @param webView the WebView to configure
     */
    void configWebView(WebView webView);
}
