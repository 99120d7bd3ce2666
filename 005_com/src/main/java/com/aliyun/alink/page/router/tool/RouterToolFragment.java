/*
 * Hosts the tool tab as a web page inside a WindVane web view. When the view is created it adds a
 * top bar and, below it, either a UC-core or a system-backed web view. It binds a plugin manager
 * and three plugins to that view, then loads the tool URL. While a page loads, the web view
 * clients show and hide the fragment's loading indicator. Injected events let the page open a URL
 * through the router or drive the top bar, and the lifecycle methods forward pause, resume and
 * destroy to whichever web view was created.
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
import android.widget.RelativeLayout;

import com.aliyun.alink.auikit.web.WebViewHolder;
import com.aliyun.alink.container.web.wvplugin.plugins.component.NavigationBarPlugin;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.web.internal.events.TopBarEvent;
import com.aliyun.alink.page.web.internal.events.WVCommandEvent;
import com.uc.webview.export.WebView;

import unnamed.AlinkHybridPlugin;
import unnamed.PluginBase;
import unnamed.PluginManager;
import unnamed.RequestPlugin;
import unnamed.ResourceIds;
import unnamed.RouterUtils;
import unnamed.ThreadUtils;

/**
 * The listeners below name their handler methods as strings, so renaming onWVCommandEvent or
 * onTopBarEvent also requires changing them here.
 */
@APageConfigure(pageType = APageConfigure.PageType.Root, launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectTableBar(anchor = InjectTableBar.Anchor.Tool)
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = WVCommandEvent.class, method = "onWVCommandEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = TopBarEvent.class, method = "onTopBarEvent")
})
public class RouterToolFragment extends RouterBaseFragment {
    // Assigned once in onViewCreated to either a WVUCWebView or a WVWebView. The lifecycle methods
    // tell the two apart with instanceof, and while it is still null neither branch matches.
    private IWVWebView webView;

    // Null until onViewCreated runs, which is why onDestroyView checks it before releasing.
    private PluginManager pluginManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated without a parent, so the root's own layout attributes are not
        // applied. onViewCreated casts the root to ViewGroup and gives its children RelativeLayout
        // params, so the root must be a ViewGroup that honours them.
        return inflater.inflate(ResourceIds.layout.fragment_router_tool, null);
    }

    // Created in onViewCreated and later mutated by onTopBarEvent, which only touches it on the UI
    // thread and only while the fragment is added.
    private RouterTopbar topbar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topbar = new RouterTopbar(view.getContext());
        // The id must be set before the web view's BELOW rule can point at it. Without it, the web
        // view would overlap the top bar.
        topbar.setId(ResourceIds.id.routertool_toolbar);
        ((ViewGroup) view).addView(topbar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, ResourceIds.id.routertool_toolbar);
        // Both branches give their client the activity and add the view with the same
        // below-the-bar params. Only the concrete type kept in webView differs.
        if (WebViewHolder.useUCWebCore()) {
            WVUCWebView wvucWebView = new WVUCWebView(view.getContext());
            wvucWebView.setWebViewClient(new UcWebViewClient(getActivity()));
            ((ViewGroup) view).addView(wvucWebView, params);
            webView = wvucWebView;
        } else {
            WVWebView wvWebView = new WVWebView(view.getContext());
            wvWebView.setWebViewClient(new WvWebViewClient(getActivity()));
            ((ViewGroup) view).addView(wvWebView, params);
            webView = wvWebView;
        }
        // The manager is bound to the same view each plugin is initialized with. Each plugin gets
        // the activity and the view before it registers itself with the manager.
        pluginManager = new PluginManager();
        pluginManager.setup(webView);
        PluginBase hybridPlugin = new AlinkHybridPlugin(getChannelID());
        hybridPlugin.initialize(getActivity(), webView);
        hybridPlugin.register(pluginManager);
        PluginBase requestPlugin = new RequestPlugin();
        requestPlugin.initialize(getActivity(), webView);
        requestPlugin.register(pluginManager);
        PluginBase navigationBarPlugin = new NavigationBarPlugin(getChannelID());
        navigationBarPlugin.initialize(getActivity(), webView);
        navigationBarPlugin.register(pluginManager);

        // Sets the initial bar state, which matches what the show action in onTopBarEvent
        // restores, plus a fixed title.
        topbar.setVisibility(View.VISIBLE);
        topbar.setNormalWhiteStyle();
        topbar.hideBack();
        topbar.setTitle("工具箱");
        webView.loadUrl(RouterUtils.prepareUrl(RouterUtils.TOOL_URL));
    }

    // Declared as an inner, non-static class so it can reach the fragment's showLoading and
    // hideLoading. The indicator is shown after the superclass handles a page start and hidden
    // before it handles a page finish.
    class UcWebViewClient extends WVUCWebViewClient {

        public UcWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading(ResourceIds.string.router_refresh_doing);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            super.onPageFinished(view, url);
        }
    }

    // Mirrors UcWebViewClient for the system WebView. The two classes are needed because the
    // callbacks take different WebView types.
    class WvWebViewClient extends WVWebViewClient {

        public WvWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading(ResourceIds.string.router_refresh_doing);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            hideLoading();
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onDestroyView() {
        // Plugins are released first, then the children are detached from the root, and only then
        // is the web view destroyed. A fragment whose view was never created skips each step.
        if (pluginManager != null) {
            pluginManager.release();
        }
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        if (webView instanceof WVWebView) {
            ((WVWebView) webView).destroy();
        }

        // The UC variant is torn down with coreDestroy instead of destroy. At most one of the two
        // branches matches.
        if (webView instanceof WVUCWebView) {
            ((WVUCWebView) webView).coreDestroy();
        }
        super.onDestroyView();
    }

    // Only the pushWebView action that carries a url key is acted on; everything else is ignored.
    // The url value is cast to String, so a value of any other type throws ClassCastException.
    public void onWVCommandEvent(WVCommandEvent commandEvent) {
        if ("pushWebView".equals(commandEvent.mAction)) {
            if (commandEvent.mParams.containsKey("url")) {
                ARouterUtil.navigate(getActivity(), (String) commandEvent.mParams.get("url"), null);
            }
        }
    }

    public void onTopBarEvent(final TopBarEvent event) {
        // The body touches views, so it runs on the UI thread. By then the fragment may be
        // detached; in that case the event's error callback fires and triggerCallback is not
        // called.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean handled = false;
                if (!RouterToolFragment.this.isAdded()) {
                    event.cb.error();
                } else {
                    switch (event.action) {
                        case show: {
                            topbar.setVisibility(View.VISIBLE);
                            topbar.setNormalWhiteStyle();
                            topbar.hideBack();
                            handled = true;
                            break;
                        }
                        case hide: {
                            topbar.setVisibility(View.GONE);
                            handled = true;
                            break;
                        }
                        // A title is applied only while the bar is visible. On a hidden bar the
                        // event is reported as not handled.
                        case setTitle: {
                            if (topbar.getVisibility() == View.VISIBLE) {
                                String title = (String) event.params.get("title");
                                topbar.setTitle(title);
                                handled = true;
                            }
                            break;
                        }
                        default:
                            break;

                    }
                    // Reports true for show, hide or a setTitle on a visible bar. Any other action
                    // reports false.
                    event.triggerCallback(handled);
                }
            }
        });
    }



    @Override
    public void onResume() {
        // Only the branch matching the created view's type runs. The web view is resumed before
        // the superclass and, in onPause, paused before it.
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
            ((WVUCWebView) webView).onPause();
        }
        super.onPause();
    }


    @Override
    public void onAPageChangedEvent(APageChangedEvent event) {
        if (event == null || event.currentPageClass != getClass()) {

        }

    }
}
