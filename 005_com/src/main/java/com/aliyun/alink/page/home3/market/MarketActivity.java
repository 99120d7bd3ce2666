/*
 * Hosts the market page in a web view that fills a fixed container, under a top bar whose back
 * button closes the activity. onCreate picks one of two web view classes through
 * WebViewHolder.useUCWebCore, attaches the matching client and loads the address from
 * getMarketUrl. The pause, resume and destroy callbacks then forward to whichever class was
 * created, found with instanceof. Both clients keep only the exact store home address inside the
 * web view and hand every other link to an external web page through the router.
 */
package com.aliyun.alink.page.home3.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auikit.web.WebViewHolder;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.uc.webview.export.WebView;

import unnamed.ResourceIds;

public class MarketActivity extends AActivity {
    @InjectView("home3_market_layout_webviewcontainer")
    FrameLayout webViewContainer;

    /**
     * Holds either a WVUCWebView or a WVWebView; the lifecycle methods cast it back to the
     * concrete type, so adding another kind of view needs a new branch in each of them.
     */
    private IWVWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_home3_market);
        super.onCreate(savedInstanceState);

        ATopBar topbar = (ATopBar) this.findViewById(ResourceIds.ViewIds.aotpbar_market);
        topbar.setBackgroundColor(Color.parseColor("#EAF1F1"));
        topbar.setTitle(ResourceIds.StringIds.title_market);
        topbar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topbar.setOnTopBarClickedListener(new TopBarClickListener());

        // Both branches add the view with match-parent size and store it in the field; they differ
        // only in the web view class and its client.
        if (WebViewHolder.useUCWebCore()) {
            WVUCWebView webView = new WVUCWebView(this);
            webView.setWebViewClient(new UcWebViewClient(this));
            webViewContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.webView = webView;
        } else {
            WVWebView webView = new WVWebView(this);
            webView.setWebViewClient(new MarketWebViewClient(this));
            webViewContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.webView = webView;
        }

        this.webView.loadUrl(getMarketUrl());
    }

    @Override
    protected void onDestroy() {
        // Views are detached from the container before the web view is destroyed, and the destroy
        // call differs by class: destroy for WVWebView, coreDestroy for WVUCWebView.
        webViewContainer.removeAllViews();
        if (this.webView instanceof WVWebView) {
            ((WVWebView) this.webView).destroy();
        } else if (this.webView instanceof WVUCWebView) {
            ((WVUCWebView) this.webView).coreDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (this.webView instanceof WVWebView) {
            ((WVWebView) this.webView).onResume();
        } else if (this.webView instanceof WVUCWebView) {
            ((WVUCWebView) this.webView).onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (this.webView instanceof WVWebView) {
            ((WVWebView) this.webView).onPause();
        } else if (this.webView instanceof WVUCWebView) {
            ((WVUCWebView) this.webView).onPause();
        }
        super.onPause();
    }

    /**
     * Returns the address from the ARGS_KEY_URL extra; when that is null or empty it picks one of
     * two fixed addresses, the first only when the configured H5 environment equals alpha ignoring
     * case, so ALPHA selects it too.
     */
    private String getMarketUrl() {
        String marketUrl = null;
        Intent createIntent = this.getIntent();
        if (createIntent != null) {
            marketUrl = createIntent.getStringExtra("ARGS_KEY_URL");
        }

        if (TextUtils.isEmpty(marketUrl)) {
            String h5Env = AConfigure.getH5Env();
            if ("alpha".equalsIgnoreCase(h5Env)) {
                marketUrl = "http://market.wapa.taobao.com/tms-coreserver/markets/alink/store?wh_ttid=phone";
            } else {
                marketUrl = "https://alimarket.m.taobao.com/markets/alink/store";
            }
        }
        return marketUrl;
    }

    class TopBarClickListener implements ATopBar.OnTopBarClickedListener {
        @Override
        public boolean onMenuClicked(ATopBar.Type menuType, String id) {
            // Only the Back menu is consumed; any other menu type returns false, reporting the
            // click as not handled.
            boolean ret = false;
            if (menuType == ATopBar.Type.Back) {
                MarketActivity.this.finish();
                ret = true;
            }
            return ret;
        }
    }

    /**
     * 内核为uc时, 商城首页之外的链接都在外部网页中打开
     */
    public static class UcWebViewClient extends WVUCWebViewClient {

        public UcWebViewClient(Context context) {
            super(context);
        }

        /**
         * Returning false lets the web view load the page itself, which happens only when the url
         * string equals the store home address exactly; that page with a query string or a
         * trailing slash fails equals and opens externally. Any other url starts the external web
         * page with the url in the URL extra and returns true so this view does not navigate. A
         * null web view returns true without opening anything.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean ret = true;
            if (webView != null) {
                String marketUrl = "https://alimarket.m.taobao.com/markets/alink/store";
                if (marketUrl.equals(url)) {
                    ret = false;
                } else {
                    Intent intent = ARouterUtil.generateIntent(AlinkApplication.getInstance(), "alink://web/external.html");
                    intent.putExtra("URL", url);
                    Context context = webView.getContext();
                    context.startActivity(intent);
                }
            }
            return ret;
        }
    }

    /**
     * 内核为系统webview时, 商城首页之外的链接都在外部网页中打开
     */
    public static class MarketWebViewClient extends WVWebViewClient {

        public MarketWebViewClient(Context context) {
            super(context);
        }

        /**
         * Same rule as the client above, for the system web view: only the exact store home
         * address stays in place and anything else opens externally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
            boolean ret = true;
            if (webView != null) {
                String marketUrl = "https://alimarket.m.taobao.com/markets/alink/store";
                if (marketUrl.equals(url)) {
                    ret = false;
                } else {
                    Intent intent = ARouterUtil.generateIntent(AlinkApplication.getInstance(), "alink://web/external.html");
                    intent.putExtra("URL", url);
                    Context context = webView.getContext();
                    context.startActivity(intent);
                }
            }
            return ret;
        }
    }
}
