package com.aliyun.alink.sdk.rn.external.viewmanagers.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The web view of React Native pages ("BoneWebView"): shows the page given as "url", with
 * JavaScript on when "javaScriptEnabled" is set.
 */
public class ReactWebViewManager extends SimpleViewManager {

    @Override
    public String getName() {
        return "BoneWebView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @ReactProp(name = "url")
    public void setUrl(View view, String url) {
        if (view instanceof WebView && url != null) {
            ((WebView) view).loadUrl(url);
        }
    }

    @ReactProp(name = "javaScriptEnabled", defaultBoolean = false)
    public void setJavaScriptEnabled(View view, boolean enabled) {
        if (view instanceof WebView) {
            ((WebView) view).getSettings().setJavaScriptEnabled(enabled);
        }
    }
}
