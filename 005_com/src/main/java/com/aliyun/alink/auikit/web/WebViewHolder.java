/*
 * Builds a hybrid web page view inside a caller's container and drives its lifecycle. init picks a
 * UC-core or a system-core web view, places it in a vertical LinearLayout with an optional nav bar
 * below it, and stores the three views that the other methods read. loadUrl adds an env parameter
 * when needed, sends offline loads to WebViewRetryHelper, and otherwise loads and shows the
 * loading view. Two web view clients filter navigation in the same order: offline retry, router
 * passthrough, env tagging, native page routing, external app schemes, then a bus event. The
 * loading view is shown by pageStart and hidden by HideHandler after pageReady or onPageFinished,
 * and onDestroyView tears the views down later on.
 */
package com.aliyun.alink.auikit.web;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.ParamsParcelable;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.container.web.external.AlinkWebNaviBar;
import com.aliyun.alink.container.web.external.AlinkWebUCNaviBar;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.web.internal.events.HybridCommandEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebView;

import unnamed.H5Config;
import unnamed.AlipaySchemeChecker;
import unnamed.AlijkSchemeChecker;
import unnamed.WebViewRetryHelper;
import unnamed.AccessibilityChecker;
import unnamed.TaobaoSchemeChecker;
import unnamed.TmallSchemeChecker;
import unnamed.ThreadUtils;

public class WebViewHolder {
    private ViewGroup rootContainer;
    private ViewGroup webViewController;
    private IWVWebView webView;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this holder; that thread must have a Looper or construction throws.
     */
    private HideHandler hideHandler = new HideHandler();
    /**
     * Defaults to false, so pageStart shows no loading view unless setNeedLoadingView(true) is
     * called first.
     */
    boolean needLoadingView;
    /**
     * Set to false by onResume and to true by onPause.
     */
    boolean isPaused;
    /**
     * Read on every scroll callback of both inner web view classes, so a new listener takes effect
     * at once without rebuilding the view.
     */
    private ALinkH5Container.OnScrollChangedListener onScrollChangedListener;

    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    public ViewGroup getWebViewController() {
        return webViewController;
    }

    public IWVWebView getWebView() {
        return webView;
    }
    /**
     * Must run before the other methods; until then webView, webViewController and rootContainer
     * are null and most calls do nothing. A null param falls back to a default ParamsParcelable.
     * The JS bridge switch is a singleton, so the most recent init sets it for every web view in
     * the process.
     */
    public void init(Context context, ViewGroup rootContainer, ParamsParcelable param) {

        if (useUCWebCore()) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);

            final WVUCWebView wvucWebView = new _WVUCWebView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // In a vertical LinearLayout, weight 1 on a MATCH_PARENT child gives up the nav bar's
            // height. The web view fills what is left, and the nav bar, added after it, sits at
            // the bottom.
            params.weight = 1;
            layout.addView(wvucWebView, params);
            rootContainer.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            if (param == null) {
                param = new ParamsParcelable();
            }

            if (param.isShowLoading()) {
                wvucWebView.getWvUIModel().enableShowLoading();
            }
            // The bridge is re-enabled first, so a page that wants it still gets it after an
            // earlier init turned it off.
            WVJsBridge.getInstance().setEnabled(true);
            if (!param.isJsbridgeEnabled()) {
                WVJsBridge.getInstance().setEnabled(false);
            }
            if (param.isNavBarEnabled()) {
                final AlinkWebUCNaviBar naviBar = new AlinkWebUCNaviBar(context, wvucWebView);
                layout.addView(naviBar);
                wvucWebView.getWvUIModel().setNaviBar(naviBar);
            }
            if (H5Config.debugEnabled && wvucWebView != null) {
                wvucWebView.getSettings().setDomStorageEnabled(true);
            }
            wvucWebView.setWebViewClient(new UcWebViewClient(context));
            // The UC extension and its settings are both null-checked before the fast scroller is
            // turned off, so a view without them skips that step.
            if (wvucWebView.getUCExtension() != null && wvucWebView.getUCExtension().getUCSettings() != null) {
                wvucWebView.getUCExtension().getUCSettings().setEnableFastScroller(false);
            }
            // Passing true also clears disk-cached files, so each new page starts from an empty
            // cache.
            wvucWebView.clearCache(true);

            this.webView = wvucWebView;
            this.webViewController = layout;
            this.rootContainer = rootContainer;

            // 调试模式下提示当前使用的内核
            if (H5Config.debugEnabled) {
                // Core type 2 maps to System and 3 to UC-U4; any other value keeps the UC-U3
                // label.
                String coreName = "UC-U3";
                int coreType = WVUCWebView.getCoreType();
                if (2 == coreType) {
                    coreName = "System";
                } else if (3 == coreType) {
                    coreName = "UC-U4";
                }
                Toast.makeText(context, "this page is load with : " + coreName, Toast.LENGTH_LONG).show();
            }
        } else {
            // The system-core branch mirrors the UC branch, but it adds the layout to
            // rootContainer only after configuring the view, and it has no UC settings step.
            final WVWebView wvWebView = new _WVWebView(context);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            webParams.weight = 1;
            layout.addView(wvWebView, webParams);

            if (param == null) {
                param = new ParamsParcelable();
            }

            if (param.isShowLoading()) {
                wvWebView.getWvUIModel().enableShowLoading();
            }
            WVJsBridge.getInstance().setEnabled(true);
            if (!param.isJsbridgeEnabled()) {
                WVJsBridge.getInstance().setEnabled(false);
            }
            if (param.isNavBarEnabled()) {
                final AlinkWebNaviBar naviBar = new AlinkWebNaviBar(context, wvWebView);
                layout.addView(naviBar);
                wvWebView.getWvUIModel().setNaviBar(naviBar);
            }
            if (H5Config.debugEnabled && wvWebView != null) {
                wvWebView.getSettings().setDomStorageEnabled(true);
            }
            wvWebView.setWebViewClient(new MyWebViewClient(context));
            wvWebView.clearCache(true);

            rootContainer.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            this.webView = wvWebView;
            this.webViewController = layout;
            this.rootContainer = rootContainer;
        }
    }

    public void loadUrl(String url) {
        // 确保带上env参数
        if (ARouterUtil.isALinkH5Url(url) || "jssdk".equalsIgnoreCase(H5Config.getH5Env()) ) {
            try {
                URL U = URL.get(url);
                String h5Env = U.getParameter("env", null);
                if (TextUtils.isEmpty(h5Env)) {
                    if (!url.contains("?")) {
                        url = url + "?";
                    } else {
                        url = url + "&";
                    }
                    url = url + "env=" + H5Config.getH5Env();
                }
            } catch (Exception e) {
                ALog.e("WebViewHolder", "onActivityCreated()", e);
            }
        }

        // 判断有无网络
        boolean hasNetwork = WebViewRetryHelper.hasNetwork();
        // Offline loads go to the retry helper and skip pageStart, so no loading view appears for
        // them.
        if(!hasNetwork){
            WebViewRetryHelper.loadUrl(webView, url);
        }else{
            if (webView != null) {
                webView.loadUrl(url);
            }
            pageStart();
        }
    }

    /**
     * 设置页面开始加载时是否显示 LoadingView。
     * @param needLoadingView 是否显示 LoadingView
     */
    public void setNeedLoadingView(boolean needLoadingView) {
        this.needLoadingView = needLoadingView;
    }

    /**
     * Sends the event with an empty JSON object as its data.
     */
    public void fireEvent(String name) {
        fireEvent(name, "{}");
    }

    /**
     * With no root container yet, the app counts as foreground. Otherwise the application is taken
     * from the container's context.
     */
    private boolean isAppForeground() {
        return rootContainer == null ? true :  !ThreadUtils.isAppBroughtToBackgroundByTask((Application)rootContainer.getContext().getApplicationContext());
    }

    /**
     * Events raised while the app is in the background are dropped, not queued.
     */
    public void fireEvent(String name, String data) {
        // background now, don't fire event
        if (webView != null && isAppForeground()) {
            webView.fireEvent(name, data);
        }
    }

    /**
     * Only the two view types created by init are resumed; any other IWVWebView is left as is. The
     * visibility event fires after the resume, so the page sees it once it is running again.
     */
    public void onResume() {
        if (webView != null) {
            if(webView instanceof _WVWebView){
                ((_WVWebView)webView).onResume();
            }else if(webView instanceof WVUCWebView){
                ((WVUCWebView)webView).onResume();
            }
            isPaused = false;
            fireEvent("webviewvisibilitychange");
        }
    }

    /**
     * The visibility event fires before the view is paused, while the page can still handle it. It
     * still passes the foreground check, so it is dropped if the app is already in the background.
     */
    public void onPause() {
        if (webView != null) {
            fireEvent("webviewvisibilitychange");
            if(webView instanceof _WVWebView){
                ((_WVWebView)webView).onPause();
            }else if(webView instanceof WVUCWebView){
                ((WVUCWebView)webView).onPause();
            }
            isPaused = true;
        }
    }

    /**
     * Forwards the result unchanged to either view type; other IWVWebView implementations do not
     * receive it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView != null) {
            if(webView instanceof _WVWebView){
                ((_WVWebView)webView).onActivityResult(requestCode, resultCode, data);
            }else if(webView instanceof WVUCWebView){
                ((WVUCWebView)webView).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * removeMessages(0) cancels any pending hide, from pageReady or an earlier onPageFinished, so
     * it cannot close the loading view that is about to be shown. Only an ALinkH5Container root
     * can show it.
     */
    public void pageStart() {
        if (webView != null && needLoadingView) {
            // show LoadingView when pageStart
            hideHandler.removeMessages(0);
            if (rootContainer instanceof ALinkH5Container) {
                ((ALinkH5Container) rootContainer).showLoading(rootContainer.getContext());
            }
        }
    }

    /**
     * Returns false when there is no view, or when the view is neither of the two supported types.
     */
    public boolean canGoBack() {
        boolean ret = false;
        if (webView != null) {
            if(webView instanceof _WVWebView){
                ret = ((_WVWebView)webView).canGoBack();
            }else if(webView instanceof WVUCWebView){
                ret = ((WVUCWebView)webView).canGoBack();
            }
        }
        return ret;
    }

    /**
     * Does not check canGoBack first; the decision is left to the view's own back().
     */
    public void goBack() {
        if (webView != null) {
            webView.back();
        }
    }


    /**
     * pageReady 之后自动hide LoadingView
     */
    public void pageReady() {
        // auto hide LoadingView 500ms after pageReady
        hideHandler.sendEmptyMessageDelayed(0, 500L);
    }

    /**
     * The teardown runs 300 ms later on the controller's UI queue. A second call posts another
     * destroyer, which finds webViewController already null and does nothing. After teardown the
     * null fields make later calls no-ops.
     */
    public void onDestroyView() {
        if (webViewController != null && webView != null) {
            // remove all views and destroy, 延时300ms
            webViewController.postDelayed(new ViewDestroyer(), 300L);
        }
    }

    public ALinkH5Container.OnScrollChangedListener getOnScrollChangedListener() {
        return onScrollChangedListener;
    }

    /**
     * Returns the listener it replaced, so a caller can restore or chain it.
     */
    public ALinkH5Container.OnScrollChangedListener setOnScrollChangedListener(ALinkH5Container.OnScrollChangedListener onScrollChangedListener) {
        ALinkH5Container.OnScrollChangedListener oldListener = this.onScrollChangedListener;
        this.onScrollChangedListener = onScrollChangedListener;
        return oldListener;
    }

    /**
     * Ignores the message's what and data: any message hides the loading view. Every sender uses
     * what 0, so pageStart's removeMessages(0) cancels all pending hides.
     */
    class HideHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (rootContainer instanceof ALinkH5Container) {
                ((ALinkH5Container) rootContainer).hide();
            }
        }
    }

    /**
     * Non-static, so each scroll reads the holder's current listener after the base class has
     * handled it.
     */
    class _WVWebView extends WVWebView {
        public _WVWebView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public _WVWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public _WVWebView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    // 是否使用UC内核
    public static boolean useUCWebCore() {
        // Evaluated on every call, so it follows the current config and accessibility state. The
        // UC core is used unless the web core setting is exactly "system" or the accessibility
        // checker reports it is enabled. Lifecycle methods choose their branch with instanceof,
        // not with this flag.
        return !"system".equals(AConfigure.getWebCore()) && !new AccessibilityChecker().isEnable();
    }

    /**
     * UC views report scrolls through coreOnScrollChanged rather than onScrollChanged, so the
     * listener is forwarded from there.
     */
    class _WVUCWebView extends WVUCWebView {
        public _WVUCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public _WVUCWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public _WVUCWebView(Context context) {
            super(context);

            // Only this constructor installs the download handler, and it is the one init uses;
            // views built with the other constructors keep the default download behaviour.
            this.setDownloadListener(new DownloadHandler());
        }

        @Override
        public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
            super.coreOnScrollChanged(l, t, oldl, oldt);
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
            }
        }

        /**
         * Downloads are not handled in the app: the URL is handed to whichever external app
         * handles ACTION_VIEW for it.
         */
        class DownloadHandler implements DownloadListener {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (TaoLog.getLogStatus()) {
                    TaoLog.d("WVWebView", "Download start, url: " + url + " contentDisposition: " + contentDisposition + " mimetype: "
                            + mimetype + " contentLength: " + contentLength);
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only ActivityNotFoundException is caught, and it gets a toast; any other
                // exception from startActivity reaches the caller.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "对不起，您的设备找不到相应的程序", Toast.LENGTH_LONG).show();
                    TaoLog.e("WVWebView", "DownloadListener not found activity to open this url.");
                }
            }
        }
    }

    class UcWebViewClient extends WVUCWebViewClient {
        public UcWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null view returns false and leaves loading to the core. The checks below run in
            // order, and the first match decides.
            if (webView == null) {
                return false;
            }

            boolean hasNetwork = WebViewRetryHelper.hasNetwork();
            // 网络异常处理
            if(!hasNetwork && webView instanceof IWVWebView){
                WebViewRetryHelper.loadUrl((IWVWebView) webView,url);
                return true ;
            }

            // 不拦截 router 请求
            if (url.startsWith("https://api.alink.aliyun.com/common/router")) {
                return false ;
            }

            // 确保带上env参数
            if (ARouterUtil.isALinkH5Url(url)) {
                try {
                    URL U = URL.get(url);
                    String h5Env = U.getParameter("env", null);
                    if (TextUtils.isEmpty(h5Env)) {
                        if (!url.contains("?")) {
                            url = url + "?";
                        }
                        url = url + "&env=" + H5Config.getH5Env();
                    }
                } catch (Exception e) {
                    ALog.e("WebViewHolder", "onActivityCreated()", e);
                }
            }

            // Native page URLs open through ARouter from the application context, and the web view
            // does not load them.
            if (ARouterUtil.isNativePageUrl(url)) {
                ARouter.navigate(AApplication.getInstance(), url);
                return true;
            }

            // 特殊协议处理
            if (WebViewHolder.openExternalScheme(AApplication.getInstance(), url)) {
                return true;
            }

            // 公共Bizchannel
            AApplication.getInstance().getBus().postEvent(((IChannel) webView.getContext()).getChannelID(), HybridCommandEvent.buildUrlOverrideCommand(url));

            // Just before this, every URL that reaches here is posted to the bus on the channel of
            // the web view's context. That context must implement IChannel, or the cast throws.
            // The base client then makes the final decision.
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // loadUrl calls do not pass through shouldOverrideUrlLoading, so external schemes are
            // checked again here. The result is ignored, and the page load goes on.
            super.onPageStarted(view,url,favicon);
            // 特殊协议处理
            WebViewHolder.openExternalScheme(AApplication.getInstance(), url);
        }

        @Override
        public void onPageFinished(final WebView view,final String url){
            // Injects a script tag that loads the ckpageready script. A hide is always scheduled 1
            // s later, so a page that never signals pageReady still loses its loading view;
            // whichever hide fires first wins.
            super.onPageFinished(view,url);

            // 注入 ckpageready 脚本
            view.loadUrl("javascript:;(function(){" +
                    "var domreadyjs = document.createElement('script');" +
                    "domreadyjs.src = 'https://gaic.alicdn.com/aic/h5/release/jslib/ckpageready.js';" +
                    "document.head.appendChild(domreadyjs);" +
                    "})()");

            // 页面加载完成1s后强制 hide
            hideHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * Same filter order as the UC client, with two differences: a null view returns true, which
     * blocks the load, and native pages are routed from the web view's own context.
     */
    class MyWebViewClient extends WVWebViewClient {
        public MyWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
            if (webView == null) {
                return true;
            }


            boolean hasNetwork = WebViewRetryHelper.hasNetwork();
            // 网络异常处理
            if(!hasNetwork && webView instanceof IWVWebView){
                WebViewRetryHelper.loadUrl((IWVWebView) webView,url);
                return true ;
            }

            // 不拦截 router 请求
            if (url.startsWith("https://api.alink.aliyun.com/common/router")) {
                return false ;
            }

            // 确保带上env参数
            if (ARouterUtil.isALinkH5Url(url)) {
                try {
                    URL U = URL.get(url);
                    String h5Env = U.getParameter("env", null);
                    if (TextUtils.isEmpty(h5Env)) {
                        if (!url.contains("?")) {
                            url = url + "?";
                        }
                        url = url + "&env=" + H5Config.getH5Env();
                    }
                } catch (Exception e) {
                    ALog.e("WebViewHolder", "onActivityCreated()", e);
                }
            }

            if (ARouterUtil.isNativePageUrl(url)) {
                ARouter.navigate(webView.getContext(), url);
                return true;
            }

            // 特殊协议处理
            if (WebViewHolder.openExternalScheme(AApplication.getInstance(), url)) {
                return true;
            }

            // 公共Bizchannel
            AApplication.getInstance().getBus().postEvent(((IChannel) webView.getContext()).getChannelID(), HybridCommandEvent.buildUrlOverrideCommand(url));

            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(final android.webkit.WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view,url,favicon);
            // 特殊协议处理
            WebViewHolder.openExternalScheme(AApplication.getInstance(), url);
        }

        @Override
        public void onPageFinished(final android.webkit.WebView view,final String url){
            super.onPageFinished(view,url);

            // 注入 ckpageready 脚本
            view.loadUrl("javascript:;(function(){"+
                    "var domreadyjs = document.createElement('script');"+
                    "domreadyjs.src = 'https://gaic.alicdn.com/aic/h5/release/jslib/ckpageready.js';"+
                    "document.head.appendChild(domreadyjs);"+
                    "})()");

            // 页面加载完成1s后强制 hide
            hideHandler.sendEmptyMessageDelayed(0, 1000L);
        }

    }

    /**
     * 处理其他协议如 Alipay，Taobao
     * @return 是否为需外部处理的协议
     */
    private static boolean openExternalScheme(Context context, String url) {
        // Returns true for an Alipay, Taobao, Tmall or Alijk scheme even when the activity start
        // throws. The URL is then treated as handled and is not loaded in the page.
        boolean ret = false;
        if (AlipaySchemeChecker.isAliPayScheme(url) || TaobaoSchemeChecker.isTaobaoScheme(url) || TmallSchemeChecker.isTmallScheme(url) || AlijkSchemeChecker.isAlijkScheme(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AApplication.getInstance().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Runs on the UI thread through postDelayed. It removes child views before destroying the web
     * view. webView is cleared only when it is one of the two known types; webViewController is
     * always cleared, which stops any repeat run.
     */
    class ViewDestroyer implements Runnable {

        @Override
        public void run() {
            // remove all views and destroy
            if (webViewController != null) {
                webViewController.removeAllViews();
                webViewController = null;
                if (webView instanceof WVUCWebView) {
                    ((WVUCWebView)webView).coreDestroy();
                    webView = null;
                } else if (webView instanceof WVWebView) {
                    ((WVWebView)webView).destroy();
                    webView = null;
                }
            }
        }
    }
}
