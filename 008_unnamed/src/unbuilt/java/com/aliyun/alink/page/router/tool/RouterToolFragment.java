/*
 * Hosts a web page as the router tool tab. onViewCreated picks either a WVUCWebView or a WVWebView
 * and adds it full-size to the root view. It then wires a plugin registry with user and back
 * bridge plugins and loads the prepared URL. Both inner clients show a loading indicator when a
 * page starts and hide it when it finishes. The chosen web view is kept in one field, and the
 * lifecycle overrides check its concrete type before resuming, pausing or destroying it. The
 * annotation routes WVCommandEvent messages to onWVCommandEvent.
 */
package com.aliyun.alink.page.router.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.web.WebViewHolder;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.web.internal.events.WVCommandEvent;
import com.uc.webview.export.WebView;

import unnamed.BackBridgePlugin;
import unnamed.BridgePlugin;
import unnamed.PluginRegistry;
import unnamed.ResourceIds5;
import unnamed.RouterUtils;
import unnamed.UserBridgePlugin;

@InjectAEvent(
    @InjectAEvent.Listener(
        channel = InjectAEvent.Channel.Self,
        eventClass = WVCommandEvent.class,
        method = "onWVCommandEvent"
    )
)
@APageConfigure(
        launchMode = APageConfigure.LaunchMode.SingleTask,
        pageType = APageConfigure.PageType.Root
)
@InjectTableBar(
        anchor = InjectTableBar.Anchor.Tool
)
public class RouterToolFragment extends RouterBaseFragment {

    /**
     * Typed as the interface because it holds either web view kind; the lifecycle methods cast it
     * back after instanceof checks.
     */
    private IWVWebView webView;
    private PluginRegistry webBridge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds5.Drawables.router_tool_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each branch pairs a web view with the client class for the same core, because the two
        // client classes override callbacks that take different WebView parameter types.
        if (WebViewHolder.useUCWebCore()) {
            WVUCWebView ucWebView = new WVUCWebView(view.getContext());
            ucWebView.setWebViewClient(new UCWebViewClient(getActivity()));
            ((ViewGroup)view).addView(ucWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView = ucWebView;
        } else {
            WVWebView wvWebView = new WVWebView(view.getContext());
            wvWebView.setWebViewClient(new _WebViewClient(getActivity()));
            ((ViewGroup)view).addView(wvWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView = wvWebView;
        }

        // The registry is set up on the web view before any plugin registers. Each plugin is
        // initialized with the activity and web view before it registers.
        webBridge = new PluginRegistry();
        webBridge.setup(webView);

        BridgePlugin userPlugin = new UserBridgePlugin(getChannelID());
        userPlugin.initialize(getActivity(), webView);
        userPlugin.register(webBridge);

        BridgePlugin backPlugin = new BackBridgePlugin();
        backPlugin.initialize(getActivity(), webView);
        backPlugin.register(webBridge);

        // Loading starts only after both plugins are registered.
        webView.loadUrl(RouterUtils.prepareUrl(RouterUtils.nullValue));
    }

    class _WebViewClient extends WVWebViewClient {

        public _WebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(android.webkit.WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            showLoading(ResourceIds5.Layouts.loading);
        }

        @Override
        public void onPageFinished(android.webkit.WebView webView, String s) {
            hideLoading();
            super.onPageFinished(webView, s);
        }

    }

    /**
     * Same loading behaviour as _WebViewClient, but it overrides the callbacks that take the
     * WebView type used by WVUCWebViewClient.
     */
    class UCWebViewClient extends WVUCWebViewClient {

        public UCWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            showLoading(ResourceIds5.Layouts.loading);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            hideLoading();
            super.onPageFinished(webView, url);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bridge first, then detaches every child so the web view leaves the
        // hierarchy, and only then destroys it. webBridge is still null if onViewCreated never
        // ran.
        if (webBridge != null) {
            webBridge.release();
        }
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        if (webView instanceof WVWebView) {
            ((WVWebView) webView).destroy();
        }
        // The UC-based view is torn down with coreDestroy rather than destroy.
        if (webView instanceof WVUCWebView) {
            ((WVUCWebView) webView).coreDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Only the pushWebView action that carries a url parameter does anything. The url value is
     * cast to String, so a non-string value throws ClassCastException.
     */
    public void onWVCommandEvent(WVCommandEvent event) {
        if ("pushWebView".equals(event.mAction)) {
            if (event.mParams.containsKey("url")) {
                ARouterUtil.navigate(this.getActivity(), (String)event.mParams.get("url"), null);
            }
        }
    }

    @Override
    public void onResume() {
        // A null webView fails both instanceof checks, so before onViewCreated this only calls
        // super.
        if (webView instanceof WVWebView) {
            ((WVWebView) webView).onResume();
        }
        if (webView instanceof WVUCWebView) {
            ((WVUCWebView) webView).onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (webView instanceof WVWebView) {
            ((WVWebView) webView).onPause();
        }
        if (webView instanceof WVUCWebView) {
            ((WVUCWebView)webView).onPause();
        }
        super.onPause();
    }

    @Override
    public void onAPageChangedEvent(APageChangedEvent event) {
        if (event == null || event.currentPageClass != getClass()) {
            return;
        }
    }

}
