/*
 * Runs an in-app browser: onCreate builds a top bar and an ALinkH5Container in code, attaches web
 * view and chrome clients that match the container's concrete web view type, then loads the
 * intent's "URL". Navigations pass through handleUrl, which finishes on the close URL or routes
 * recognised alink URLs through ARouter. Page titles reach the top bar through applyTitle.
 * Activity results go first to the container and then to an ActivityResultDispatcher, which also
 * serves the IOnActivityResultProvider methods; it is created last in onCreate, so those methods
 * depend on onCreate having finished. Resume and pause also report page appearance to UTAnalytics.
 */
package com.aliyun.alink.page.web.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.ParamsParcelable;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auikit.web.ALinkH5Container;
import com.aliyun.alink.bluetooth.IOnActivityResultListener;
import com.aliyun.alink.bluetooth.IOnActivityResultProvider;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;
import com.uc.webview.export.WebView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTPageStatus;

import unnamed.ActivityResultDispatcher;
import unnamed.AppResources;
import unnamed.PluginSetup;

public class WebActivity extends AActivity implements Handler.Callback, IOnActivityResultProvider {
    /**
     * Compared with startsWith against the lower-cased URL, so any case and any suffix still
     * closes the activity.
     */
    private final String closeUrl = "alink://activity/close";
    protected String url = null;
    protected byte[] data = null;
    /**
     * Bound to the main looper with this activity as callback; handleMessage returns false, so no
     * message is consumed here.
     */
    protected Handler handler;
    ATopBar topBar;
    ALinkH5Container h5Container;
    ActivityResultDispatcher activityResultDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // May be null; a default ParamsParcelable is built before the container is initialised.
        ParamsParcelable paramsParcelable = intent.getParcelableExtra("PARAMS");
        url = intent.getStringExtra("URL");
        if (url.startsWith("//")) {
            url = "http:" + url;
        }
        data = intent.getByteArrayExtra("DATA");

        handler = new Handler(Looper.getMainLooper(), this);
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // addContentView adds the vertical layout on top of the window content rather than
        // replacing it.
        addContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //初始化topbar
        topBar = new ATopBar(this);
        topBar.setAppearance(3);
        topBar.setBackgroundColor(Color.parseColor("#EAF1F1"));
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Refresh, 1);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new TopBarClickListener());
        topBar.setTitle(AppResources.StringRes.app_name);
        contentLayout.addView(topBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        h5Container = new ALinkH5Container(this);
        h5Container.setBackgroundColor(Color.WHITE);
        // The defaults, with nav bar and loading indicator disabled, apply only when the caller
        // passes no params; params from the caller are used unchanged.
        if (paramsParcelable == null) {
            paramsParcelable = new ParamsParcelable();
            paramsParcelable.setNavBarEnabled(false);
            paramsParcelable.setShowLoading(false);
        }
        h5Container.init(paramsParcelable);
        IWVWebView webView = h5Container.getWebView();
        // A WVUCWebView gets the UC clients; any other web view is cast to WVWebView and gets the
        // system clients.
        if (webView instanceof WVUCWebView) {
            ((WVUCWebView) webView).setWebViewClient(new UcWebViewClient(this));
            ((WVUCWebView) webView).setWebChromeClient(new TitleChromeClient());
        } else {
            ((WVWebView) webView).setWebViewClient(new MyWebViewClient(this));
            ((WVWebView) webView).setWebChromeClient(new MyWebChromeClient());
        }
        // Loading starts after both clients are attached, so navigation overrides and title
        // updates apply from the first page.
        h5Container.loadUrl(url);
        contentLayout.addView(h5Container, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        PluginSetup pluginSetup = new PluginSetup();
        // Plugins are registered against the container for the channel returned by getChannelID,
        // after loading has begun.
        pluginSetup.setupPlugins(h5Container, getChannelID());
        activityResultDispatcher = new ActivityResultDispatcher(this);
    }

    @Override
    protected void onResume() {
        // The container is resumed and the page notified before super.onResume, and analytics is
        // reported after it.
        if (h5Container != null) {
            h5Container.onResume();
            h5Container.fireEvent("webviewvisibilitychange");
        }
        super.onResume();

        UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, url);
        UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(this, UTPageStatus.UT_H5_IN_WebView);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void onPause() {
        if (h5Container != null) {
            h5Container.onPause();
            h5Container.fireEvent("webviewvisibilitychange");
        }
        super.onPause();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
    }

    @Override
    protected void onDestroy() {
        // onDestroyView releases the container, and nulling the field makes the later null-checked
        // callbacks do nothing.
        if (h5Container != null) {
            h5Container.onDestroyView();
            h5Container = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (h5Container != null) {
            // When the current page is the bundled error page, one step back is taken first; if
            // canGoBack still reports history, a second step back follows. If the container is
            // null, a back press does nothing.
            if (h5Container.getUrl() != null && h5Container.getUrl().startsWith("file:///android_asset/error.html")) {
                h5Container.goBack();
            }

            if (h5Container.canGoBack()) {
                h5Container.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    // Closes the page or routes alink URLs natively; returns true when the URL was handled here.
    private boolean handleUrl(String url) {
        boolean ret = false;
        if (!TextUtils.isEmpty(url)) {
            // The original url, not the lower-cased copy, is passed to ARouter.navigate.
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.startsWith(closeUrl)) {
                finish();
                ret = true;
            } else {
                // Any of the four URL kinds routes natively and returns true, so the web view
                // skips the load; an empty or unmatched URL returns false.
                if (ARouterUtil.isNativePageUrl(lowerUrl)) {
                    ret = true;
                } else if (ARouterUtil.isALinkH5Url(lowerUrl)) {
                    ret = true;
                } else if (ARouterUtil.isAlinkNativeDeviceUrl(lowerUrl)) {
                    ret = true;
                } else if (ARouterUtil.isALinkH5DeviceUrl(lowerUrl)) {
                    ret = true;
                }
                if (ret) {
                    ARouter.navigate(this, url);
                }
                ALog.d("WebActivity", "shouldOverrideUrlLoading(): ret: " + ret);
            }
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result reaches three places in order: the framework, then the container's plugins,
        // then the registered listeners.
        super.onActivityResult(requestCode, resultCode, data);
        if (h5Container != null) {
            h5Container.onActivityResult(requestCode, resultCode, data);
        }
        dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by both chrome clients whenever a page reports its title.
     */
    void applyTitle(String title) {
        if (topBar != null) {
            topBar.setTitle(title);
        }
    }

    @Override
    public Activity getContext() {
        // Each provider method delegates to activityResultDispatcher, which is null until onCreate
        // finishes.
        return activityResultDispatcher.getContext();
    }

    @Override
    public void registerOnActivityResultListener(IOnActivityResultListener listener) {
        activityResultDispatcher.registerOnActivityResultListener(listener);
    }

    @Override
    public void unregisterOnActivityResultListener(IOnActivityResultListener listener) {
        activityResultDispatcher.unregisterOnActivityResultListener(listener);
    }

    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        activityResultDispatcher.dispatchOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only navigation is overridden here; page loads do not change any top-bar state.
     */
    class UcWebViewClient extends WVUCWebViewClient {

        public UcWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {
            ALog.d("WebActivity", "shouldOverrideUrlLoading(): " + s);
            return handleUrl(s);
        }
    }

    class MyWebViewClient extends WVWebViewClient {

        public MyWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String s) {
            ALog.d("WebActivity", "shouldOverrideUrlLoading(): " + s);
            return handleUrl(s);
        }
    }

    class MyWebChromeClient extends WVWebChromeClient {

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            super.onReceivedTitle(view, title);
            applyTitle(title);
        }
    }

    /**
     * The UC counterpart of MyWebChromeClient, sending page titles to the top bar.
     */
    class TitleChromeClient extends WVUCWebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            applyTitle(s);
        }
    }

    /**
     * Refresh reloads the current page; Back steps back in the web view and finishes the activity
     * when back() returns false, meaning nothing was navigated.
     */
    class TopBarClickListener implements ATopBar.OnTopBarClickedListener {

        @Override
        public boolean onMenuClicked(ATopBar.Type type, String menuTitle) {
            if (ATopBar.Type.Refresh == type) {
                if (h5Container != null && h5Container.getWebView() != null) {
                    h5Container.getWebView().refresh();
                }
            } else if (ATopBar.Type.Back == type) {
                if (h5Container != null && h5Container.getWebView() != null) {
                    if (h5Container.getWebView().back()) {
                        //do nothing
                    } else {
                        finish();
                    }
                }
            }
            // Returns false for every menu type, including those it handled.
            return false;
        }
    }
}
