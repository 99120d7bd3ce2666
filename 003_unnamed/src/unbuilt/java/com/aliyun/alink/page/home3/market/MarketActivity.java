package com.aliyun.alink.page.home3.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.web.WebViewHolder;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.uc.webview.export.WebView;

import unnamed.BottomBarClickListener;
import unnamed.BottomBarHelper;
import unnamed.ResourceIds3;

@InjectTBS(pageKey = "MarketActivity", pageName = "MarketActivity")
public class MarketActivity extends AActivity {

    /**
     * Holds whichever of the two web view types onCreate built; pause, resume and destroy check
     * its concrete type.
     */
    private  IWVWebView webView ;

    @InjectView("home3_market_layout_webviewcontainer")
    FrameLayout webViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and webViewContainer is used only after it
        // returns.
        setContentView(ResourceIds3.layout.home3_market_activity);
        super.onCreate(savedInstanceState);
        BottomBarHelper.init(this, ResourceIds3.id.home3_tab_bar, ResourceIds3.id.home3_tab_market, new BottomBarClickListener(this));
        if (WebViewHolder.useUCWebCore()) {
            WVUCWebView ucWebView = new WVUCWebView(this);
            ucWebView.setWebViewClient(new MarketUcWebViewClient(this));
            // Both variants fill the injected container and get a client that routes every URL
            // except the store address elsewhere.
            webViewContainer.addView(ucWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            webView = ucWebView;
        } else {
            WVWebView sysWebView = new WVWebView(this);
            sysWebView.setWebViewClient(new MarketWebViewClient(this));
            webViewContainer.addView(sysWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            webView = sysWebView;
        }
        webView.loadUrl(getUrl());
    }

    @Override
    protected void onDestroy() {
        // The view is detached from the container before being destroyed; the UC view is torn down
        // with coreDestroy.
        webViewContainer.removeAllViews();
        if(webView instanceof WVWebView) {
            ((WVWebView)webView).destroy();
        }else if(webView instanceof WVUCWebView){
            ((WVUCWebView)webView).coreDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The web view resumes before super.onResume here, and in onPause it pauses before
        // super.onPause.
        if(webView instanceof WVWebView) {
            ((WVWebView)webView).onResume();
        }else if(webView instanceof WVUCWebView){
            ((WVUCWebView)webView).onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if(webView instanceof WVWebView) {
            ((WVWebView)webView).onPause();
        }else if(webView instanceof WVUCWebView){
            ((WVUCWebView)webView).onPause();
        }
        super.onPause();
    }


    private String getUrl() {
        Intent intent = getIntent();
        // A null intent, a missing extra or an empty string all fall back to the default store
        // URL.
        String url = intent != null ? intent.getStringExtra("ARGS_KEY_URL") : null;
        if (TextUtils.isEmpty(url)) {
            url = "https://market.example/store";
        }
        return url;
    }

    public static class MarketWebViewClient extends WVWebViewClient {
        public MarketWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
            // A null view consumes the navigation without loading or launching anything.
            if (webView == null) {
                return true;
            }

            // Only an exact string match stays in the page; for example the store address with
            // "?x=1" appended is not equal, so it is routed out.
            if ("https://market.example/store".equals(url)) {
                return false;
            }

            // The intent is built from the application instance and started from the web view's
            // own context; returning true stops this view from loading the URL.
            Intent intent = ARouterUtil.generateIntent(AlinkApplication.getInstance(),
                    "alink://web/external.html");
            intent.putExtra("URL", url);
            webView.getContext().startActivity(intent);

            return true;
        }
    }


    public static class MarketUcWebViewClient extends WVUCWebViewClient {
        public MarketUcWebViewClient(Context context) {
            super(context);
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Same routing as MarketWebViewClient, applied to the UC core's WebView type.
            if (webView == null) {
                return true;
            }

            if ("https://market.example/store".equals(url)) {
                return false;
            }

            Intent intent = ARouterUtil.generateIntent(AlinkApplication.getInstance(),
                    "alink://web/external.html");
            intent.putExtra("URL", url);
            webView.getContext().startActivity(intent);

            return true;
        }
    }
}
