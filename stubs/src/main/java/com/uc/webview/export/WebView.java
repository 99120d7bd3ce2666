// Stand-in for the add-on web view core SDK: only the members this project calls; it draws with the system WebView.
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;

import com.uc.webview.export.extension.UCExtension;

/** The add-on-core web view API, here on top of the system WebView. */
public class WebView extends android.webkit.WebView {
    private final UCExtension ucExtension = new UCExtension();

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
                return client.shouldInterceptRequest(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler,
                                           android.net.http.SslError error) {
                client.onReceivedSslError(WebView.this, new SslErrorHandler(handler), error);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                      android.webkit.JsPromptResult result) {
                return client.onJsPrompt(WebView.this, url, message, defaultValue, new JsPromptResult(result));
            }
        });
    }

    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    /** 2: the system core draws the pages. */
    public static int getCoreType() {
        return 2;
    }

    public UCExtension getUCExtension() {
        return ucExtension;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        coreOnScrollChanged(l, t, oldl, oldt);
    }

    /** Called after every scroll change; subclasses override it to follow scrolling. */
    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
    }

    public void coreDestroy() {
        destroy();
    }
}
